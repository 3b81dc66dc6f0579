/*
 * Handles a click in SecondActivity by hiding brightLayout and setting the shared
 * AppConstant.pulseRepeat to 2. It then starts BgsActivity for a result under bgRequestCode, so
 * the activity's result handling can tell that reply apart from others.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.BgsActivity;
import com.ixritro.naturedualphotoframes.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundsOpenListener implements View.OnClickListener {
    public final SecondActivity activity;

    public BackgroundsOpenListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SecondActivity secondActivity = this.activity;
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        View view2 = secondActivity.brightLayout;
        // A null field means brightLayout was never assigned. The click then throws
        // UninitializedPropertyAccessException and BgsActivity is not started.
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
            throw null;
        }
        view2.setVisibility(View.GONE);
        AppConstant.pulseRepeat = 2;
        secondActivity.startActivityForResult(new Intent(secondActivity, BgsActivity.class), secondActivity.bgRequestCode);
    }
}
