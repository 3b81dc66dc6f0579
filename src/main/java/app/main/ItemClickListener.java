/*
 * Bound to one adapter position when created. A click passes bgDrawables[position] to the
 * adapter's changeImage callback. A position outside the array throws
 * ArrayIndexOutOfBoundsException, which is not caught here.
 */
package app.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final BgsAdapter adapter;

    public ItemClickListener(BgsAdapter bgsAdapter, int i) {
        this.adapter = bgsAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BgsAdapter adapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.changeImage.accept(adapter.bgDrawables[i]);
    }
}
