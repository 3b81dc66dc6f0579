package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoSelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideMasksListener implements View.OnClickListener {
    public final PhotoSelActivity activity;

    public HideMasksListener(PhotoSelActivity photoSelActivity) {
        this.activity = photoSelActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoSelActivity photoSelActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoSelActivity, "this$0");
        // The flag and the visibility change before showPhotoSelectDialog, so the dialog opens with the
        // masks panel already hidden.
        AppConstant.isMasksOpen = false;
        View view2 = photoSelActivity.masksLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        } else {
            // Throws if the layout field was never assigned, so the dialog is not opened.
            Intrinsics.throwUninitializedPropertyAccessException("maskslayout");
            throw null;
        }
        photoSelActivity.showPhotoSelectDialog();
    }
}
