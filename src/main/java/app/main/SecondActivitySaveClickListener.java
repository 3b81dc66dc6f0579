/*
 * Renders SecondActivity's saving layout into a JPEG in the app cache, then opens ThirdActivity.
 * It hides the bright layout, puts the sticker view into saving mode and locks it, and draws the
 * layout into a bitmap of the same size. It then compresses the bitmap at quality 75 and writes it
 * to temp2.jpg. Any exception in these steps is reported, and the next screen is not opened.
 */
package app.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.naturedualphotoframes.SecondActivity;
import com.ixritro.naturedualphotoframes.ThirdActivity;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class SecondActivitySaveClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        SecondActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // This check is outside the try, so a missing brightLayout throws to the caller instead of
        // being reported. Nothing in this method makes the view visible again.
        View bl = activity.brightLayout;
        if (bl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brightLayout");
            throw null;
        }

        bl.setVisibility(View.GONE);

        try {
            // 保存

            StickerView sticker = activity.stickerView;
            if (sticker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            // Saving mode and the lock are both set before the draw, and neither is reset here.
            sticker.setSavingMode(true);

            StickerView sticker2 = activity.stickerView;
            if (sticker2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                throw null;
            }
            sticker2.setLocked(true);

            View layout = activity.savingLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                throw null;
            }

            int h = layout.getWidth();

            View layout2 = activity.savingLayout;
            if (layout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                throw null;
            }

            // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1350 layout needs 5,832,000 bytes. A
            // zero width or height makes createBitmap throw, and the catch below handles it.
            Bitmap bitmap = Bitmap.createBitmap(h, layout2.getHeight(), Bitmap.Config.ARGB_8888);
            View layout3 = activity.savingLayout;

            if (layout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutforsaving");
                throw null;
            }

            layout3.draw(new Canvas(bitmap));

            File file = new File(activity.getCacheDir().getAbsolutePath() + "/temp2.jpg");
            // FileOutputStream truncates an existing file, so each save replaces the previous
            // temp2.jpg.
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

            // Reached only after the stream is flushed and closed.
            activity.startActivity(new Intent(activity, ThirdActivity.class));
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - save", e.getLocalizedMessage());
        }
    }
    public final SecondActivity activity;
    public SecondActivitySaveClickListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }
}
