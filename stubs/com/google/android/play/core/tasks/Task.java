/*
 * Stand-in for the Play in-app review library (Play Core), which no registry here serves: only the
 * members this app calls. There is no Play Store on this host: a review flow is granted and
 * launched at once, and Play decides nothing (the real API never says whether a dialog showed).
 */
package com.google.android.play.core.tasks;

/** A task that is already complete when it is handed out. */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        // Runs the listener inside this call; Play Core delivers it on the main thread.
        listener.onComplete(this);
        return this;
    }
}
