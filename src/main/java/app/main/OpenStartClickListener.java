/*
 * Starts StartActivity from the main activity on click. Any exception thrown while launching is
 * caught and reported under a tag naming the start button.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.MainActivity;
import com.ixritro.naturedualphotoframes.StartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenStartClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Context context = this.activity;

        Intrinsics.checkNotNullParameter(context, "this$0");

        try {
            // An explicit Intent for an activity that is not declared throws
            // ActivityNotFoundException, which the catch below reports.
            context.startActivity(new Intent(context, StartActivity.class));
        } catch (Exception e) {
            new ErrorReportTask().execute("MainActivity-startBtnClick", e.getLocalizedMessage());
        }
    }

    public OpenStartClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
    public final MainActivity activity;
}
