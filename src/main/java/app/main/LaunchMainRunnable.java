/*
 * Runnable that moves from the welcome screen to the main screen. It starts MainActivity and then
 * finishes WelcomeActivity, so pressing back does not return to the welcome screen.
 */
package app.main;

import android.content.Intent;

import com.ixritro.naturedualphotoframes.MainActivity;
import com.ixritro.naturedualphotoframes.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchMainRunnable implements Runnable {
    public final WelcomeActivity activity;

    public LaunchMainRunnable(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        WelcomeActivity welcomeActivity = this.activity;
        // Throws if the activity reference is null, before any navigation happens.
        Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
        welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
        welcomeActivity.finish();
    }
}
