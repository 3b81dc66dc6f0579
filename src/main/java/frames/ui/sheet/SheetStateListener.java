package frames.ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import k0.f_2;

/**
 * The same state value, fixed at construction, is passed on every call, and the event is always
 * reported as handled.
 */
public final class SheetStateListener implements f_2 {
    public final BottomSheetBehavior<?> behavior;
    public final int state;

    public SheetStateListener(BottomSheetBehavior<?> behavior, int i) {
        this.behavior = behavior;
        this.state = i;
    }

    @Override
    public final boolean a(View view) {
        this.behavior.B(this.state);
        return true;
    }
}
