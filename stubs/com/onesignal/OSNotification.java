/*
 * Stand-in for the OneSignal push SDK and its push server, which cannot be had here: only the
 * members this app calls, and openNotification, by which the start or a test opens a pushed
 * notification the way a tap on it does on a phone.
 */
package com.onesignal;

public class OSNotification {
    private final String launchURL;

    OSNotification(String launchURL) {
        this.launchURL = launchURL;
    }

    public String getLaunchURL() {
        return launchURL;
    }
}
