/*
 * Reports a tap on one overlay tile to its adapter's changeImage callback. The tile's position is
 * fixed when the listener is built.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.R;

public final class OverlayClickListener implements View.OnClickListener {
    /**
     * 0 picks the transparent drawable. Any other value indexes owner.overlays directly, so it
     * must be below that array's length.
     */
    public final int index;
    public final OverlayAdapter owner;

    public OverlayClickListener(int i, OverlayAdapter overlayAdapter) {
        this.index = i;
        this.owner = overlayAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Position 0 always sends the transparent drawable, so overlays[0] is never read. Other
        // positions index overlays directly. The second argument is always 1.
        if (this.index == 0) {
            OverlayAdapter overlayAdapter = this.owner;
            overlayAdapter.changeImage.accept(R.drawable.transparent25x25, 1);
            return;
        }
        OverlayAdapter overlayAdapter2 = this.owner;
        overlayAdapter2.changeImage.accept(overlayAdapter2.overlays[this.index], 1);
    }
}
