/*
 * Click handler for an album item that stores its path in the static AppConstant.currentPath and
 * then asks the adapter's navigator to open it.
 */
package app.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPathListener implements View.OnClickListener {
    public final String path;
    public final AlbumAdapter owner;

    public OpenPathListener(String str, AlbumAdapter albumAdapter) {
        this.path = str;
        this.owner = albumAdapter;
    }

    @Override
    public final void onClick(View view) {
        String str = this.path;
        AlbumAdapter albumAdapter = this.owner;
        Intrinsics.checkNotNullParameter(str, "$path");
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        // onOpen takes no arguments, so the path reaches the navigator only through this field; it
        // has to be written first.
        AppConstant.currentPath = str;
        albumAdapter.navigator.onOpen();
    }
}
