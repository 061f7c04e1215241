package dravevan.internetweb.browser4g;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The visited pages, URL and title, in SQLite. */
public class HistoryDatabase extends SQLiteOpenHelper {

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    /** Records one visit. */
    public void addHistoryItem(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("url", item.getUrl());
        values.put("title", item.getTitle());
        getWritableDatabase().insert("history", null, values);
        close();
    }

    /** Every visit, newest first. */
    public List<HistoryItem> getHistoryItems() {
        List<HistoryItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("history", new String[]{"url", "title"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        close();
        return items;
    }
}
