/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls. There is no ad server, so every load ends with "no fill" and nothing is shown.
 */
package com.google.android.gms.ads;

/**
 * noFill is this stub's own; the SDK has no such factory.
 */
public class LoadAdError extends AdError {
    /** What every load gets here: no ad server answers. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
