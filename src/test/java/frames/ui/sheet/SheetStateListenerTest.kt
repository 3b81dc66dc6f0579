/*
 * Checks that SheetStateListener.perform moves its BottomSheetBehavior to the state it was given
 * and returns true. A new behaviour starts collapsed, so reaching the expanded state shows that
 * perform changed it.
 */
package frames.ui.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 23: the accessibility command moves the bottom sheet to its state. */
@RunWith(RobolectricTestRunner::class)
class SheetStateListenerTest {

    @Test
    fun performMovesTheSheetToTheGivenState() {
        val behavior = BottomSheetBehavior<View>()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)
        assertTrue(SheetStateListener(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(View(RuntimeEnvironment.getApplication()), null))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
    }
}
