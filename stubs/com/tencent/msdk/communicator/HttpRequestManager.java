// Stand-in for the platform SDK (not the real one): only what the project calls.
package com.tencent.msdk.communicator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Real HTTP on a worker thread; the listener is answered on that thread. Loopback hosts only, or
 * any http host while the http.proxyHost setting names a loopback host.
 */
public class HttpRequestManager {
    private static final int TIMEOUT_MS = 5000;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "msdk-http");
        t.setDaemon(true);
        return t;
    });
    private final IHttpRequestListener listener;

    public HttpRequestManager(IHttpRequestListener listener) {
        this.listener = listener;
    }

    public void getTextAsync(String url, int what) {
        send("GET", url, null, what);
    }

    public void postTextAsync(String url, String body, int what) {
        send("POST", url, body, what);
    }

    private void send(String method, String url, String body, int what) {
        WORKERS.execute(() -> {
            int status;
            String text;
            try {
                URL u = new URL(url);
                // The real manager sends to whatever host the URL names; here any other host fails
                // inside the worker, and that failure reaches onFailure with status -1.
                if (!isLoopback(u.getHost())
                        && !("http".equals(u.getProtocol()) && isLoopback(System.getProperty("http.proxyHost")))) {
                    throw new IOException("the stand-in sends nothing off this machine: " + url);
                }
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.setConnectTimeout(TIMEOUT_MS);
                c.setReadTimeout(TIMEOUT_MS);
                c.setRequestMethod(method);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                status = c.getResponseCode();
                text = read(status < 400 ? c.getInputStream() : c.getErrorStream());
                c.disconnect();
            } catch (IOException | RuntimeException e) {
                status = -1;
                text = String.valueOf(e);
            }
            if (status >= 200 && status < 300) {
                listener.onSuccess(text, status, what);
            } else {
                listener.onFailure(text, status, what);
            }
        });
    }

    private static boolean isLoopback(String host) {
        String h = host == null ? "" : host.toLowerCase().replace("[", "").replace("]", "");
        return h.equals("localhost") || h.startsWith("127.") || h.equals("::1") || h.equals("0:0:0:0:0:0:0:1");
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = s.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
