// Replacement of the radio stations' stream servers for runs and tests, on 127.0.0.1: /stream/NAME
// is a short generated tone (WAV) with ICY metadata when asked for (StreamTitle 'Artist - Title',
// changing every SONG_SECONDS), /stream/NAME.pls a playlist pointing at it, / a Shoutcast status page
// with its stream at /;, and /art/NAME.png the stations' placeholder art.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StreamServer {

    public static final String ART_FILE = "stubs/data/art.png";
    public static final int META_INT = 8000;
    public static final int SONG_SECONDS = 20;
    private static final int RATE = 8000;
    private static final int SECONDS = 30;
    private static final String[] SONGS = {"Falco - Jeanny", "Nena - 99 Luftballons", "Kraftwerk - Autobahn",
            "Miles Davis - So What", "Edith Piaf - La vie en rose", "Paolo Conte - Via con me"};

    private final long started = System.currentTimeMillis();
    private HttpServer http;

    /** Starts serving on 127.0.0.1 and a free port; returns the root, e.g. http://127.0.0.1:4711. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return getRoot();
    }

    public String getRoot() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The song on air now: the songs take turns, SONG_SECONDS each. */
    public String getStreamTitle() {
        return SONGS[(int) ((System.currentTimeMillis() - started) / 1000 / SONG_SECONDS % SONGS.length)];
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/art/")) {
            send(exchange, "image/png", Files.readAllBytes(Paths.get(ART_FILE)));
        } else if (path.startsWith("/stream/") && path.endsWith(".pls")) {
            String stream = getRoot() + path.substring(0, path.length() - 4);
            send(exchange, "audio/x-scpls", ("[playlist]\nNumberOfEntries=1\nFile1=" + stream + "\nTitle1=" + stream
                    + "\nLength1=-1\nVersion=2\n").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/stream/") || path.equals("/;")) {
            stream(exchange, "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData")));
        } else if (path.equals("/")) {
            send(exchange, "text/html", ("<html><body>Stream status: on air, " + getStreamTitle() + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** SECONDS of a 440 Hz tone, 8 bit mono; with ICY, a metadata block after every META_INT bytes. */
    private void stream(HttpExchange exchange, boolean icy) throws IOException {
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        int length = RATE * SECONDS;
        audio.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(audio, 36 + length, 4);
        audio.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(audio, 16, 4);
        writeInt(audio, 1, 2);
        writeInt(audio, 1, 2);
        writeInt(audio, RATE, 4);
        writeInt(audio, RATE, 4);
        writeInt(audio, 1, 2);
        writeInt(audio, 8, 2);
        audio.write("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(audio, length, 4);
        for (int i = 0; i < length; i++) {
            audio.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        }
        byte[] body = audio.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "audio/x-wav");
        exchange.getResponseHeaders().set("icy-name", exchange.getRequestURI().getPath());
        if (icy) {
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(META_INT));
        }
        // The response is a fixed SECONDS of generated tone that is built whole in memory, sent,
        // and then closed, unlike a live station's stream, which keeps playing until the listener
        // hangs up.
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int offset = 0; offset < body.length; offset += META_INT) {
                out.write(body, offset, Math.min(META_INT, body.length - offset));
                if (icy) {
                    byte[] meta = ("StreamTitle='" + getStreamTitle() + "';").getBytes(StandardCharsets.UTF_8);
                    int blocks = (meta.length + 15) / 16;
                    out.write(blocks);
                    out.write(meta);
                    out.write(new byte[blocks * 16 - meta.length]);
                }
            }
        } catch (IOException e) {
            // The listener hung up.
        }
        exchange.close();
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    /** Serves until stopped, then starts the radio API replacement with the stations' streams here. */
    public static void main(String[] args) throws IOException {
        StreamServer streams = new StreamServer();
        System.out.println("streams: " + streams.start());
        System.out.println("radio API: " + new RadioApiServer(RadioApiServer.DATA_FILE, streams.getRoot()).start());
    }
}
