/*
 * Accessibility action that moves a bottom sheet to a fixed state. It holds the sheet's behavior
 * and a target state, and applies that state when the action is performed.
 */
package frames.ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SheetStateListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior<?> behavior;
    public final int state;

    public SheetStateListener(BottomSheetBehavior<?> behavior, int i) {
        this.behavior = behavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        this.behavior.setState(this.state);
        // The action always reports itself as handled, whatever state the sheet was in.
        return true;
    }
}
