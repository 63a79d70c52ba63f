// Replacement of the station backend's PHP scripts (RadioAustriaMySqlConnector) for runs and tests,
// on 127.0.0.1: POST getRadioStations.php (countryCode) lists the stations of stubs/data/radioapi.json
// in that country, updateCharts.php (gid) counts a play, getCharts.php (countryCode) returns the counts.
package server;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.jalrinor.eurocast.backend.radioAPI.model.StationBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StationBackendServer {

    private static final String SCRIPTS = "/scripts/";
    private static final JsonFactory JSON = JacksonFactory.getDefaultInstance();

    private final List<StationBean> stations;
    private final String streamRoot;
    private final Map<Long, Long> counts = new HashMap<>();
    private HttpServer http;

    public StationBackendServer(String dataFile, String streamRoot) throws IOException {
        try (InputStream in = new FileInputStream(dataFile)) {
            stations = JSON.createJsonParser(in).parse(RadioApiServer.Data.class).stations;
        }
        this.streamRoot = streamRoot;
    }

    /** Starts serving on 127.0.0.1 and a free port; returns the scripts URL the connector takes. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(SCRIPTS, this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + SCRIPTS;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = RadioApiServer.parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        List<Map<String, Object>> rows = new ArrayList<>();
        switch (exchange.getRequestURI().getPath().substring(SCRIPTS.length())) {
            case "getRadioStations.php":
                for (StationBean station : stations) {
                    if (station.getCountrycode().equalsIgnoreCase(form.get("countryCode"))) {
                        rows.add(row(station));
                    }
                }
                break;
            case "updateCharts.php":
                long gid = Long.parseLong(form.get("gid"));
                counts.merge(gid, 1L, Long::sum);
                rows.add(count(gid));
                break;
            case "getCharts.php":
                for (StationBean station : stations) {
                    if (station.getCountrycode().equalsIgnoreCase(form.get("countryCode"))) {
                        rows.add(count(station.getStationID()));
                    }
                }
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = JSON.toByteArray(rows);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A station as the scripts list it; what it lacks is the string "null", as PHP writes it. */
    private Map<String, Object> row(StationBean station) {
        Map<String, Object> row = new LinkedHashMap<>();
        // The stream itself, which the station's playlist (NAME.pls) names.
        String stream = streamRoot + station.getStreamURL().replaceFirst("\\.pls$", "");
        String[] names = {"gid", "status", "name", "low", "medium", "high", "description", "iconurl", "mail", "facebook",
                "twitter", "homepage", "skype", "rssfeed", "googleplus", "location"};
        Object[] values = {station.getStationID(), "A", station.getName(), stream, stream, stream, station.getDescription(),
                streamRoot + station.getImageURL(), station.getMail(), station.getFacebook(), station.getTwitter(),
                station.getHomepage(), null, null, null, station.getLocation()};
        for (int i = 0; i < names.length; i++) {
            row.put(names[i], values[i] == null ? "null" : values[i]);
        }
        return row;
    }

    private Map<String, Object> count(long gid) {
        return Map.of("gid", gid, "count", counts.getOrDefault(gid, 0L));
    }
}
