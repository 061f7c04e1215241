package dravevan.internetweb.browser4g;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Serves the body on 127.0.0.1, points the feed setting at it and starts the browser. */
    static BrowserActivity startWithFeed(final int status, final byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("news_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/feed").commit();

        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        activity.newsLoader.join(10000);
        server.stop(0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsArticlesWithAdRowsAndLoadsATappedOne() throws Exception {
        StringBuilder feed = new StringBuilder("{\"articles\":[");
        for (int i = 0; i < 13; i++) {
            feed.append(i == 0 ? "" : ",").append("{\"title\":\"Title ").append(i)
                    .append("\",\"description\":\"Description ").append(i)
                    .append("\",\"publishedAt\":\"").append(i == 2 ? "2026-12-01" : "2026-12-01T08:30:00Z")
                    .append("\",\"urlToImage\":null,\"url\":\"http://news.test/")
                    .append(i).append("\"}");
        }
        BrowserActivity activity = startWithFeed(200, feed.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        ListView list = activity.findViewById(R.id.news_list);
        assertEquals(13, list.getAdapter().getCount());

        NewsViewHolder row = (NewsViewHolder) list.getAdapter().getView(0, null, list).getTag();
        assertEquals("Title 0", row.title.getText().toString());
        assertEquals("2026-12-01 08:30:00 GMT", row.time.getText().toString());
        assertEquals("Description 0", row.details.getText().toString());
        row = (NewsViewHolder) list.getAdapter().getView(2, null, list).getTag();
        assertEquals("", row.time.getText().toString());
        assertEquals("Description 2", row.details.getText().toString());

        for (int position : new int[]{1, 6, 11}) {
            View adRow = list.getAdapter().getView(position, null, list);
            shadowOf(Looper.getMainLooper()).idle();
            FrameLayout container = adRow.findViewById(R.id.ad_container);
            TextView headline = container.getChildAt(0).findViewById(R.id.ad_headline);
            assertEquals("Test ad", headline.getText().toString());
        }

        list.performItemClick(null, 2, 2);
        assertEquals("http://news.test/2",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void unreadableFeedLeavesAnEmptyList() throws Exception {
        BrowserActivity activity = startWithFeed(500, "{}".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, ((ListView) activity.findViewById(R.id.news_list)).getAdapter().getCount());
    }
}
