/*
 * Wraps AppDatabaseHelper behind an open, use, close sequence. open() creates a helper and a
 * writable database, insertApp and loadApps use that database, and close() closes the helper.
 * Calling insertApp or loadApps before open fails the null check, and that failure is caught and
 * reported. Calling close before open throws to the caller. loadApps does not return its rows: it
 * publishes them as AppInfo objects in the static AppConstant.apps list.
 */
package app.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppDbManager {
    /**
     * Null until open() runs.
     */
    public SQLiteDatabase database;
    public final Context context;
    /**
     * Replaced on every open() call, so close() affects only the helper from the latest open.
     */
    public AppDatabaseHelper helper;

    public AppDbManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void close() {
        AppDatabaseHelper appDatabaseHelper = this.helper;
        Intrinsics.checkNotNull(appDatabaseHelper);
        appDatabaseHelper.close();
    }

    /**
     * A duplicate appurl makes SQLiteDatabase.insert return -1 without throwing, so that row is
     * skipped silently. Only other failures, such as a null database, reach the catch.
     */
    public final void insertApp(String appname, String appurl, String iconurl, String datetime) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("appname", appname);
            contentValues.put("appurl", appurl);
            contentValues.put("iconurl", iconurl);
            contentValues.put("datetime", datetime);
            SQLiteDatabase sQLiteDatabase = this.database;
            Intrinsics.checkNotNull(sQLiteDatabase);
            sQLiteDatabase.insert("app", null, contentValues);
        } catch (Exception e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            errorReportTask.execute("DBManager-insertApp", e.getLocalizedMessage());
        }
    }

    /**
     * Reads every row with the largest datetime string first. AppConstant.apps is replaced with a
     * new list only once the query returns a cursor. If the query throws, the previous list is
     * kept and the error is reported.
     */
    public final void loadApps() {
        try {
            String[] strArr = new String[5];
            strArr[0] = "id";
            strArr[1] = "appname";
            strArr[2] = "appurl";
            strArr[3] = "iconurl";
            strArr[4] = "datetime";
            SQLiteDatabase sQLiteDatabase = this.database;
            Intrinsics.checkNotNull(sQLiteDatabase);
            String order = "datetime DESC";
            Cursor cursor = sQLiteDatabase.query("app", strArr, null, null, null, null, order);
            if (cursor != null) {
                try {
                    // On an empty table moveToFirst leaves the cursor after the last row, so the
                    // loop runs zero times and AppConstant.apps ends up empty.
                    cursor.moveToFirst();
                    AppConstant.apps = new ArrayList();
                    while (!cursor.isAfterLast()) {
                        List apps = AppConstant.apps;
                        // appname and appurl may be null here. A null iconurl fails the check
                        // below and ends the loop, and the rows added so far stay in the list.
                        String string = cursor.getString(cursor.getColumnIndex("appname"));
                        String appUrl = cursor.getString(cursor.getColumnIndex("appurl"));
                        String iconUrl = cursor.getString(cursor.getColumnIndex("iconurl"));
                        Intrinsics.checkNotNullExpressionValue(iconUrl, "cursor.getString(cursor.…seHelper.COLUMN_ICONURL))");
                        AppInfo appInfo = new AppInfo(string, appUrl, iconUrl);
                        apps.add(appInfo);
                        cursor.moveToNext();
                    }
                } finally {
                    // Closes the cursor even when the loop throws.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            errorReportTask.execute("DBManager-getApps", e.getLocalizedMessage());
        }
    }

    /**
     * Returns this so a caller can chain open() with the next call. getWritableDatabase creates or
     * upgrades the database through the helper's callbacks on first use.
     */
    public final AppDbManager open() {
        this.helper = new AppDatabaseHelper(this.context);
        AppDatabaseHelper appDatabaseHelper = this.helper;
        Intrinsics.checkNotNull(appDatabaseHelper);
        this.database = appDatabaseHelper.getWritableDatabase();
        return this;
    }
}
