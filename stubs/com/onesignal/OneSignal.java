/*
 * Stand-in for the OneSignal push SDK and its push server, which cannot be had here: only the
 * members this app calls, and openNotification, by which the start or a test opens a pushed
 * notification the way a tap on it does on a phone.
 */
package com.onesignal;

import android.content.Context;

/**
 * initWithContext and setAppId do nothing; openNotification reaches only the last handler set, and
 * with none set the tap is lost.
 */
public class OneSignal {
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static OSNotificationOpenedHandler openedHandler;

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /** A tap on a pushed notification that carries this launch address. */
    public static void openNotification(String launchUrl) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(launchUrl)));
        }
    }
}
