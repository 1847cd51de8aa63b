// Stand-in for the app's online server: the music catalogue behind app.network.BackgroundApi and
// the host of the demo videos and theme mp3s that the template catalogue names. A small local HTTP
// server over a folder DIR: GET /api/music?limit=L&offset=O answers the catalogue (ResponseMusic
// JSON) built from the .mp3 files in DIR/music, with durations and artists read by ffprobe, paged
// as asked; any other path serves the file under DIR (or lists the folder).
package app.network;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalCatalogueServer {
    private final File root;
    private final HttpServer server;

    /** Starts serving DIR on a free port of this machine. */
    public LocalCatalogueServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "catalogue-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/music")) {
                catalogue(exchange);
                return;
            }
            File file = new File(root, path);
            if (file.isFile()) {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            } else if (file.isDirectory()) {
                String[] names = file.list();
                Arrays.sort(names);
                send(exchange, 200, "text/plain; charset=utf-8", String.join("\n", names).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void catalogue(HttpExchange exchange) throws IOException {
        File[] files = new File(root, "music").listFiles((dir, name) -> name.toLowerCase().endsWith(".mp3"));
        List<File> songs = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        songs.sort(null);
        Map<String, String> query = query(exchange.getRequestURI());
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), songs.size());
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(songs.size())));
        int end = Math.min(offset + limit, songs.size());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = offset; i < end; i++) {
            File song = songs.get(i);
            String[] probe = probe(song);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("name", song.getName().substring(0, song.getName().length() - 4));
            item.put("file_mp3_url", base + "music/" + URLEncoder.encode(song.getName(), "UTF-8").replace("+", "%20"));
            item.put("author", probe[1]);
            item.put("duration", probe[0]);
            results.add(item);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("count", songs.size());
        response.put("next", end < songs.size() ? base + "api/music?limit=" + limit + "&offset=" + end : null);
        response.put("previous", offset > 0 ? base + "api/music?limit=" + limit + "&offset=" + Math.max(0, offset - limit) : null);
        response.put("results", results);
        String json = new GsonBuilder().serializeNulls().create().toJson(response);
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> values = new LinkedHashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    values.put(pair.substring(0, at), pair.substring(at + 1));
                }
            }
        }
        return values;
    }

    /** The duration as mm:ss (h:mm:ss from an hour on) and the artist tag ("" if none), by ffprobe. */
    private static String[] probe(File file) throws IOException {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "format=duration:format_tags=artist", "-of", "default=noprint_wrappers=1", file.getPath())
                .redirectErrorStream(true).start();
        double seconds = 0;
        String artist = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("duration=") && !line.endsWith("N/A")) {
                    seconds = Double.parseDouble(line.substring(9));
                } else if (line.startsWith("TAG:artist=")) {
                    artist = line.substring(11);
                }
            }
        }
        long total = Math.round(seconds);
        String duration = total >= 3600
                ? String.format("%d:%02d:%02d", total / 3600, total / 60 % 60, total % 60)
                : String.format("%02d:%02d", total / 60, total % 60);
        return new String[]{duration, artist};
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
