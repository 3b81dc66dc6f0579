/*
 * Starts AlbumActivity from the main activity on click, using the activity itself as the Context.
 * Any exception thrown while starting it is caught and passed to an error report task with a fixed
 * tag and the exception's message.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.AlbumActivity;
import com.ixritro.naturedualphotoframes.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAlbumClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Context context = this.activity;

        Intrinsics.checkNotNullParameter(context, "this$0");

        try {
            context.startActivity(new Intent(context, AlbumActivity.class));
        } catch (Exception e) {
            // getLocalizedMessage can return null, so the second argument may be null.
            new ErrorReportTask().execute("MainActivity-albumBtnClick", e.getLocalizedMessage());
        }
    }
    public final MainActivity activity;
    public OpenAlbumClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
