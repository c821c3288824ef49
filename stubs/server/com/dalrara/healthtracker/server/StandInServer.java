// Stand-in for the study's server (authenticate.php and the insert-*.php endpoints), which can't be
// had here. It answers "User found" for the study ids given at start and "User not found" for any
// other, keeps every record that the app posts to an insert endpoint (in memory, printing each) and
// answers with how many it stored. Malformed requests get HTTP 400. Run alone, on this machine only:
//   java stubs/server/com/dalrara/healthtracker/server/StandInServer.java PORT STUDY_ID...
package com.dalrara.healthtracker.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private final HttpServer server;
    private final Set<String> studyIds;
    private final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();

    public StandInServer(int port, String... studyIds) throws IOException {
        this.studyIds = new HashSet<>(Arrays.asList(studyIds));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Listening on " + server.url(""));
    }

    /** The address of an endpoint, e.g. url("authenticate.php"). */
    public String url(String endpoint) {
        return "http://localhost:" + server.getAddress().getPort() + "/api/" + endpoint;
    }

    /** The records stored by an insert endpoint, in the order they came. */
    public List<Map<String, Object>> records(String endpoint) {
        return records.getOrDefault(endpoint, Collections.<Map<String, Object>>emptyList());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                body.write(buffer, 0, n);
            if (!exchange.getRequestMethod().equals("POST")) {
                status = 405;
                reply = "POST only";
            } else if (endpoint.equals("authenticate.php")) {
                Object id = asObject(new Json(body.toString("UTF-8")).parse()).get("uniqueId");
                reply = id != null && studyIds.contains(id) ? "User found" : "User not found";
            } else if (endpoint.startsWith("insert-")) {
                List<Map<String, Object>> received = new ArrayList<>();
                for (Object record : (List<?>) new Json(body.toString("UTF-8")).parse())
                    received.add(asObject(record));
                records.computeIfAbsent(endpoint, e -> Collections.synchronizedList(new ArrayList<>())).addAll(received);
                for (Map<String, Object> record : received)
                    System.out.println(endpoint + " " + record);
                reply = "Stored " + received.size() + " record(s)";
            } else {
                status = 404;
                reply = "No such endpoint: " + endpoint;
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = "Malformed request: " + e;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asObject(Object json) {
        if (!(json instanceof Map))
            throw new IllegalArgumentException("a JSON object was expected");
        return (Map<String, Object>) json;
    }

    /** A strict JSON reader: objects become maps, arrays lists, numbers doubles. */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object parse() {
            Object value = value();
            if (skip() != -1)
                throw error();
            return value;
        }

        private int skip() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at)))
                at++;
            return at < text.length() ? text.charAt(at) : -1;
        }

        private boolean take(char c) {
            if (skip() != c)
                return false;
            at++;
            return true;
        }

        private void expect(char c) {
            if (!take(c))
                throw error();
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + at);
        }

        private Object value() {
            int c = skip();
            if (take('{')) {
                Map<String, Object> object = new LinkedHashMap<>();
                if (take('}'))
                    return object;
                do {
                    if (skip() != '"')
                        throw error();
                    String key = string();
                    expect(':');
                    object.put(key, value());
                } while (take(','));
                expect('}');
                return object;
            }
            if (take('[')) {
                List<Object> array = new ArrayList<>();
                if (take(']'))
                    return array;
                do {
                    array.add(value());
                } while (take(','));
                expect(']');
                return array;
            }
            if (c == '"')
                return string();
            for (String word : new String[]{"true", "false", "null"})
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            int start = at;
            while (at < text.length() && "+-.eE0123456789".indexOf(text.charAt(at)) >= 0)
                at++;
            try {
                return Double.valueOf(text.substring(start, at));
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            at++;
            while (at < text.length()) {
                char c = text.charAt(at++);
                if (c == '"')
                    return out.toString();
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = at < text.length() ? text.charAt(at++) : 'x';
                int i = "\"\\/bfnrt".indexOf(e);
                if (i >= 0) {
                    out.append("\"\\/\b\f\n\r\t".charAt(i));
                } else if (e == 'u' && at + 4 <= text.length()) {
                    out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                    at += 4;
                } else {
                    throw error();
                }
            }
            throw error();
        }
    }
}
