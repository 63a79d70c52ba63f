// Replacement of the last.fm web API for runs and tests, on 127.0.0.1: the methods lastfm-java
// calls here (track.getInfo, track.getSimilar, artist.getSimilar, album.getBuylinks) answered in
// last.fm's XML from stubs/data/lastfm.json. Similar artists and tracks are those sharing the most
// tags; albums have an MBID made from their name, and their buy links are the data file's stores
// searched for the artist and album. /art/NAME.png is the placeholder art of artists, albums and
// stores.
package server;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LastFmServer {

    public static final String DATA_FILE = "stubs/data/lastfm.json";

    /** The data file: tracks with their artist's tags, and the stores that sell albums. */
    public static class Data extends GenericJson {
        @Key public List<Song> tracks;
        @Key public List<Store> stores;
    }

    public static class Song extends GenericJson {
        @Key public String artist;
        @Key public String name;
        @Key public String album;
        @Key public String wiki;
        @Key public List<String> tags;
    }

    public static class Store extends GenericJson {
        @Key public String name;
        @Key public String search;
        @Key public String type;
        @Key public Double price;
    }

    private final Data data;
    private HttpServer http;

    public LastFmServer(String dataFile) throws IOException {
        try (InputStream in = new FileInputStream(dataFile)) {
            data = JacksonFactory.getDefaultInstance().createJsonParser(in).parse(Data.class);
        }
    }

    /** Starts serving on 127.0.0.1 and a free port; returns the API root lastfm-java takes. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return root() + "/2.0/";
    }

    private String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/art/")) {
            send(exchange, "image/png", Files.readAllBytes(Paths.get(StreamServer.ART_FILE)));
            return;
        }
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (exchange.getRequestURI().getRawQuery() != null) {
            form += "&" + exchange.getRequestURI().getRawQuery();
        }
        // No api_key or signature is checked here, while last.fm refuses a request without a valid
        // key with error 10.
        String content = answer(RadioApiServer.parameters(form));
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + (content == null
                ? "<lfm status=\"failed\"><error code=\"6\">Not found</error></lfm>" : "<lfm status=\"ok\">" + content + "</lfm>");
        send(exchange, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The content element of the method's answer, or null for an unknown method or item. */
    private String answer(Map<String, String> params) {
        String method = String.valueOf(params.get("method")).toLowerCase();
        String artist = params.get("artist");
        Song song = song(artist, params.get("track"));
        switch (method) {
            case "track.getinfo":
                return song == null ? null : track(song, "");
            case "track.getsimilar":
                if (song == null) {
                    return null;
                }
                StringBuilder tracks = new StringBuilder("<similartracks track=\"" + xml(song.name) + "\">");
                for (Song other : similar(song.tags, s -> s != song)) {
                    tracks.append(track(other, "<match>" + match(song.tags, other.tags) + "</match>"));
                }
                return tracks + "</similartracks>";
            case "artist.getsimilar":
                List<String> tags = tags(artist);
                if (tags.isEmpty()) {
                    return null;
                }
                StringBuilder artists = new StringBuilder("<similarartists artist=\"" + xml(artist) + "\">");
                List<String> named = new ArrayList<>();
                for (Song other : similar(tags, s -> !s.artist.equalsIgnoreCase(artist))) {
                    if (!named.contains(other.artist)) {
                        named.add(other.artist);
                        artists.append("<artist><name>").append(xml(other.artist)).append("</name><match>")
                                .append(match(tags, other.tags)).append("</match>").append(images(other.artist)).append("</artist>");
                    }
                }
                return artists + "</similarartists>";
            case "album.getbuylinks":
                Song album = album(params.get("mbid"), artist, params.get("album"));
                if (album == null) {
                    return null;
                }
                StringBuilder physicals = new StringBuilder();
                StringBuilder downloads = new StringBuilder();
                for (Store store : data.stores) {
                    String link = "<affiliation><supplierName>" + xml(store.name) + "</supplierName><buyLink>"
                            + xml(store.search + URLEncoder.encode(album.artist + " " + album.album, StandardCharsets.UTF_8))
                            + "</buyLink><price><currency>EUR</currency><amount>" + store.price + "</amount></price>"
                            + "<supplierIcon>" + root() + "/art/" + store.name.replace(' ', '-') + ".png</supplierIcon><isSearch>1</isSearch></affiliation>";
                    ("download".equals(store.type) ? downloads : physicals).append(link);
                }
                return "<affiliations><physicals>" + physicals + "</physicals><downloads>" + downloads + "</downloads></affiliations>";
            default:
                // An unknown method gets the not-found error 6 here, while last.fm answers error 3
                // for an invalid method.
                return null;
        }
    }

    private String track(Song song, String extra) {
        StringBuilder tags = new StringBuilder();
        for (String tag : song.tags) {
            tags.append("<tag><name>").append(xml(tag)).append("</name></tag>");
        }
        // Every track shows the same wiki publish time here, while last.fm gives each wiki its
        // own.
        return "<track><name>" + xml(song.name) + "</name><url>https://www.last.fm/music/" + xml(song.artist.replace(' ', '+'))
                + "/_/" + xml(song.name.replace(' ', '+')) + "</url>" + extra + "<artist><name>" + xml(song.artist)
                + "</name></artist><album><title>" + xml(song.album) + "</title><mbid>" + mbid(song.album) + "</mbid>"
                + images(song.album) + "</album>"
                + images(song.album) + "<toptags>" + tags + "</toptags><wiki><published>Mon, 01 Jul 2019 12:00:00 +0000</published><summary>"
                + xml(song.wiki) + "</summary></wiki></track>";
    }

    private String images(String name) {
        String url = root() + "/art/" + URLEncoder.encode(name, StandardCharsets.UTF_8) + ".png";
        return "<image size=\"small\">" + url + "</image><image size=\"medium\">" + url + "</image><image size=\"large\">"
                + url + "</image><image size=\"extralarge\">" + url + "</image>";
    }

    private Song song(String artist, String name) {
        for (Song song : data.tracks) {
            if (song.artist.equalsIgnoreCase(String.valueOf(artist)) && song.name.equalsIgnoreCase(String.valueOf(name))) {
                return song;
            }
        }
        return null;
    }

    /** A song of the album with the MBID, or else of the artist's album of that name. */
    private Song album(String mbid, String artist, String name) {
        for (Song song : data.tracks) {
            if (mbid(song.album).equals(mbid)
                    || song.artist.equalsIgnoreCase(String.valueOf(artist)) && song.album.equalsIgnoreCase(String.valueOf(name))) {
                return song;
            }
        }
        return null;
    }

    /** An album's MBID, made from its name. */
    private static String mbid(String album) {
        return UUID.nameUUIDFromBytes(album.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private List<String> tags(String artist) {
        List<String> tags = new ArrayList<>();
        for (Song song : data.tracks) {
            if (song.artist.equalsIgnoreCase(String.valueOf(artist))) {
                tags.addAll(song.tags);
            }
        }
        return tags;
    }

    /** The songs with a tag of the given ones, the most tags shared first. */
    private List<Song> similar(List<String> tags, java.util.function.Predicate<Song> which) {
        List<Song> songs = new ArrayList<>();
        for (Song song : data.tracks) {
            if (which.test(song) && match(tags, song.tags) > 0) {
                songs.add(song);
            }
        }
        songs.sort(Comparator.comparingDouble((Song s) -> match(tags, s.tags)).reversed());
        return songs;
    }

    private static double match(List<String> tags, List<String> others) {
        long shared = others.stream().filter(tags::contains).count();
        // last.fm derives match from its own data; here it is the share of the source's tags found
        // among the other's. For example, source tags rock and pop against other tags rock and
        // jazz give 1 / 2 = 0.5, and an empty source list divides by 1.
        return (double) shared / Math.max(tags.size(), 1);
    }

    private static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Serves the data file until stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("last.fm: " + new LastFmServer(DATA_FILE).start());
    }
}
