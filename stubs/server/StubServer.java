// Stand-in for the app's own backend (the API, VAPI, DAPI and SHOP hosts of core/global/DomainState), which can't be
// had: a small HTTP server on 127.0.0.1 that answers from a data folder and logs every request.
package com.cynoria.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's hosts point at {@code http://127.0.0.1:PORT/api}, {@code /vapi}, {@code /dapi} and {@code /shop}: the
 * first path segment names the host, the rest is the app's path. {@code GET /api/user/base/info?x=1} answers the
 * file {@code <data>/api/user/base/info.json}, which holds the app's envelope {@code {code, msg, data}}; a path
 * with no file answers {@code {"code":404,"msg":...,"data":null}}. Each request is logged as one line
 * ({@code METHOD host path?query body}) to stdout, to {@link #requests()} and, if given, to a log file.
 *
 * <p>Run: {@code java com.cynoria.stubserver.StubServer <data folder> [port] [log file]}.
 */
public final class StubServer implements AutoCloseable {
    /** The code of the envelope answered for a path that has no file. */
    public static final int CODE_NO_DATA = 404;

    private final Path dataDir;
    private final Path logFile;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /** @param logFile where request lines are appended, or null for stdout and {@link #requests()} only */
    public StubServer(Path dataDir, Path logFile) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.logFile = logFile;
    }

    /** Starts on 127.0.0.1 at {@code port} (0: any free port); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
        return server.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:PORT}: the hosts are this plus "/api", "/vapi", "/dapi", "/shop". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The request lines logged so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String fullPath = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String trimmed = fullPath.startsWith("/") ? fullPath.substring(1) : fullPath;
            int slash = trimmed.indexOf('/');
            String host = slash < 0 ? trimmed : trimmed.substring(0, slash);
            String path = slash < 0 ? "/" : trimmed.substring(slash);
            log(exchange.getRequestMethod() + " " + host + " " + path + (query == null ? "" : "?" + query)
                    + (body.isEmpty() ? "" : " " + body));

            Path file = dataDir.resolve(host + path + ".json").normalize();
            byte[] answer;
            if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
                answer = Files.readAllBytes(file);
            } else {
                answer = ("{\"code\":" + CODE_NO_DATA + ",\"msg\":\"stand-in server: no data for " + quote(host)
                        + " " + quote(path) + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } finally {
            exchange.close();
        }
    }

    private void log(String line) throws IOException {
        requests.add(line);
        System.out.println("[stub-server] " + line);
        if (logFile != null) {
            synchronized (this) {
                Files.write(logFile, (line + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
    }

    private static String quote(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubServer <data folder> [port] [log file]");
            System.exit(2);
        }
        StubServer server = new StubServer(new File(args[0]).toPath(),
                args.length > 2 ? new File(args[2]).toPath() : null);
        server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("[stub-server] " + server.baseUrl() + " answers from " + server.dataDir);
    }
}
