/*
 * Handles the gallery choice in PhotoSelActivity's photo dialog. It starts an ACTION_PICK request
 * for any image type under galleryRequestCode, then dismisses the dialog. Any exception, such as
 * no app handling the request, is swallowed without a report and leaves the dialog open.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

import com.ixritro.naturedualphotoframes.PhotoSelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PickImageListener implements View.OnClickListener {
    public final PhotoSelActivity activity;
    /**
     * A shared holder, so a dialog assigned to element after construction is still dismissed.
     */
    public final Ref.ObjectRef<AlertDialog> dialog;

    public PickImageListener(PhotoSelActivity activity, Ref.ObjectRef<AlertDialog> dialogHolder) {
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
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            photoSelActivity.startActivityForResult(intent, photoSelActivity.galleryRequestCode);
            dialogHolder.element.dismiss();
        } catch (Exception e) {
        }
    }
}
