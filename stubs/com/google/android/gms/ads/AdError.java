/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls. There is no ad server, so every load ends with "no fill" and nothing is shown.
 */
package com.google.android.gms.ads;

/**
 * Drops code and domain, which the SDK's AdError keeps and returns.
 */
public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
