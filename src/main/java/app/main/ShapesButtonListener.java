/*
 * Handles a click in PhotoSelActivity by showing or hiding its masksLayout. The flag is static, so
 * all listeners and activities share it, and DoneButtonListener resets it to false. Starting from
 * false, one click sets true and shows the layout, and the next sets false and hides it. The flag
 * changes before the field check. An unassigned layout therefore flips the flag without changing
 * visibility, and the exception is reported.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoSelActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that toggles the masks layout. AppConstant.isMasksOpen holds the current open
 * state and is flipped on every click.
 */
public final class ShapesButtonListener implements View.OnClickListener {
    public final PhotoSelActivity activity;

    public ShapesButtonListener(PhotoSelActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoSelActivity photoSelActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoSelActivity, "this$0");
        try {
            if (AppConstant.isMasksOpen) {
                AppConstant.isMasksOpen = false;
                View masksLayout = photoSelActivity.masksLayout;
                if (masksLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("maskslayout");
                    throw null;
                }
                masksLayout.setVisibility(View.GONE);
                return;
            }
            AppConstant.isMasksOpen = true;
            View masksLayout2 = photoSelActivity.masksLayout;
            if (masksLayout2 != null) {
                masksLayout2.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("maskslayout");
                throw null;
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("PhotoSelActivity-shapesBtn-click", e.getLocalizedMessage());
        }
    }
}
