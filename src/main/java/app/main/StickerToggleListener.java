/*
 * Handles a click by calling setStickerState(true) on SecondActivity's stickerView. It always
 * passes true, so repeated clicks make the same call rather than alternating. An unassigned
 * stickerView throws UninitializedPropertyAccessException, which nothing here catches.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.SecondActivity;
import com.ixritro.stickerview.StickerView;

import kotlin.jvm.internal.Intrinsics;

public final class StickerToggleListener implements View.OnClickListener {
    public final SecondActivity activity;

    public StickerToggleListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SecondActivity secondActivity = this.activity;
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        StickerView stickerView = secondActivity.stickerView;
        if (stickerView != null) {
            stickerView.setStickerState(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
            throw null;
        }
    }
}
