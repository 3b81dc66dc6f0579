/*
 * Defines the SQLite database "apps" at schema version 1, with one table "app" that is created and
 * seeded with a single row. onUpgrade drops that table and re-runs onCreate, so a version change
 * discards every downloaded row and leaves only the seed row.
 */
package app.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
    public AppDatabaseHelper(Context mycontext) {
        // Raising the version number passed here makes SQLiteOpenHelper call onUpgrade the next
        // time the database is opened.
        super(mycontext, "apps", null, 1);
        Intrinsics.checkNotNullParameter(mycontext, "mycontext");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE ");
            sb.append("app");
            sb.append(" (");
            sb.append("id");
            sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
            sb.append("appname");
            sb.append(" TEXT,");
            sb.append("appurl");
            sb.append(" TEXT UNIQUE,");
            sb.append("iconurl");
            sb.append(" TEXT,");
            sb.append("datetime");
            sb.append(" DATETIME )");
            db.execSQL(sb.toString());
            // The seed row gives the list one entry even before any download succeeds.
            ContentValues initialValues = new ContentValues();
            initialValues.put("appname", "Mobile photo frames");
            initialValues.put("appurl", "https://play.google.com/store/apps/details?id=com.example.photoeditor.mobilephotoframes&q=mobile%20photo%20frame");
            initialValues.put("iconurl", "https://play-lh.googleusercontent.com/M3oyYnqnhfwEFBc652Mgl1PxZkmeb8rwUqKd_nAzP7FX5DVHAr1kT8MrCswt1vmGBX4=s180-rw");
            initialValues.put("datetime", "2025-10-31 09:48:31");
            db.insert("app", null, initialValues);
        } catch (Exception e) {
            new ErrorReportTask().execute("DatabaseHelper - onCreate", e.getLocalizedMessage());
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ");
        sb.append("app");
        db.execSQL(sb.toString());
        onCreate(db);
    }
}
