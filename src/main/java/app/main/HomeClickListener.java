/*
 * Handles the home button on the result screen. Depending on PhotoActivity.selection, it either
 * goes back to the main screen or simply closes the current one.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.MainActivity;
import com.ixritro.naturedualphotoframes.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public HomeClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoActivity, "this$0");
        try {
            // Only selection 1 goes to MainActivity. Any other value finishes PhotoActivity,
            // leaving whatever sits below it on the back stack.
            if (photoActivity.selection == 1) {
                Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing
                // MainActivity is brought forward, and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                photoActivity.startActivity(intent);
            } else {
                photoActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorReportTask().execute("PhotoActivity - homeClick", String.valueOf(e.getMessage()));
        }
    }
}
