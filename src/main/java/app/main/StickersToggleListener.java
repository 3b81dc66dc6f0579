/*
 * Toggles the stickers panel of the editor screen and closes the borders and overlay panels, so
 * the stickers panel is the only one that can be open after a click. Static flags in AppConstant
 * track each panel and are changed at the same time as the matching layout's visibility.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.ThirdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StickersToggleListener implements View.OnClickListener {
    public final ThirdActivity activity;

    public StickersToggleListener(ThirdActivity thirdActivity) {
        this.activity = thirdActivity;
    }

    @Override
    public final void onClick(View view) {
        ThirdActivity thirdActivity = this.activity;
        Intrinsics.checkNotNullParameter(thirdActivity, "this$0");
        // AppConstant.isStickersOpen mirrors whether the stickers panel is open; the flag and the
        // visibility are flipped together.
        if (AppConstant.isStickersOpen) {
            AppConstant.isStickersOpen = false;
            View view2 = thirdActivity.stickersLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            } else {
                // Throws if stickersLayout was never assigned; the flag above has already been
                // flipped.
                Intrinsics.throwUninitializedPropertyAccessException("stickersLayout");
                throw null;
            }
        } else {
            AppConstant.isStickersOpen = true;
            View view3 = thirdActivity.stickersLayout;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stickersLayout");
                throw null;
            }
        }
        // Borders and overlay close whichever way stickers went. For example, with the overlay
        // open, a click shows stickers and hides the overlay.
        AppConstant.isBordersOpen = false;
        View view4 = thirdActivity.bordersLayout;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bordersLayout");
            throw null;
        }
        AppConstant.isOverlayOpen = false;
        View view5 = thirdActivity.overlayLayout;
        if (view5 != null) {
            view5.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("overlayLayout");
            throw null;
        }
    }
}
