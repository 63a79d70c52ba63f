// Replacement of the radio API server (Cloud Endpoints REST/JSON, radioAPI v1, with the legacyAPI
// station list and the testAPI greeting beside it) for runs and tests. It serves on 127.0.0.1 every endpoint RadiocoasterRemoteService calls, at the paths and in the
// JSON of RadioAPI and its model beans, computed from stubs/data/radioapi.json; ratings, listen
// sessions and locations are kept while it runs. Callers are told apart by their identity headers.
package server;

import com.appspot.kinetic_raceway_87212.testAPI.model.MyBean;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;
import com.jalrinor.eurocast.backend.radioAPI.model.CategoryBean;
import com.jalrinor.eurocast.backend.radioAPI.model.CategoryBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.CountryCategoryBean;
import com.jalrinor.eurocast.backend.radioAPI.model.CountryCategoryBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.IntegerBean;
import com.jalrinor.eurocast.backend.radioAPI.model.StationBean;
import com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.SuggestionBean;
import com.jalrinor.eurocast.backend.radioAPI.model.SuggestionBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.TagBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TagCategoryBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TagCategoryBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.UserInfo;
import com.jalrinor.eurocast.backend.legacyAPI.model.StationLegacyBean;
import com.jalrinor.eurocast.backend.legacyAPI.model.StationLegacyBeanCollection;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class RadioApiServer {

    public static final String DATA_FILE = "stubs/data/radioapi.json";
    public static final String ROOT_PATH = "/_ah/api/";
    private static final JsonFactory JSON = JacksonFactory.getDefaultInstance();
    private static final int LIMIT = 10;

    /**
     * The data file: the suggestion categories of the home in their order, stations (with latitude
     * and longitude), tracks, users and past sessions.
     */
    public static class Data extends GenericJson {
        @Key public List<Integer> homeCategories;
        @Key public List<StationBean> stations;
        @Key public List<TrackBean> tracks;
        @Key public List<UserInfo> users;
        @Key public List<Session> sessions;
    }

    /** A listen session: who listened to which station, from when, for how long. */
    public static class Session extends GenericJson {
        @Key public Integer id;
        @Key public String user;
        @Key public Integer station;
        @Key public Long start;
        @Key public Integer duration;
        @Key public Integer suggestionCat;
    }

    private final Data data;
    private final String streamRoot;
    private final Map<Integer, Map<String, Float>> stationRatings = new HashMap<>();
    private final Map<Integer, Map<String, Float>> trackRatings = new HashMap<>();
    private final Map<String, double[]> locations = new HashMap<>();
    private HttpServer http;

    /**
     * @param streamRoot
     *          - the root the stations' relative stream addresses are served under
     */
    public RadioApiServer(String dataFile, String streamRoot) throws IOException {
        try (InputStream in = new FileInputStream(dataFile)) {
            data = JSON.createJsonParser(in).parse(Data.class);
        }
        this.streamRoot = streamRoot;
    }

    /** Starts serving on 127.0.0.1 and a free port; returns the root URL the client takes. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(ROOT_PATH, this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    /** The sessions, past and open, in the order they were opened. */
    public synchronized List<Session> getSessions() {
        return data.sessions;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT_PATH.length());
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        String user = caller(exchange);
        String[] part = path.split("/");
        GenericJson answer;
        try {
            // The version segment after the API name is skipped, so any version is answered, while
            // Endpoints serves only the versions that are deployed.
            answer = part[0].equals("radioAPI") ? answer(Arrays.copyOfRange(part, 2, part.length), query, user) : other(part);
        } catch (RuntimeException e) {
            answer = null;
            exchange.sendResponseHeaders(400, -1);
        }
        if (answer == NOT_FOUND) {
            // Errors leave with an empty body here, while Cloud Endpoints sends its status with a
            // JSON error object.
            exchange.sendResponseHeaders(404, -1);
        } else if (answer == NO_CONTENT) {
            exchange.sendResponseHeaders(204, -1);
        } else if (answer != null) {
            byte[] body = JSON.toByteArray(answer);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static final GenericJson NOT_FOUND = new GenericJson();
    private static final GenericJson NO_CONTENT = new GenericJson();

    /** The parameters of a query or form, decoded; a name without a value stands for "". */
    static Map<String, String> parameters(String encoded) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            parameters.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return parameters;
    }

    /** testAPI/v1/sayHi/{firstname}/{lastname} and legacyAPI/v1/stationlegacybeancollection/{countryCode}. */
    private GenericJson other(String[] part) {
        if (part[0].equals("testAPI")) {
            return new MyBean().setData("Hi, " + part[3] + " " + part[4]);
        }
        List<StationLegacyBean> items = new ArrayList<>();
        for (StationBean station : filter(s -> s.getCountrycode().equalsIgnoreCase(part[3]))) {
            items.add(new StationLegacyBean().setGid(station.getStationID().longValue()).setDbRefID(station.getStationID().longValue())
                    .setCountryCode(station.getCountrycode()).setName(station.getName()).setDescription(station.getDescription())
                    .setLocation(station.getLocation()).setMedium(absolute(station.getStreamURL())).setIconurl(absolute(station.getImageURL()))
                    .setHomepage(station.getHomepage()).setStatus("A"));
        }
        return new StationLegacyBeanCollection().setItems(items);
    }

    private GenericJson answer(String[] part, Map<String, String> query, String user) {
        switch (part[0] + (part.length > 1 && !Character.isDigit(part[1].charAt(0)) ? "/" + part[1] : "")) {
            case "category/account":
                return new CategoryBeanCollection().setItems(data.homeCategories.stream()
                        .map(c -> new CategoryBean().setIntValue(c)).collect(Collectors.toList()));
            case "category/country":
                return new CountryCategoryBeanCollection().setItems(distinct(s -> List.of(s.getCountrycode())).stream()
                        .map(c -> new CountryCategoryBean().setStringValue(c)).collect(Collectors.toList()));
            case "category/tag":
                return new TagCategoryBeanCollection().setItems(distinct(this::tagNames).stream()
                        .map(t -> new TagCategoryBean().setStringValue(t)).collect(Collectors.toList()));
            case "category/countries":
                return stations(filter(s -> s.getCountrycode().equalsIgnoreCase(query.get("countryCode"))), user);
            case "category/tags":
                return stations(filter(s -> tagNames(s).contains(query.get("tag"))), user);
            case "category/friends":
                return stations(byListens(s -> !s.user.equals(user)), user);
            case "station/similar":
                StationBean of = station(Integer.valueOf(query.get("stationId")));
                return of == null ? NOT_FOUND : stations(similar(tagNames(of), of), user);
            case "station/get":
                StationBean station = station(Integer.valueOf(query.get("stationId")));
                return station == null ? NOT_FOUND : view(station, user);
            case "station/history":
                return tracks(t -> t.getStationID().equals(Integer.valueOf(query.get("id"))), user);
            case "search/suggestion":
                return suggestions(Integer.parseInt(query.get("cat")), user);
            case "search/name":
                String name = query.get("searchString").trim().toLowerCase();
                return stations(name.isEmpty() ? List.of() : filter(s -> s.getName().toLowerCase().contains(name)), user);
            case "track/get":
                TrackBean track = track(Integer.valueOf(query.get("trackId")));
                return track == null ? NOT_FOUND : view(track, user);
            case "track/history":
                Set<Integer> heard = byListens(s -> s.user.equals(user)).stream().map(StationBean::getStationID)
                        .collect(Collectors.toSet());
                return tracks(t -> heard.contains(t.getStationID()), user);
            case "userinfo":
                return userInfo(user);
            case "listenStation":
                Session session = new Session();
                session.id = data.sessions.size() + 1;
                session.user = user;
                session.station = Integer.valueOf(part[1]);
                session.start = System.currentTimeMillis();
                session.suggestionCat = query.containsKey("suggestionCat") ? Integer.valueOf(query.get("suggestionCat")) : null;
                data.sessions.add(session);
                return new IntegerBean().setValue(session.id);
            case "stopListenStation":
                for (Session open : data.sessions) {
                    if (open.id.equals(Integer.valueOf(query.get("sessionId"))) && open.station.equals(Integer.valueOf(part[1]))
                            && open.user.equals(user) && open.duration == null) {
                        open.duration = Integer.valueOf(query.get("duration"));
                        return NO_CONTENT;
                    }
                }
                return NOT_FOUND;
            case "rateStation":
                stationRatings.computeIfAbsent(Integer.valueOf(part[1]), k -> new HashMap<>()).put(user, Float.valueOf(part[2]));
                return NO_CONTENT;
            case "rateTrack":
                trackRatings.computeIfAbsent(Integer.valueOf(part[1]), k -> new HashMap<>()).put(user, Float.valueOf(part[2]));
                return NO_CONTENT;
            case "user/location":
                locations.put(user, new double[] {Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng"))});
                return NO_CONTENT;
            default:
                return NOT_FOUND;
        }
    }

    /** The suggestions of a category for the caller, each with the reason it is suggested. */
    private SuggestionBeanCollection suggestions(int category, String user) {
        List<StationBean> mine = byListens(s -> s.user.equals(user));
        List<StationBean> list;
        String tag = distinct(this::tagNames, mine).stream().findFirst().orElse(null);
        switch (category) {
            case 2:
            case 8:
                list = mine;
                break;
            case 3:
                list = byListens(s -> true);
                break;
            case 4:
                double[] at = locations.get(user);
                list = at == null ? List.of() : data.stations.stream()
                        .sorted(Comparator.comparingDouble(s -> Math.hypot(number(s, "latitude") - at[0], number(s, "longitude") - at[1])))
                        .collect(Collectors.toList());
                break;
            case 5:
                list = byListens(s -> !s.user.equals(user));
                break;
            case 7:
                list = data.stations.stream().sorted(Comparator.comparing(StationBean::getStationID).reversed())
                        .collect(Collectors.toList());
                break;
            case 10:
                list = tag == null ? List.of() : filter(s -> tagNames(s).contains(tag) && !mine.contains(s));
                break;
            case 12:
                list = mine.isEmpty() ? List.of() : similar(tagNames(mine.get(0)), mine.get(0));
                break;
            case 13:
                list = data.stations.stream().filter(s -> stationRatings.containsKey(s.getStationID()))
                        .sorted(Comparator.comparing((StationBean s) -> average(stationRatings.get(s.getStationID()))).reversed())
                        .collect(Collectors.toList());
                break;
            case 14:
                List<StationBean> recent = new ArrayList<>();
                for (int i = data.sessions.size() - 1; i >= 0; i--) {
                    if (data.sessions.get(i).user.equals(user)) {
                        recent.add(station(data.sessions.get(i).station));
                    }
                }
                list = new ArrayList<>(new LinkedHashSet<>(recent));
                break;
            default:
                list = List.of();
        }
        List<SuggestionBean> suggestions = new ArrayList<>();
        for (StationBean station : list.subList(0, Math.min(LIMIT, list.size()))) {
            SuggestionBean suggestion = new SuggestionBean().setCategory(category).setStationBean(view(station, user));
            if (category == 10) {
                suggestion.setTagBean(new TagBean().setName(tag));
            } else if (category == 5) {
                String friend = data.sessions.stream().filter(s -> !s.user.equals(user) && s.station.equals(station.getStationID()))
                        .map(s -> s.user).findFirst().orElse(null);
                UserInfo info = userInfo(friend);
                suggestion.setUserBean(new com.jalrinor.eurocast.backend.radioAPI.model.UserBean()
                        .setFirstName(info.getFirstName()).setMail(info.getMail()).setImage(info.getImageURL()));
            }
            suggestions.add(suggestion);
        }
        return new SuggestionBeanCollection().setItems(suggestions);
    }

    /** The caller's account; a caller seen for the first time gets one. */
    private UserInfo userInfo(String user) {
        for (UserInfo info : data.users) {
            if (info.getMail().equals(user)) {
                return info;
            }
        }
        String name = user.contains("@") ? user.substring(0, user.indexOf('@')) : user;
        UserInfo info = new UserInfo().setUserID(String.valueOf(data.users.size() + 1)).setMail(user)
                .setFirstName(name).setDisplayName(name);
        data.users.add(info);
        return info;
    }

    private static String caller(HttpExchange exchange) {
        for (String header : new String[] {"facebook_mail", "google_mail", "facebook_id"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "anonymous";
    }

    private List<StationBean> filter(java.util.function.Predicate<StationBean> test) {
        return data.stations.stream().filter(test).collect(Collectors.toList());
    }

    /** The stations with a tag in common, the most tags in common first, without the given one. */
    private List<StationBean> similar(List<String> tags, StationBean except) {
        return data.stations.stream().filter(s -> s != except && tagNames(s).stream().anyMatch(tags::contains))
                .sorted(Comparator.comparingLong((StationBean s) -> tagNames(s).stream().filter(tags::contains).count()).reversed())
                .collect(Collectors.toList());
    }

    /** The stations listened to in the matching sessions, the most listened to first. */
    private List<StationBean> byListens(java.util.function.Predicate<Session> test) {
        Map<Integer, Long> counts = data.sessions.stream().filter(test)
                .collect(Collectors.groupingBy(s -> s.station, LinkedHashMap::new, Collectors.counting()));
        return counts.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed())
                .map(e -> station(e.getKey())).collect(Collectors.toList());
    }

    private List<String> distinct(Function<StationBean, List<String>> values) {
        return distinct(values, data.stations);
    }

    private static List<String> distinct(Function<StationBean, List<String>> values, List<StationBean> stations) {
        return new ArrayList<>(stations.stream().flatMap(s -> values.apply(s).stream())
                .collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    private List<String> tagNames(StationBean station) {
        return station.getTags() == null ? List.of()
                : station.getTags().stream().map(TagBean::getName).collect(Collectors.toList());
    }

    private StationBean station(Integer id) {
        return data.stations.stream().filter(s -> s.getStationID().equals(id)).findFirst().orElse(null);
    }

    private TrackBean track(Integer id) {
        return data.tracks.stream().filter(t -> t.getGid().equals(id)).findFirst().orElse(null);
    }

    private StationBeanCollection stations(List<StationBean> stations, String user) {
        return new StationBeanCollection().setItems(stations.stream().map(s -> view(s, user)).collect(Collectors.toList()));
    }

    private TrackBeanCollection tracks(java.util.function.Predicate<TrackBean> test, String user) {
        return new TrackBeanCollection().setItems(data.tracks.stream().filter(test)
                .sorted(Comparator.comparing(TrackBean::getTimestamp).reversed()).map(t -> view(t, user)).collect(Collectors.toList()));
    }

    /** The station as the caller sees it: ratings, open listeners and full addresses. */
    private StationBean view(StationBean station, String user) {
        StationBean view = station.clone();
        Map<String, Float> ratings = stationRatings.getOrDefault(station.getStationID(), Map.of());
        view.setRating(ratings.isEmpty() ? null : average(ratings)).setOwnRating(ratings.get(user));
        view.setListeners(data.sessions.stream().filter(s -> s.station.equals(station.getStationID()) && s.duration == null)
                .map(s -> userInfo(s.user)).distinct().collect(Collectors.toList()));
        return view.setStreamURL(absolute(view.getStreamURL())).setImageURL(absolute(view.getImageURL()))
                .setThumbUrl(absolute(view.getThumbUrl()));
    }

    /** A relative address of the data file, on the stream server. */
    private String absolute(String address) {
        return address != null && address.startsWith("/") ? streamRoot + address : address;
    }

    private TrackBean view(TrackBean track, String user) {
        Map<String, Float> ratings = trackRatings.getOrDefault(track.getGid(), Map.of());
        return track.clone().setRating(ratings.isEmpty() ? null : average(ratings)).setOwnRating(ratings.get(user));
    }

    private static float average(Map<String, Float> ratings) {
        return (float) ratings.values().stream().mapToDouble(Float::doubleValue).average().orElse(0);
    }

    private static double number(GenericJson json, String key) {
        Object value = json.get(key);
        return value == null ? Double.MAX_VALUE / 4 : Double.parseDouble(value.toString());
    }

    /** Serves the data file until stopped; the streams are on the stream server at the given port. */
    public static void main(String[] args) throws IOException {
        String streams = "http://127.0.0.1:" + (args.length > 0 ? args[0] : "8000");
        System.out.println("radio API: " + new RadioApiServer(DATA_FILE, streams).start());
    }
}
