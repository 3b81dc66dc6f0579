/*
 * Marks the second photo slot in shared state, then opens PhotoSelActivity for a result under the
 * start activity's select-picture request code.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.ixritro.naturedualphotoframes.PhotoSelActivity;
import com.ixritro.naturedualphotoframes.StartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PickSecondPhotoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        StartActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // photoSlot 2 marks this pick; the request code is the same as for the first picker.
        AppConstant.photoSlot = 2;

        Intent intent = new Intent(activity, PhotoSelActivity.class);

        // The result is delivered to the start activity's onActivityResult. The request code alone
        // cannot tell the two pickers apart, so the slot value has to be set before this call.
        activity.startActivityForResult(intent, activity.selectPictureRequestCode);
    }
    public final StartActivity activity;
    public PickSecondPhotoClickListener(StartActivity startActivity) {
        activity = startActivity;
    }
}
