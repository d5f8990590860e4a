/*
 * AppSettings.showConsent calls this once the user has picked an ad consent option.
 */
package consent;

/** Told when the user's ad consent has changed. */
public interface Callback {
    void onConsentUpdated();
}
