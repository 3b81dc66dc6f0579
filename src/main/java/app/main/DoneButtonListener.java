/*
 * Finishes photo editing in PhotoSelActivity. It renders savingLayout into a new ARGB_8888 bitmap
 * of the layout's current size and stores it in the static AppConstant slot chosen by photoSlot.
 * It then returns RESULT_OK, finishes the activity and closes the masks panel. The bitmap travels
 * through the static field rather than the result Intent, so the receiver must read that field.
 * Any exception is reported, and if it happens before setResult the activity stays open.
 */
package app.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoSelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DoneButtonListener implements View.OnClickListener {
    public final PhotoSelActivity activity;

    public DoneButtonListener(PhotoSelActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoSelActivity photoSelActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoSelActivity, "this$0");
        try {
            // Assigned in both branches before the shared draw call.
            Canvas canvas = null;
            // With photoSlot 1 the render goes to firstPhotoBitmap. With any other value it goes to
            // secondPhotoBitmap.
            if (AppConstant.photoSlot == 1) {
                View view2 = photoSelActivity.savingLayout;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                    throw null;
                }
                // createBitmap throws IllegalArgumentException when the width or height is 0, for
                // example before the layout has been measured. No result is set in that case. A
                // 1080 by 1080 layout needs 1080 × 1080 × 4 = 4,665,600 bytes.
                int width = view2.getWidth();
                View view3 = photoSelActivity.savingLayout;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                    throw null;
                }
                Bitmap createBitmap = Bitmap.createBitmap(width, view3.getHeight(), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(layoutforsa… Bitmap.Config.ARGB_8888)");
                // Replaces whatever bitmap this slot held before.
                AppConstant.firstPhotoBitmap = createBitmap;
                View view4 = photoSelActivity.savingLayout;
                if (view4 != null) {
                    canvas = new Canvas(AppConstant.firstPhotoBitmap);
                    // Reuses the click parameter for the layout, so the draw call below renders
                    // savingLayout and not the clicked button.
                    view = view4;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                    throw null;
                }
            } else {
                View view5 = photoSelActivity.savingLayout;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                    throw null;
                }
                int width2 = view5.getWidth();
                View view6 = photoSelActivity.savingLayout;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                    throw null;
                }
                Bitmap createBitmap2 = Bitmap.createBitmap(width2, view6.getHeight(), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap2, "createBitmap(layoutforsa… Bitmap.Config.ARGB_8888)");
                AppConstant.secondPhotoBitmap = createBitmap2;
                View view7 = photoSelActivity.savingLayout;
                if (view7 != null) {
                    canvas = new Canvas(AppConstant.secondPhotoBitmap);
                    view = view7;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                    throw null;
                }
            }
            // Draws the layout and its children at their current positions onto the canvas backed
            // by the chosen bitmap.
            view.draw(canvas);
            // The result is set before finish so it is delivered to the caller.
            photoSelActivity.setResult(Activity.RESULT_OK);
            photoSelActivity.finish();
            // Runs after finish. The flag always ends false, so the next shapes-button click opens
            // the panel. If masksLayout is unassigned the throw is reported, but the activity is
            // already finishing.
            AppConstant.isMasksOpen = false;
            View masksLayout = photoSelActivity.masksLayout;
            if (masksLayout != null) {
                masksLayout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("maskslayout");
                throw null;
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("PhotoSelActivity-donebtn_click", e.getLocalizedMessage());
        }
    }
}
