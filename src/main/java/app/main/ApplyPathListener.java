/*
 * Click handler for an album item that stores its path in the static AppConstant.currentPath and
 * then asks the adapter's navigator to apply it.
 */
package app.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyPathListener implements View.OnClickListener {
    public final String path;
    public final AlbumAdapter owner;

    public ApplyPathListener(String str, AlbumAdapter albumAdapter) {
        this.path = str;
        this.owner = albumAdapter;
    }

    @Override
    public final void onClick(View view) {
        String str = this.path;
        AlbumAdapter albumAdapter = this.owner;
        Intrinsics.checkNotNullParameter(str, "$path");
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        // onApply takes no arguments, so this static field is how the path reaches the navigator
        // here; it must be set before the call.
        AppConstant.currentPath = str;
        albumAdapter.navigator.onApply();
    }
}
