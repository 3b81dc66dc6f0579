/*
 * Sends the saved image straight to one fixed messaging app package if it is installed; otherwise
 * a toast says it is missing. The image comes from PhotoActivity.getShareUri, and the text
 * includes a store address built from this app's package name.
 */
package app.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixritro.naturedualphotoframes.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsappShareClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public WhatsappShareClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoActivity, "this$0");
        if (photoActivity.isPackageInstalled("com.whatsapp")) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                // setPackage sends the intent only to that package, skipping the chooser.
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.STREAM", photoActivity.getShareUri());
                intent.setType("image/png");
                intent.putExtra("android.intent.extra.TEXT", "\n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + photoActivity.getPackageName() + "\n\n");
                // The flag gives the receiving app read access to the shared URI for this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoActivity.startActivity(intent);
            } catch (Exception e) {
                // Errors are printed and passed to ErrorReportTask under a tag for this screen,
                // and the click ends there.
                e.printStackTrace();
                new ErrorReportTask().execute("PhotoActivity - Whatsappshare", String.valueOf(e.getMessage()));
            }
        } else {
            Toast.makeText(photoActivity, "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
        }
    }
}
