/*
 * Stand-in for the Places web service, which cannot be reached here. It answers the two requests
 * that the program's Places client makes, predictions for an input (autocomplete) and details for
 * a place id, in the service's JSON, from the places listed in stubs/places.txt.
 * An input matches a place when each of its words starts a word of the place's description.
 * JDK only; start it with: java stubs/PlacesServer.java [port]   (default port 8089, localhost)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlacesServer {

    /** id -> [name, address, latitude, longitude] */
    private static final Map<String, String[]> PLACES = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        Path data = Path.of(PlacesServer.class.getProtectionDomain().getCodeSource().getLocation().getPath()).resolveSibling("places.txt");
        if (!Files.exists(data)) {
            data = Path.of("stubs", "places.txt");
        }
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] fields = line.split(";");
                PLACES.put(fields[0], Arrays.copyOfRange(fields, 1, 5));
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The stub reads only the input and placeid parameters and ignores every other one,
        // including key, so it answers requests that have no API key; the real Places service
        // rejects those with status REQUEST_DENIED.
        server.createContext("/autocomplete/json", exchange -> reply(exchange, predictions(param(exchange, "input"))));
        server.createContext("/details/json", exchange -> reply(exchange, details(param(exchange, "placeid"))));
        server.start();
        System.out.println("Places stand-in listening on http://localhost:" + port + "/");
    }

    private static String predictions(String input) {
        List<String> terms = words(input);
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String[]> place : PLACES.entrySet()) {
            String name = place.getValue()[0];
            String address = place.getValue()[1];
            String description = address.startsWith(name) ? address : name + ", " + address;
            List<String> words = words(description);
            if (!terms.isEmpty() && terms.stream().allMatch(term -> words.stream().anyMatch(word -> word.startsWith(term)))) {
                StringBuilder parts = new StringBuilder();
                int offset = 0;
                for (String part : description.split(", ")) {
                    parts.append(parts.length() == 0 ? "" : ",").append("{\"value\":").append(quote(part)).append(",\"offset\":").append(offset).append('}');
                    offset += part.length() + 2;
                }
                String last = terms.get(terms.size() - 1);
                found.add("{\"place_id\":" + quote(place.getKey()) + ",\"description\":" + quote(description) + ",\"terms\":[" + parts
                        + "],\"matched_substrings\":[{\"offset\":" + description.toLowerCase(Locale.FRENCH).indexOf(last) + ",\"length\":" + last.length() + "}]}");
            }
        }
        // A missing or wordless input gives ZERO_RESULTS in this stub, where the real service
        // answers INVALID_REQUEST.
        return "{\"status\":\"" + (found.isEmpty() ? "ZERO_RESULTS" : "OK") + "\",\"predictions\":[" + String.join(",", found) + "]}";
    }

    private static String details(String id) {
        String[] place = id == null ? null : PLACES.get(id);
        if (place == null) {
            // A request with no placeid gives NOT_FOUND in this stub, where the real service
            // answers INVALID_REQUEST.
            return "{\"status\":\"NOT_FOUND\"}";
        }
        return "{\"status\":\"OK\",\"result\":{\"place_id\":" + quote(id) + ",\"name\":" + quote(place[0])
                + ",\"formatted_address\":" + quote(place[1]) + ",\"scope\":\"GOOGLE\",\"geometry\":{\"location\":{\"lat\":"
                + place[2] + ",\"lng\":" + place[3] + "}}}}";
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : (text == null ? "" : text).toLowerCase(Locale.FRENCH).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
