/*
 * Toggles the overlay panel of the editor screen and closes the borders and stickers panels, so
 * the overlay panel is the only one that can be open after a click. Each panel has a static flag
 * in AppConstant and a layout field in ThirdActivity, and the two are set together.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.ThirdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayToggleListener implements View.OnClickListener {
    public final ThirdActivity activity;

    public OverlayToggleListener(ThirdActivity thirdActivity) {
        this.activity = thirdActivity;
    }

    @Override
    public final void onClick(View view) {
        ThirdActivity thirdActivity = this.activity;
        Intrinsics.checkNotNullParameter(thirdActivity, "this$0");
        // AppConstant.isOverlayOpen mirrors whether the overlay panel is open; the flag and the
        // visibility are flipped together so they stay in step.
        if (AppConstant.isOverlayOpen) {
            AppConstant.isOverlayOpen = false;
            View view2 = thirdActivity.overlayLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            } else {
                // Throws if overlayLayout was never assigned; the flag above has already changed
                // by then.
                Intrinsics.throwUninitializedPropertyAccessException("overlayLayout");
                throw null;
            }
        } else {
            AppConstant.isOverlayOpen = true;
            View view3 = thirdActivity.overlayLayout;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("overlayLayout");
                throw null;
            }
        }
        // The other panels close whichever way the overlay went. For example, with borders open, a
        // click shows the overlay and hides borders.
        AppConstant.isBordersOpen = false;
        View view4 = thirdActivity.bordersLayout;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bordersLayout");
            throw null;
        }
        AppConstant.isStickersOpen = false;
        View view5 = thirdActivity.stickersLayout;
        if (view5 != null) {
            view5.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stickersLayout");
            throw null;
        }
    }
}
