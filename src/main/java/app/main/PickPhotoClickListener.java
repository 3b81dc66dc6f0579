package app.main;

import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoSelActivity;
import com.ixritro.naturedualphotoframes.StartActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the photo picker for the first photo.
 */
public final class PickPhotoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        StartActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Both photo-pick listeners use the same request code; only photoSlot differs (1 here, 2
        // for the second), so it is set before the picker starts.
        AppConstant.photoSlot = 1;

        Intent intent = new Intent(activity, PhotoSelActivity.class);

        activity.startActivityForResult(intent, activity.selectPictureRequestCode);
    }
    public final StartActivity activity;
    public PickPhotoClickListener(StartActivity startActivity) {
        activity = startActivity;
    }
}
