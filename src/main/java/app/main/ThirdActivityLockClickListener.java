/*
 * Sets ThirdActivity's sticker view to locked on click; nothing in this listener unlocks it again.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.ThirdActivity;
import com.ixritro.stickerview.StickerView;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdActivityLockClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ThirdActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // A null stickerView means the field was never assigned. The
        // UninitializedPropertyAccessException thrown then is not caught here, so the throw null
        // after it is never reached.
        StickerView sticker = activity.stickerView;
        if (sticker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
            throw null;
        }

        sticker.setLocked(true);
    }
    public final ThirdActivity activity;
    public ThirdActivityLockClickListener(ThirdActivity thirdActivity) {
        activity = thirdActivity;
    }
}
