/*
 * Saves the editor's composed picture as a JPEG and opens the result screen. It first closes the
 * three tool panels and hides the sticker handles so that neither appears in the capture. It then
 * draws layoutForSaving into a bitmap the size of that view and writes it to the app's external
 * pictures folder under a timestamp name. Finally it records the path in AppConstant.currentPath,
 * asks the media scanner to index the file and starts PhotoActivity. A failure in any save step is
 * reported and leaves the screen unchanged.
 */
package app.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoActivity;
import com.ixritro.naturedualphotoframes.ThirdActivity;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageListener implements View.OnClickListener {
    public final ThirdActivity activity;

    public SaveImageListener(ThirdActivity thirdActivity) {
        this.activity = thirdActivity;
    }

    @Override
    public final void onClick(View view) {
        ThirdActivity thirdActivity = this.activity;
        Intrinsics.checkNotNullParameter(thirdActivity, "this$0");
        // Panel closing runs outside the try block, so an unassigned layout field throws out of
        // the click instead of being reported.
        AppConstant.isOverlayOpen = false;
        View view2 = thirdActivity.overlayLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("overlayLayout");
            throw null;
        }
        AppConstant.isBordersOpen = false;
        View view3 = thirdActivity.bordersLayout;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bordersLayout");
            throw null;
        }
        AppConstant.isStickersOpen = false;
        View view4 = thirdActivity.stickersLayout;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stickersLayout");
            throw null;
        }
        try {
            StickerView stickerView = thirdActivity.stickerView;
            if (stickerView != null) {
                // Locking the stickers and hiding their handles before drawing keeps the editing
                // controls out of the saved pixels.
                stickerView.setLocked(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            StickerView stickerView2 = thirdActivity.stickerView;
            if (stickerView2 != null) {
                stickerView2.setHandlesHidden(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            View view5 = thirdActivity.layoutForSaving;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                throw null;
            }
            int width = view5.getWidth();
            View view6 = thirdActivity.layoutForSaving;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                throw null;
            }
            // The bitmap uses the view's current laid-out size at 4 bytes per pixel, so 1080 x
            // 1080 takes about 4.7 MB. A zero width or height makes createBitmap throw, and the
            // catch below handles it.
            Bitmap createBitmap = Bitmap.createBitmap(width, view6.getHeight(), Bitmap.Config.ARGB_8888);
            View view7 = thirdActivity.layoutForSaving;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                throw null;
            }
            // Draws the view and its children onto the bitmap, so the output shows what is laid
            // out on screen.
            view7.draw(new Canvas(createBitmap));
            File externalFilesDir = thirdActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when shared storage is unavailable. This check then
            // throws, and the catch reports it.
            Intrinsics.checkNotNull(externalFilesDir);
            String absolutePath = externalFilesDir.getAbsolutePath();
            File file = new File(absolutePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is 14 timestamp digits plus .jpg, precise to the second. Two saves in the
            // same second get the same name, and FileOutputStream replaces the earlier file.
            String sb2 = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            File file2 = new File(file, sb2);
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            String absolutePath2 = file2.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "file.absolutePath");
            // currentPath is written before the bytes, so it already names the new file while the
            // write is still in progress.
            AppConstant.currentPath = absolutePath2;
            // Quality 75 on a 0 to 100 scale. JPEG has no alpha channel, so transparent areas do
            // not stay transparent.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            String currentPath = AppConstant.currentPath;
            Uri parse = Uri.parse("file://" + new File(currentPath).getAbsolutePath());
            thirdActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", parse));
            // Runs only after the stream is closed and the scan is requested, so the file is
            // complete when the next screen opens.
            thirdActivity.startActivity(new Intent(thirdActivity, PhotoActivity.class));
        } catch (Exception e) {
            new ErrorReportTask().execute("ThirdActivity - save", e.getLocalizedMessage());
        }
    }
}
