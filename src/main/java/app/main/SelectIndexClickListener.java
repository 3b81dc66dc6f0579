package app.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on one sticker item to the adapter's selection callback.
 */
public final class SelectIndexClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        StickerAdapter adapter = this.owner;
        int index = this.index;

        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // The position is fixed when the listener is built, so the listener must be rebuilt if the
        // item moves.
        adapter.changeImage.accept(index, 3);
    }
    public final StickerAdapter owner;
    public final int index;
    public SelectIndexClickListener(StickerAdapter stickerAdapter, int i) {
        owner = stickerAdapter;
        index = i;
    }
}
