package app.resources;

/** How a MobilePay session ended, as SessionListener.onResult hears it. */
public enum MobilePayResult {
    CANCELLED
}
