/*
 * Runs on a background thread in three steps: onPreExecute binds the activity's private
 * preferences, doInBackground downloads the JSON text and stores each entry as a row through
 * AppDbManager, and then it posts a form-encoded view report built from those preferences and
 * Build fields. Each helper catches its own failures and forwards them to ErrorReportTask with a
 * tag instead of throwing. An empty download skips parsing, but the view report is still sent. The
 * Boolean result goes only to the superclass onPostExecute.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.ixritro.naturedualphotoframes.WelcomeActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Startup task that downloads the app list into the local database and then sends a view report.
 * AppConstant.pref is set in onPreExecute before doInBackground reads it.
 */
public final class AppDataLoadTask extends AsyncTask<String, String, Boolean> {
    /**
     * Supplies the Context for the preferences file and for the database opened in parseApps.
     */
    public final WelcomeActivity activity;

    public AppDataLoadTask(WelcomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Reads the whole response body into memory with Kotlin's URL.readBytes and decodes it as
     * UTF-8. On an IOException it reports the failure and returns an empty string, which
     * doInBackground treats as nothing to parse.
     */
    public final String fetchAppsJson() throws IllegalAccessException, InvocationTargetException {
        try {
            URL url = new URL("https://reports.example/api/apps.php");
            byte[] bytes = kotlin.io.TextStreamsKt.readBytes(url);
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            return new String(bytes, charset);
        } catch (IOException e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] strings = new String[2];
            strings[0] = "LoadData-loadJSONFromUrl()";
            strings[1] = e.getLocalizedMessage();
            errorReportTask.execute(strings);
            return "";
        }
    }

    /**
     * Expects an object whose "apps" array holds objects with the string keys appname, appurl,
     * iconurl and datetime. A missing key makes getJSONObject or getString throw JSONException,
     * which stops the loop at that element. Rows inserted before that point stay, because each
     * insert is separate. The exception is then reported by the catch below.
     */
    public final void parseApps(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray = jsonObj.getJSONArray("apps");
            if (jsonArray != null) {
                int length = jsonArray.length();
                AppDbManager manager = new AppDbManager(this.activity);
                manager.open();
                try {
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jsonArray.getJSONObject(i);
                        String string = jSONObject.getString("appname");
                        Intrinsics.checkNotNullExpressionValue(string, "jSONObject.getString(\"appname\")");
                        String appurl = jSONObject.getString("appurl");
                        Intrinsics.checkNotNullExpressionValue(appurl, "jSONObject.getString(\"appurl\")");
                        String iconurl = jSONObject.getString("iconurl");
                        Intrinsics.checkNotNullExpressionValue(iconurl, "jSONObject.getString(\"iconurl\")");
                        String string4 = jSONObject.getString("datetime");
                        Intrinsics.checkNotNullExpressionValue(string4, "jSONObject.getString(\"datetime\")");
                        // appurl is UNIQUE in the table, and SQLiteDatabase.insert returns -1 on a
                        // conflict instead of throwing. Downloading the same list again therefore
                        // adds no duplicate rows and keeps the existing ones.
                        manager.insertApp(string, appurl, iconurl, string4);
                    }
                } finally {
                    manager.close();
                }
            }
        } catch (JSONException e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] strings = new String[2];
            strings[0] = "LoadData-parsingJsonData()";
            strings[1] = e.getLocalizedMessage();
            errorReportTask.execute(strings);
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body of the form
     * appname=...&packagename=...&brand=...&model=...&apilevel=... . For example, name Frames and
     * version 1.2 give appname=Frames+%281.2%29, because URLEncoder turns spaces into + and
     * parentheses into %28 and %29. Preference keys that are absent fall back to empty strings.
     */
    public final void sendViewReport() {
        try {
            String data = URLEncoder.encode("appname", "UTF-8");
            AppConstant.Companion access = AppConstant.Companion;
            SharedPreferences pref = access.getPref();
            String appName = pref.getString("appname", "");
            pref = access.getPref();
            String version = pref.getString("version", "");
            String value = data + "=" + URLEncoder.encode(appName + " (" + version + ")", "UTF-8");
            data = URLEncoder.encode("packagename", "UTF-8");
            value = value + "&" + data + "=" + URLEncoder.encode(access.getPref().getString("package", ""), "UTF-8");
            data = URLEncoder.encode("brand", "UTF-8");
            value = value + "&" + data + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            data = URLEncoder.encode("model", "UTF-8");
            value = value + "&" + data + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            data = URLEncoder.encode("apilevel", "UTF-8");
            value = value + "&" + data + "=" + URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "UTF-8");
            URL url = new URL("https://reports.example/api/view.php");
            URLConnection connection = url.openConnection();
            // On an HTTP connection, asking for output turns the request into a POST that carries
            // the body written below.
            connection.setDoOutput(true);
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(value);
            writer.flush();
            writer.close();
            // The response body is never read. Getting the stream only waits for the server's
            // reply, which surfaces HTTP errors as IOExceptions caught below.
            InputStream inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            reader.close();
        } catch (Exception e) {
            ErrorReportTask errorReportTask = new ErrorReportTask();
            String[] strings = new String[2];
            strings[0] = "LoadData - SendView";
            strings[1] = e.getLocalizedMessage();
            errorReportTask.execute(strings);
        }
    }

    @Override // android.os.AsyncTask
    public final Boolean doInBackground(String[] params) {
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            String json = fetchAppsJson();
            // Skips parsing when the download failed, because fetchAppsJson returns an empty
            // string in that case.
            if (!TextUtils.isEmpty(json)) {
                parseApps(json);
            }
        } catch (Exception e2) {
            try {
                new ErrorReportTask().execute("LoadData - parseData", e2.getLocalizedMessage());
            } catch (Exception e3) {
                return false;
            }
        }
        try {
            // The report is sent whether or not the load succeeded.
            sendViewReport();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        WelcomeActivity welcomeActivity = this.activity;
        String packageName = welcomeActivity.getPackageName();
        SharedPreferences sharedPreferences = welcomeActivity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer…ame,Context.MODE_PRIVATE)");
        AppConstant.pref = sharedPreferences;
    }
}
