package com.dramevo.educasing;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.startup.InitializationProvider;

import com.dramevo.educasing.activity.BaseActivity;
import com.dramevo.educasing.activity.DetialPageActivity;
import com.dramevo.educasing.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: WorkManager's start-up, the WebView of a page, the stand-in server. */
class Portal {
    static void startWorkManager() {
        // Robolectric starts no manifest provider by itself.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dramevo.educasing.androidx-startup");
    }

    static WebView webOf(BaseActivity activity) {
        return (WebView) ((LinearLayout) activity.findViewById(R.id.ll_webview)).getChildAt(0);
    }

    /** The intent for the detail page that the home page started, after its delayed start; null if none. */
    static Intent detailIntent(MainActivity home) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(DetialPageActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Starts stubs/server/PortalApiServer and sends the app's plain HTTP to it. */
    static AutoCloseable server() throws Exception {
        int port = 18000 + (int) (ProcessHandle.current().pid() % 1000);
        return proxyTo((HttpServer) Class.forName("PortalApiServer").getMethod("start", int.class).invoke(null, port));
    }

    /** A server that answers every request with the given JSON, in place of the portal. */
    static AutoCloseable answering(String json) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return proxyTo(server);
    }

    private static AutoCloseable proxyTo(HttpServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return () -> {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        };
    }

    /** Runs the main looper until the page's network check has answered once more than before. */
    static void waitForNetCheck(int before) {
        waitFor(() -> netChecks() > before);
    }

    /** How many network checks have answered; each logs under its tag. */
    static int netChecks() {
        return ShadowLog.getLogsForTag("checkNetWork").size();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached in 15 s");
    }
}
