package dravevan.internetweb.browser4g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void startsWithDownloadListenerHistoryMenuAndAddressField() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getDownloadListener() instanceof DownloadDialogListener);
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_history));

        TextView address = activity.findViewById(R.id.address);
        address.setText("example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com/", shadowOf(webView).getLastLoadedUrl());
    }
}
