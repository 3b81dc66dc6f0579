/*
 * Forwards a click to the owning adapter's changeImage callback, passing the index captured when
 * this listener was built.
 */
package app.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndexClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        MaskAdapter adapter = this.owner;
        int index = this.index;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The index is final, so this listener reports the same position on every click.
        adapter.changeImage.onMaskSelected(index);
    }
    public final MaskAdapter owner;
    public final int index;
    public IndexClickListener(MaskAdapter maskAdapter, int i) {
        owner = maskAdapter;
        index = i;
    }
}
