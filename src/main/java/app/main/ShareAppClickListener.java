/*
 * Shares a plain-text recommendation through a system chooser titled "Send to...". The text
 * includes a store link built from this app's package name. Failures are reported under the
 * share-button tag.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            String text = "Hi Friends,\n I recommend you this application to decorate your photos more attractive.\n" +
                    "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            // createChooser shows the app picker every time instead of going straight to a default
            // ACTION_SEND handler.
            context.startActivity(Intent.createChooser(intent, "Send to..."));

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            // The localized message may be null, and that null is what gets reported.
            String name = e.getLocalizedMessage();
            task.execute("MainActivity-shareBtnClick", name);
        }
    }
    public final MainActivity activity;
    public ShareAppClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
