/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the other-version BiologyTest calls. There is no ad server, so a load ends with "no fill".
 */
package com.facebook.ads;

/**
 * Ignores code and message, and lacks the SDK's getters.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public AdError(int errorCode, String errorMessage) {
    }
}
