/*
 * Click handler for one cell of a border picker; it passes a drawable id to the adapter's
 * changeImage callback, with 2 as the second argument.
 */
package app.main;

import android.view.View;

import com.ixritro.naturedualphotoframes.R;

import kotlin.jvm.internal.Intrinsics;

public final class BorderClickListener implements View.OnClickListener {
    public final int position;
    public final BorderAdapter adapter;

    public BorderClickListener(int i, BorderAdapter borderAdapter) {
        this.position = i;
        this.adapter = borderAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.position;
        BorderAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Position 0 sends a transparent drawable instead of reading borders[0]. Any other
        // position i sends borders[i], so i must lie inside the array.
        if (i == 0) {
            adapter.changeImage.accept(R.drawable.transparent25x25, 2);
        } else {
            adapter.changeImage.accept(adapter.borders[i], 2);
        }
    }
}
