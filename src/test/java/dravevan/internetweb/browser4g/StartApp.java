package dravevan.internetweb.browser4g;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The README's start command, not a test: serves the JSON feed file given by -Dfeed (by default
 * the sample under src/test/resources) on 127.0.0.1, starts BrowserActivity pointed at it, prints
 * the rows the news list shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BrowserActivity activity = NewsTest.startWithFeed(200,
                Files.readAllBytes(Paths.get(System.getProperty("feed", "src/test/resources/news-sample.json"))));

        ListView list = activity.findViewById(R.id.news_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shadowOf(Looper.getMainLooper()).idle();
            if (row.getTag() instanceof NewsViewHolder) {
                NewsViewHolder news = (NewsViewHolder) row.getTag();
                System.out.println("row " + i + ": " + news.title.getText() + " | " + news.time.getText()
                        + " | " + news.details.getText());
            } else {
                View ad = ((FrameLayout) row.findViewById(R.id.ad_container)).getChildAt(0);
                System.out.println("row " + i + ": ad | " + ((TextView) ad.findViewById(R.id.ad_headline)).getText());
            }
        }

        // Picasso's threads decode the images; their results wait on the main looper's clock.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
