package dravevan.internetweb.browser4g;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** Shows HistoryFragment; the page it picks returns to BrowserActivity as this activity's result. */
public class HistoryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HistoryFragment()).commit();
        }
    }
}
