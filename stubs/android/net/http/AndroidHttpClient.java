/*
 * Replacement for android.net.http.AndroidHttpClient, which Android no longer ships: the members
 * that DownloadHeaderTask calls. It sends the request for real through HttpURLConnection and
 * answers with httpcore's BasicHttpResponse.
 */
package android.net.http;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicHttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class AndroidHttpClient {

    private final String userAgent;

    private AndroidHttpClient(String userAgent) {
        this.userAgent = userAgent;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
        try {
            connection.setRequestMethod(request.getMethod());
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            for (Header header : request.getAllHeaders()) {
                connection.addRequestProperty(header.getName(), header.getValue());
            }
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1,
                    connection.getResponseCode(), connection.getResponseMessage());
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    for (String value : field.getValue()) {
                        response.addHeader(field.getKey(), value);
                    }
                }
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    public void close() {
        // Each request's connection is closed in execute: nothing is left to release.
    }
}
