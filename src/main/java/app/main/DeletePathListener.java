/*
 * Click handler that deletes an album entry. It removes the file or directory tree at the stored
 * path from disk, then drops that path from the adapter's photos and refreshes the list.
 */
package app.main;

import android.view.View;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeletePathListener implements View.OnClickListener {
    public final String path;
    public final AlbumAdapter owner;

    public DeletePathListener(String str, AlbumAdapter albumAdapter) {
        this.path = str;
        this.owner = albumAdapter;
    }

    @Override
    public final void onClick(View view) {
        String str = this.path;
        AlbumAdapter albumAdapter = this.owner;
        Intrinsics.checkNotNullParameter(str, "$path");
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        File file = new File(str);
        // A path that no longer exists skips the disk step but is still removed from the list.
        if (file.exists()) {
            // Deletes the tree bottom-up; the overall success flag is tracked but not used.
            Iterator<File> iterator = FilesKt.walkBottomUp(file).iterator();
            outer:
            while (true) {
                boolean z = true;
                while (iterator.hasNext()) {
                    File file2 = iterator.next();
                    // An entry counts as handled if delete() succeeds or the entry is already
                    // gone. walkBottomUp yields a directory's children before the directory
                    // itself, so the directory is empty when its turn comes.
                    if ((file2.delete() || !file2.exists()) && z) {
                        continue outer;
                    }
                    z = false;
                }
                break;
            }
        }
        // The list entry is removed whether or not every deletion succeeded.
        albumAdapter.photos.remove(str);
        albumAdapter.notifyDataSetChanged();
    }
}
