/*
 * Click handler that holds one SecondActivity for its whole life and, on every click, resets that
 * activity's brightness control.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delegates to SecondActivity.setDefaultSeekbarValues. The clicked view is ignored, so any button
 * can share this listener.
 */
public final class BrightnessResetListener implements View.OnClickListener {
    public final SecondActivity activity;

    public BrightnessResetListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SecondActivity secondActivity = this.activity;
        // Throws when the listener was built with null, so the reset never runs.
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        secondActivity.setDefaultSeekbarValues();
    }
}
