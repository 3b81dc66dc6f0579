/*
 * Sends the saved image straight to one fixed photo app package when it is installed, or shows a
 * toast saying it is missing. The stream comes from PhotoActivity.getShareUri, and the text
 * carries a store address built from this app's package name.
 */
package app.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixritro.naturedualphotoframes.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InstagramShareClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public InstagramShareClickListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoActivity, "this$0");
        if (photoActivity.isPackageInstalled("com.instagram.android")) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", photoActivity.getShareUri());
                intent.setType("image/png");
                // setPackage limits the send to that one package, so no chooser appears.
                intent.setPackage("com.instagram.android");
                intent.putExtra("android.intent.extra.TEXT", "\n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + photoActivity.getPackageName() + "\n\n");
                // Grants the receiver read access to the URI for this intent only.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoActivity.startActivity(intent);
            } catch (Exception e) {
                // Errors are printed and reported under a tag for this screen and action, and
                // nothing else happens on that click.
                e.printStackTrace();
                new ErrorReportTask().execute("PhotoActivity - Instashare", String.valueOf(e.getMessage()));
            }
        } else {
            Toast.makeText(photoActivity, "Instagram is not installed in your mobile.", Toast.LENGTH_SHORT).show();
        }
    }
}
