/*
 * Shares the saved image with whichever app the user picks from the system chooser, together with
 * a recommendation text that carries the store address.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoShareClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoShareClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoActivity, "this$0");
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", photoActivity.getShareUri());
            intent.putExtra("android.intent.extra.TEXT", "\n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + photoActivity.getPackageName() + "\n\n");
            intent.setType("image/png");
            // createChooser shows the picker every time, even if the user has set a default app
            // for this send action.
            photoActivity.startActivity(Intent.createChooser(intent, "Send to..."));
        } catch (Exception e) {
            // Failures are only reported; no stack trace is printed and the screen stays as it is.
            new ErrorReportTask().execute("PhotoActivity - moreshare", String.valueOf(e.getMessage()));
        }
    }
}
