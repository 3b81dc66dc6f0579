/*
 * Handles the exit dialog's confirm click by dismissing MainActivity's exit dialog first, then
 * finishing the activity. Dismissing before finish keeps the dialog window from outliving its
 * activity.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.getExitDialog().dismiss();
        mainActivity.finish();
    }
}
