/*
 * Completes a DownloadManager request on a background thread and then enqueues it. run sends an
 * HTTP HEAD to the URL with the caller's cookies and user agent, and reads Content-Type and
 * Content-Disposition from a 200 response. It uses them to pick a MIME type and a file name in the
 * public Downloads folder. The request is enqueued even when the HEAD fails, keeping whatever the
 * caller already set.
 */
package dravevan.internetweb.browser4g;

import android.app.DownloadManager;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpHead;

class DownloadHeaderTask extends Thread {


	private DownloadManager.Request request;
	private String url;
	private Context context;
	private String cookies;
	private String userAgent;

	public DownloadHeaderTask(Context context, DownloadManager.Request request, String url, String cookies, String userAgent) {
		// Keeping the application context means the thread does not hold a caller such as an
		// Activity while it runs.
		this.context = context.getApplicationContext();
		this.request = request;
		this.url = url;
		this.cookies = cookies;
		this.userAgent = userAgent;
	}

	@Override
	public void run() {
		/*  Header getter */

		final AndroidHttpClient client = AndroidHttpClient.newInstance(userAgent);
		HttpHead headRequest = new HttpHead(url);
		if (cookies != null && cookies.length() > 0) {
			headRequest.addHeader("Cookie", cookies);
		}

		String mimeType = null;
		String contentDisposition = null;
		try {

			final HttpResponse response = client.execute(headRequest);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {


				final Header contentType = response.getFirstHeader("Content-Type");
				if (contentType != null) {
					mimeType = contentType.getValue();


					// Drops parameters, e.g. "text/html; charset=UTF-8" becomes "text/html", so
					// the comparisons and the file name guess below see the bare type.
					int semicolonIndex = mimeType.indexOf(';');
					if (semicolonIndex != -1)
						mimeType = mimeType.substring(0, semicolonIndex);
				}


				final Header contentDispositionHeader = response.getFirstHeader("Content-Disposition");
				if (contentDispositionHeader != null) {
					contentDisposition = contentDispositionHeader.getValue();
				}
			}
		} catch (IllegalArgumentException e) {


			// A failed or invalid HEAD is aborted and leaves both values null, so no destination
			// is set below.
			headRequest.abort();
		} catch (IOException e) {
		
			headRequest.abort();
		} finally {
			client.close();
		}


		if (mimeType != null) {
			// Generic types are replaced by the type of the URL's extension when MimeTypeMap knows
			// it, but the file name below is still guessed from the header's type.
			if (mimeType.equalsIgnoreCase("text/plain")
					|| mimeType.equalsIgnoreCase("application/octet-stream")) {
				String newMimeType =
						MimeTypeMap.getSingleton()
								.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
				if (newMimeType != null) {
					request.setMimeType(newMimeType);
				}
			}
			String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
		}

		final DownloadManager manager = (DownloadManager) context.getSystemService
				(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);

	}

}
