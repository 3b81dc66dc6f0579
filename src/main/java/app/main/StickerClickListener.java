/*
 * Holds one StickerAdapter and one drawable id. A click passes the id with type 3 to the adapter's
 * changeImage, and ThirdActivity's listener adds type 3 as a new sticker.
 */
package app.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on one sticker item to the adapter's selection callback.
 */
public final class StickerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        StickerAdapter adapter = this.owner;
        int stickerId = this.stickerId;

        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // The sticker id is fixed when the listener is built, so the listener must be rebuilt if the
        // item moves.
        adapter.changeImage.accept(stickerId, 3);
    }
    public final StickerAdapter owner;
    /**
     * A drawable resource id, passed on unchanged.
     */
    public final int stickerId;
    public StickerClickListener(StickerAdapter stickerAdapter, int i) {
        owner = stickerAdapter;
        stickerId = i;
    }
}
