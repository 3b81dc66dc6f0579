/*
 * Handles the camera choice in PhotoSelActivity's photo dialog. It makes sure a temp.jpg file
 * exists in the cache directory and exposes it through FileProvider. It then asks a camera app to
 * write the full image to that file under cameraRequestCode, and closes the dialog. Failures are
 * reported and printed, and the dialog stays open.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

import com.ixritro.naturedualphotoframes.PhotoSelActivity;
import com.ixritro.naturedualphotoframes.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CameraCaptureListener implements View.OnClickListener {
    public final PhotoSelActivity activity;
    /**
     * A shared holder, so a dialog stored in element after this listener was built is still
     * reached at click time.
     */
    public final Ref.ObjectRef<AlertDialog> dialog;

    public CameraCaptureListener(PhotoSelActivity activity, Ref.ObjectRef<AlertDialog> dialogHolder) {
        this.activity = activity;
        this.dialog = dialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoSelActivity photoSelActivity = this.activity;
        Ref.ObjectRef<AlertDialog> dialogHolder = this.dialog;
        Intrinsics.checkNotNullParameter(photoSelActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialogHolder, "$dialog");
        try {
            // The path is the same on every click, so each capture overwrites the previous one.
            File file = new File(photoSelActivity.getCacheDir().getAbsolutePath() + "/temp.jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            // The authority string must match a FileProvider declared for the app. Otherwise
            // getUriForFile throws IllegalArgumentException, which the catch reports.
            Uri uri = FileProvider.getUriForFile(photoSelActivity, photoSelActivity.getString(R.string.fileprovider_authorities), file);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the MediaStore.EXTRA_OUTPUT key. With it the camera app writes to the
            // file instead of returning a thumbnail.
            intent.putExtra("output", uri);
            photoSelActivity.startActivityForResult(intent, photoSelActivity.cameraRequestCode);
            // Runs only after the launch succeeded, so a failed launch leaves the dialog showing.
            dialogHolder.element.dismiss();
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - photo_select_dialog-Camera click", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }
}
