/*
 * Stand-in for the Play in-app review library (Play Core), which no registry here serves: only the
 * members this app calls. There is no Play Store on this host: a review flow is granted and
 * launched at once, and Play decides nothing (the real API never says whether a dialog showed).
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
