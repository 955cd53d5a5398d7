/*
 * Stand-in for the offer-wall ad service's server (not the real service): java stubs/OfferWallServer.java PORT DATA
 * DATA, read for each request, has a line an offer: id|package|name|detail|money|file (beside DATA,
 * served at the offer's download URL). Answers JSON with code 0, or 4000 for an unknown offer.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferWallServer {

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File dir = data.getAbsoluteFile().getParentFile();
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                query.put(pair.replaceAll("=.*", ""), pair.replaceAll("^[^=]*=?", ""));
            }
            List<String[]> offers = new ArrayList<>();
            for (String line : Files.readAllLines(data.toPath())) {
                if (line.contains("|")) {
                    offers.add(line.split("\\|"));
                }
            }
            String path = exchange.getRequestURI().getPath(), json = "{\"code\":4000}";
            byte[] body = null;
            if (path.equals("/list")) {
                int start = Integer.parseInt(query.get("start"));
                int end = Math.min(offers.size(), start + Integer.parseInt(query.get("count")));
                List<String> apps = new ArrayList<>();
                for (String[] o : offers.subList(start, end)) {
                    apps.add(String.format("{\"id\":%s,\"package\":\"%s\",\"name\":\"%s\",\"detail\":\"%s\",\"money\":%s,"
                            + "\"size\":%d,\"url\":\"http://%s/file?id=%1$s\"}", o[0], o[1], o[2], o[3], o[4],
                            new File(dir, o[5]).length(),
                            exchange.getRequestHeaders().getFirst("Host")));
                }
                json = "{\"code\":0,\"total\":" + offers.size() + ",\"apps\":[" + String.join(",", apps) + "]}";
            }
            for (String[] o : offers) {
                if (o[0].equals(query.get("id")) || o[1].equals(query.get("package"))) {
                    json = "{\"code\":0}";
                    if (path.equals("/file")) {
                        body = Files.readAllBytes(new File(dir, o[5]).toPath());
                    }
                }
            }
            if (body == null) {
                body = json.getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(path.equals("/file") && json.contains("4000") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Offer-wall stand-in on http://127.0.0.1:" + args[0] + "/");
    }
}
