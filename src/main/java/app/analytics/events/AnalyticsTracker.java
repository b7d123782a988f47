package app.analytics.events;

/**
 * The tracker Analytics hands out; the tree lacks it, and its callers only create it.
 */
public final class AnalyticsTracker {
}
