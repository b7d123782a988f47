/*
 * Holds one shared AppInfo and one shared AnalyticsTracker as static singletons, created when the
 * class loads and handed out through static getters.
 */
package app.analytics.events;

import tracking.AppInfo;

public abstract class Analytics {
    private static final AppInfo appInfo = new AppInfo("main", "android", "25", "00000000-0000-0000-0000-000000000000");
    private static final AnalyticsTracker tracker = new AnalyticsTracker();

    public static final AnalyticsTracker getTracker() {
        return tracker;
    }

    public static final AppInfo getAppInfo() {
        return appInfo;
    }
}
