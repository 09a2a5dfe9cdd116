// Stand-in for the SDK maker's log-collection server (not the real one), which the machine tests post to.
// As the HTTP proxy (settings http.proxyHost, http.proxyPort) it also stands in for the maker's picture
// server that 机器自动测试PriorGet asks: it answers each GET with 200 and an empty body.
package com.example.test.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

/** An HTTP server on this machine that answers each request with the body it received (200). */
public class LogCollectServer {

    /** Listens on the host and port of url (the MSDK_URL setting); port 0 takes a free one. */
    public static HttpServer start(String url) throws IOException {
        URL at = new URL(url);
        int port = at.getPort() == -1 ? at.getDefaultPort() : at.getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress(at.getHost(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
