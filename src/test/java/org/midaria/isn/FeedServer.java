package org.midaria.isn;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

/**
 * Serves one feed on this machine, with the status and body that a test gives.
 */
final class FeedServer implements AutoCloseable {
    static final String SAMPLE = "stubs/audio-feed.xml";

    private final HttpServer server;
    /** Each answer waits until this is counted down. */
    volatile CountDownLatch held = new CountDownLatch(0);

    FeedServer(int status, byte[] body) throws IOException {
        this(status, body, body.length);
    }

    /** Announces length bytes; the connection ends after the body however long that is. */
    FeedServer(int status, byte[] body, long length) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed.xml", exchange -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(status, length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static FeedServer sample() throws IOException {
        return new FeedServer(200, Files.readAllBytes(Paths.get(SAMPLE)));
    }

    /** The sample feed, cut off a byte before the length that it announces. */
    static FeedServer cut() throws IOException {
        byte[] sample = Files.readAllBytes(Paths.get(SAMPLE));
        return new FeedServer(200, sample, sample.length + 1);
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
