/*
 * Click handler that passes one app entry to its adapter's navigator. Each instance is bound to
 * the adapter and to the AppInfo it was created with, and a click sends that AppInfo to
 * onAppClick.
 */
package app.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AppLaunchListener implements View.OnClickListener {
    public final AppsAdapter owner;
    public final AppInfo app;

    public AppLaunchListener(AppsAdapter appsAdapter, AppInfo appInfo) {
        this.owner = appsAdapter;
        this.app = appInfo;
    }

    @Override
    public final void onClick(View view) {
        AppsAdapter appsAdapter = this.owner;
        AppInfo appInfo = this.app;
        // These checks throw if either captured reference is null, so onAppClick is never reached
        // with a null app.
        Intrinsics.checkNotNullParameter(appsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(appInfo, "$app");
        appsAdapter.navigator.onAppClick(appInfo);
    }
}
