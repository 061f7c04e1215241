package dravevan.internetweb.browser4g;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void startsWithDownloadListenerAndHistoryMenu() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getDownloadListener() instanceof DownloadDialogListener);
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_history));
    }
}
