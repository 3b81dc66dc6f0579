/*
 * Moves from the start screen to SecondActivity only when both shared photo bitmaps are wider than
 * 25 pixels. Otherwise it shows a long toast with the string resource toastinfo3.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixritro.naturedualphotoframes.R;
import com.ixritro.naturedualphotoframes.SecondActivity;
import com.ixritro.naturedualphotoframes.StartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StartSecondActivityClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Context context = this.activity;

        Intrinsics.checkNotNullParameter(context, "this$0");

        // Width is the only test: a width of 25 fails and 26 passes. Both bitmaps must pass, and
        // heights are never checked.
        if (AppConstant.firstPhotoBitmap.getWidth() > 25 && AppConstant.secondPhotoBitmap.getWidth() > 25) {
            context.startActivity(new Intent(context, SecondActivity.class));
        } else {
            Toast.makeText(context, context.getString(R.string.toastinfo3), Toast.LENGTH_LONG).show();
        }
    }

    public StartSecondActivityClickListener(StartActivity startactivity) {
        activity = startactivity;
    }

    public final StartActivity activity;
}
