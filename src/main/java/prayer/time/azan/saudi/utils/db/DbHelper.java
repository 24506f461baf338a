package prayer.time.azan.saudi.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's database, shipped in assets/databases/.
 */
public class DbHelper extends SQLiteAssetHelper {
    /**
     * Must match the file name in assets/databases/; RootApplicationTest checks that this database
     * exists after start.
     */
    private static final String DATABASE_NAME = "prayer.db";
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    /**
     * Opens the database, copying it from the assets on first use; the helper keeps it open.
     */
    public SQLiteDatabase open() {
        return getWritableDatabase();
    }
}
