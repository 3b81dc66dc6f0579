/*
 * Closes the main screen's exit dialog on click, using the activity given at construction.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;

        // Throws NullPointerException if the stored activity is null, before the dialog is looked
        // up.
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.getExitDialog().dismiss();
    }
    public final MainActivity activity;
    public DismissDialogClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
