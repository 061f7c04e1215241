/*
 * Holds one history entry's URL, title, optional favicon and two integer positions, and sorts
 * entries by title.
 */
package dravevan.internetweb.browser4g;

import android.graphics.Bitmap;

public class HistoryItem implements Comparable {
    private String url;
    private String title;
    private Bitmap favicon;
    /**
     * order stays 0 unless given to the three-argument constructor or setOrder.
     */
    private int order, index;

    public HistoryItem() {
    }

    public HistoryItem(String url, String title) {
        this.url = url;
        this.title = title;
        this.favicon = null;
    }

    public HistoryItem(String url, String title, int order) {
        this.url = url;
        this.title = title;
        this.favicon = null;
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setFavicon(Bitmap favicon) {
        this.favicon = favicon;
    }

    public Bitmap getFavicon() {
        return this.favicon;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A default ArrayAdapter row therefore shows the title.
        return this.title;
    }

    public int compareByTitle(HistoryItem i) {
        // Case-sensitive String comparison, so "Zoo" sorts before "apple"; a null title on either
        // item throws NullPointerException.
        return this.title.compareTo(i.title);
    }

    @Override
    public int compareTo(Object another) {
        // The cast means comparing with anything but a HistoryItem throws ClassCastException.
        return this.compareByTitle((HistoryItem) another);
    }
}
