package dravevan.internetweb.browser4g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private BrowserActivity activity;
    private DownloadListener listener;
    private HttpServer server;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        listener = shadowOf((WebView) activity.findViewById(R.id.webview)).getDownloadListener();

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("User-Agent")
                    + " " + exchange.getRequestHeaders().getFirst("Cookie"));
            int status = path.startsWith("/missing") ? 404 : 200;
            if (!path.startsWith("/files")) {
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
                exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Offers the file through the app's listener, presses the button and gives the request it enqueued. */
    private DownloadManager.Request download(String path, String mimetype, int button) throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        int before = downloads.getRequestCount();
        listener.onDownloadStart("http://127.0.0.1:" + server.getAddress().getPort() + path, "TestAgent", null, mimetype, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && downloads.getRequestCount() == before && button == AlertDialog.BUTTON_POSITIVE; i++) {
            Thread.sleep(10);
        }
        return downloads.getRequest(before);
    }

    private static String destination(DownloadManager.Request request) {
        return shadowOf(request).getDestination().toString();
    }

    @Test
    public void downloadWithMimeTypeEnqueuesAtOnceAndCancelEnqueuesNothing() throws Exception {
        assertEquals(null, download("/files/a.pdf", "application/pdf", AlertDialog.BUTTON_NEGATIVE));

        DownloadManager.Request request = download("/files/a.pdf", "application/pdf", AlertDialog.BUTTON_POSITIVE);
        assertEquals("a.pdf", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(destination(request).endsWith("/a.pdf"));
        assertEquals("[]", seen.toString());
    }

    @Test
    public void withoutMimeTypeTheHeadRequestNamesAndTypesTheFile() throws Exception {
        CookieManager.getInstance().setCookie("http://127.0.0.1:" + server.getAddress().getPort() + "/", "session=42");
        assertTrue(destination(download("/named", null, AlertDialog.BUTTON_POSITIVE)).endsWith("/report.pdf"));
        assertEquals("[HEAD TestAgent session=42]", seen.toString());

        assertTrue(destination(download("/missing/file.bin", "", AlertDialog.BUTTON_POSITIVE)).endsWith("/file.bin"));
        assertEquals("application/pdf", shadowOf(download("/files/paper.pdf", null, AlertDialog.BUTTON_POSITIVE)).getMimeType());
    }
}
