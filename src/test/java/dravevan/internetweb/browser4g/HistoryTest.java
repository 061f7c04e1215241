package dravevan.internetweb.browser4g;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static WebView titled(Activity activity, final String title) {
        return new WebView(activity) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    private static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.hTitle2)).getText().toString();
    }

    @Test
    public void visitedPagesListNewestFirstAndTheChosenOneLoads() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        WebView webView = browser.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(titled(browser, "Older page"), "http://older.test/");
        client.onPageFinished(titled(browser, null), "http://newer.test/");

        shadowOf(browser).clickMenuItem(R.id.action_history);
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = history.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("http://newer.test/", rowTitle(list, 0));
        assertEquals("Older page", rowTitle(list, 1));

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        shadowOf(browser).receiveResult(started.intent, shadowOf(history).getResultCode(),
                shadowOf(history).getResultIntent());
        assertEquals("http://older.test/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backWithoutAChoiceLoadsNothing() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(browser).clickMenuItem(R.id.action_history);
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();

        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
