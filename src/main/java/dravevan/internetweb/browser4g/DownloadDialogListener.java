/*
 * Asks the user to confirm each download a WebView reports: onDownloadStart guesses a file name
 * from the URL, Content-Disposition and MIME type and shows it as the title of a confirm dialog.
 * Only the positive button passes the download details on to DownloadHandler.onDownloadStart.
 */
package dravevan.internetweb.browser4g;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

public class DownloadDialogListener implements DownloadListener {

    /**
     * Builds the dialog and its strings, and is the context handed to DownloadHandler.
     */
    private Activity activity;


    DownloadDialogListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onDownloadStart(final String url, final String userAgent,
                                final String contentDisposition, final String mimetype,
                                long contentLength) {

        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        // Runs only after the user confirms; the content length reported by the
                        // WebView is not forwarded.
                        DownloadHandler.onDownloadStart(activity, url, userAgent, contentDisposition, mimetype, false);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                    default:
                        break;
                }
            }

        };
        new AlertDialog.Builder(activity).setTitle(filename).setMessage(
                activity.getResources().getString(R.string.dialog_download))
                .setPositiveButton(activity.getResources().getString(R.string.action_download),
                        onClickListener)
                .setNegativeButton(activity.getResources().getString(R.string.action_cancel),
                        onClickListener).show();

        // Logged as soon as the dialog is shown, before the user chooses, so cancelled downloads
        // are logged too.
        Log.i("Lightning", "Downloading" + filename);
    }
}
