package dravevan.internetweb.browser4g;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

/**
 * Hands a confirmed WebView download to the system download manager. When the WebView gave no
 * MIME type, DownloadHeaderTask asks the server for it first.
 */
class DownloadHandler {

    /** The last argument has no use in any caller. */
    static void onDownloadStart(Activity activity, String url, String userAgent,
                                String contentDisposition, String mimetype, boolean unused) {
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String cookies = CookieManager.getInstance().getCookie(url);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        request.addRequestHeader("Cookie", cookies);
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        if (mimetype == null || mimetype.isEmpty()) {
            new DownloadHeaderTask(activity, request, url, cookies, userAgent).start();
        } else {
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
    }
}
