/*
 * Opens an email compose action filled in with the app name as the subject, a recommendation text
 * carrying a store address, and the image from getShareUri as the attachment.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoActivity;
import com.ixritro.naturedualphotoframes.R;

import kotlin.jvm.internal.Intrinsics;

public final class GmailShareClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public GmailShareClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoActivity, "this$0");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.SUBJECT", photoActivity.getResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", "\n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + photoActivity.getPackageName() + "\n\n");
            // setData clears the text/plain type set above, so the intent is resolved by the
            // mailto: scheme alone, which is what email apps answer to.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.STREAM", photoActivity.getShareUri());
            photoActivity.startActivity(intent);
        } catch (Exception e) {
            // Only the exception message is reported here; the stack trace is not printed.
            new ErrorReportTask().execute("PhotoActivity - gmail", String.valueOf(e.getMessage()));
        }
    }
}
