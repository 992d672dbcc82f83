// Stand-in for the app's server (it can't be had here): serves the catalogue API (api2.php for the
// stations, api.php?get=cities and api.php?get=genres) from catalogue.json, and each station's
// stream endlessly as MP3 frames, with ICY metadata (icy-metaint and a StreamTitle that changes
// every 20 seconds) when the request asks for it with "Icy-MetaData: 1". Stream URLs in the data
// are relative; they are answered with this server's own address. Listens on 127.0.0.1.
//   run on its own: java -cp <test classpath> ru.peltetra.stubserver.StubServer [port]
package ru.peltetra.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class StubServer {
    static final int META_INTERVAL = 8192;
    private final HttpServer server;
    private final JsonObject catalogue;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try (InputStreamReader in = new InputStreamReader(StubServer.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement station : catalogue.getAsJsonArray("stations")) {
            for (JsonElement stream : station.getAsJsonObject().getAsJsonArray("streams")) {
                JsonObject s = stream.getAsJsonObject();
                s.addProperty("url", baseUrl() + s.get("url").getAsString());
            }
        }
        server.createContext("/api2.php", exchange -> send(exchange, catalogue.get("stations")));
        server.createContext("/api.php", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            send(exchange, catalogue.get(query.contains("get=genres") ? "genres" : "cities"));
        });
        server.createContext("/stream/", this::stream);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A stream named "<station id>-<kbps>": silent MPEG-1 layer III frames at that bitrate. */
    private void stream(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/stream/".length());
        String[] parts = name.split("-");
        int kbps = parts.length == 2 && parts[1].matches("32|64|128") ? Integer.parseInt(parts[1]) : 0;
        if (kbps == 0) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        boolean withMeta = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
        exchange.getResponseHeaders().add("icy-name", parts[0]);
        if (withMeta) exchange.getResponseHeaders().add("icy-metaint", String.valueOf(META_INTERVAL));
        exchange.sendResponseHeaders(200, 0);
        byte[] frame = frame(kbps);
        long frameNanos = 1152L * 1_000_000_000L / 44100;
        long start = System.nanoTime();
        int sinceMeta = 0;
        try (OutputStream out = exchange.getResponseBody()) {
            for (long sent = 0; ; sent++) {
                for (byte b : frame) {
                    out.write(b);
                    if (withMeta && ++sinceMeta == META_INTERVAL) {
                        out.write(metadata(parts[0]));
                        sinceMeta = 0;
                    }
                }
                out.flush();
                // two seconds ahead of real time at first, then at the stream's own pace
                long wait = start + (sent - 76) * frameNanos - System.nanoTime();
                if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            }
        } catch (IOException | InterruptedException closed) {
            exchange.close();
        }
    }

    /** One silent frame: a 44.1 kHz header and zeroed side information and data. */
    static byte[] frame(int kbps) {
        int index = kbps == 32 ? 1 : kbps == 64 ? 5 : 9;
        byte[] frame = new byte[144 * kbps * 1000 / 44100];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) (index << 4);
        frame[3] = (byte) 0xC4;
        return frame;
    }

    /** The metadata block: a length byte in units of 16, then StreamTitle='...'; padded. */
    static byte[] metadata(String station) {
        long track = System.currentTimeMillis() / 20000 % 100;
        byte[] text = ("StreamTitle='Станция " + station + " - Трек " + track + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + server.baseUrl());
    }
}
