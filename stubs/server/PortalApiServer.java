// Stand-in for the portal's web site, API and file servers (m.portal.example, api.eduportal.example,
// static.eduportal.example), which can't be had here. It answers the page path / with a plain HTML
// page, the collect list from collectList.jsonl (one record per line), paged by currentPage and
// pageSize, and any path ending in .pdf with sample.pdf.
// The app reaches it through the JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
// Run from the project's root: java stubs/server/PortalApiServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalApiServer {
    static final Path DIR = Path.of("stubs", "server");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PortalApiServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/")) {
            send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>portal</p></body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/open/policyInfo/collectList")) {
            send(ex, 200, "application/json", collectList(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
        } else if (path.toLowerCase().endsWith(".pdf")) {
            send(ex, 200, "application/pdf", Files.readAllBytes(DIR.resolve("sample.pdf")));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static String collectList(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("currentPage", "1")));
        int size = Math.max(1, Integer.parseInt(params.getOrDefault("pageSize", "10")));
        List<String> all = Files.readAllLines(DIR.resolve("collectList.jsonl"), StandardCharsets.UTF_8);
        all.removeIf(String::isBlank);
        int from = Math.min((page - 1) * size, all.size());
        List<String> records = all.subList(from, Math.min(from + size, all.size()));
        return "{\"code\":200,\"data\":{\"current\":" + page + ",\"size\":" + size + ",\"total\":" + all.size()
                + ",\"records\":[" + String.join(",", records) + "]}}";
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
