package org.midaria.isn;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves one feed on this machine, with the status and body that a test gives.
 */
final class FeedServer implements AutoCloseable {
    static final String SAMPLE = "stubs/audio-feed.xml";

    private final HttpServer server;

    FeedServer(int status, byte[] body) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed.xml", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static FeedServer sample() throws IOException {
        return new FeedServer(200, Files.readAllBytes(Paths.get(SAMPLE)));
    }

    static FeedServer serving(int status, String body) throws IOException {
        return new FeedServer(status, body.getBytes(StandardCharsets.UTF_8));
    }

    String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/feed.xml";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
