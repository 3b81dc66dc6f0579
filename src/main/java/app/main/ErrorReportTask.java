/*
 * Sends one error report per execute(tag, message) call, as a form-encoded POST. The body carries
 * the app name and version from AppConstant preferences, the tag as classname, the message as
 * error, and the device brand, model and API level. Returns true once the server reply stream is
 * opened and false on any exception. There is no onPostExecute override here, so a failed report
 * is dropped without notice. Passing fewer than two strings makes the index read throw, which
 * yields false.
 */
package app.main;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReportTask extends AsyncTask<String, Void, Boolean> {
    @Override // android.os.AsyncTask
    public final Boolean doInBackground(String[] strArr) {
        URLConnection urlConnection;
        String[] strings = strArr;
        Intrinsics.checkNotNullParameter(strings, "strings");
        try {
            String s1 = URLEncoder.encode("appname", "UTF-8");
            AppConstant.Companion access = AppConstant.Companion;
            SharedPreferences pref = access.getPref();
            String appName = pref.getString("appname", "");
            pref = access.getPref();
            String version = pref.getString("version", "");
            String value = s1 + "=" + URLEncoder.encode(appName + " (" + version + ")", "UTF-8");
            s1 = URLEncoder.encode("classname", "UTF-8");
            // strings[0] is not passed through String.valueOf, so a null tag makes encode throw
            // and the report is dropped.
            value = value + "&" + s1 + "=" + URLEncoder.encode(strings[0], "UTF-8");
            s1 = URLEncoder.encode("error", "UTF-8");
            // strings[1] comes from getLocalizedMessage and may be null; it is then sent as "null".
            value = value + "&" + s1 + "=" + URLEncoder.encode(String.valueOf(strings[1]), "UTF-8");
            s1 = URLEncoder.encode("brand", "UTF-8");
            value = value + "&" + s1 + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
            s1 = URLEncoder.encode("model", "UTF-8");
            value = value + "&" + s1 + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
            s1 = URLEncoder.encode("apilevel", "UTF-8");
            value = value + "&" + s1 + "=" + URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "UTF-8");
            URL url = new URL("https://reports.example/api/error.php");
            urlConnection = url.openConnection();
            // A 25000 ms (25 s) limit applies to connecting only. Waiting for the reply has no
            // read timeout set here.
            urlConnection.setConnectTimeout(25000);
            urlConnection.setDoOutput(true);
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            writer.write(value);
            writer.flush();
            writer.close();
            // Opening the stream waits for the reply; its body is never read.
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
            rd.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
