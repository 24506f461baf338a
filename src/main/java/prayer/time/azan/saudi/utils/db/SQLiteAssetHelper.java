package prayer.time.azan.saudi.utils.db;

import android.content.Context;

/**
 * The project's name for the served SQLiteAssetHelper, which copies a database from
 * assets/databases/ on first use. Its SQLiteAssetException is inherited.
 */
public abstract class SQLiteAssetHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public SQLiteAssetHelper(Context context, String name, int version) {
        // A null CursorFactory makes SQLite use its default cursors.
        super(context, name, null, version);
    }
}
