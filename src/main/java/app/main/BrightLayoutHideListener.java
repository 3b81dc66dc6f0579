/*
 * Handles a click by hiding SecondActivity's brightLayout. If that field is unassigned, the click
 * throws UninitializedPropertyAccessException, which nothing here catches.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrightLayoutHideListener implements View.OnClickListener {
    public final SecondActivity activity;

    public BrightLayoutHideListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SecondActivity secondActivity = this.activity;
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        // Reads the field at click time, so it sees a layout assigned after this listener was
        // created.
        View view2 = secondActivity.brightLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
            throw null;
        }
    }
}
