// Stand-in for the study's server (authenticate.php and the insert-*.php endpoints), which can't be
// had here. It answers "User found" for the study ids given at start and "User not found" for any
// other, keeps every record that the app posts to an insert endpoint (in memory, printing each) and
// answers with how many it stored. Malformed requests get HTTP 400. It reads the posted JSON with
// org.json (from the test classpath), so the tests and the start run it in-process.
package com.dalrara.healthtracker.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import java.util.Iterator;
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
                Object id = new JSONObject(body.toString("UTF-8")).opt("uniqueId");
                reply = studyIds.contains(id) ? "User found" : "User not found";
            } else if (endpoint.startsWith("insert-")) {
                JSONArray array = new JSONArray(body.toString("UTF-8"));
                List<Map<String, Object>> received = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject record = array.getJSONObject(i);
                    Map<String, Object> copy = new LinkedHashMap<>();
                    for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        copy.put(key, record.get(key));
                    }
                    received.add(copy);
                }
                records.computeIfAbsent(endpoint, e -> Collections.synchronizedList(new ArrayList<>())).addAll(received);
                for (Map<String, Object> record : received)
                    System.out.println(endpoint + " " + record);
                reply = "Stored " + received.size() + " record(s)";
            } else {
                status = 404;
                reply = "No such endpoint: " + endpoint;
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            reply = "Malformed request: " + e;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
