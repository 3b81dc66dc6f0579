/*
 * Opens this app's store details page on click. It tries the store app first and, if that app is
 * missing, any handler for the web address. Other failures are reported with a rating-button tag.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.naturedualphotoframes.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RateAppClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            intent.setData(data);
            // Restricting the intent to one package makes startActivity throw
            // ActivityNotFoundException when that package is not installed, which leads to the
            // fallback below.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This retry is outside the try, so if nothing can open the address, its exception
            // propagates instead of being reported.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));

        } catch (Exception e) {
            new ErrorReportTask().execute("MainActivity-ratingBtnClick", e.getLocalizedMessage());
        }
    }
    public final MainActivity activity;
    public RateAppClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
