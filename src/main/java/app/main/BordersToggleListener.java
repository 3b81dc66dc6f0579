/*
 * Toggles the borders panel of the editor screen and closes the overlay and stickers panels, so
 * after a click the borders panel is the only one that can be open. Three static flags in
 * AppConstant are kept in step with the visibility of the three matching layout fields of
 * ThirdActivity.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.ThirdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BordersToggleListener implements View.OnClickListener {
    public final ThirdActivity activity;

    public BordersToggleListener(ThirdActivity thirdActivity) {
        this.activity = thirdActivity;
    }

    @Override
    public final void onClick(View view) {
        ThirdActivity thirdActivity = this.activity;
        Intrinsics.checkNotNullParameter(thirdActivity, "this$0");
        // AppConstant.isBordersOpen mirrors whether the borders panel is open; the flag and the
        // visibility are flipped together.
        if (AppConstant.isBordersOpen) {
            AppConstant.isBordersOpen = false;
            View view2 = thirdActivity.bordersLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            } else {
                // Throws if the layout field was never assigned. Flags already changed before the
                // throw stay changed.
                Intrinsics.throwUninitializedPropertyAccessException("bordersLayout");
                throw null;
            }
        } else {
            AppConstant.isBordersOpen = true;
            View view3 = thirdActivity.bordersLayout;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bordersLayout");
                throw null;
            }
        }
        // The other two panels close whichever way the borders panel went. For example, with
        // stickers open, a click opens borders and hides stickers.
        AppConstant.isOverlayOpen = false;
        View view4 = thirdActivity.overlayLayout;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("overlayLayout");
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
