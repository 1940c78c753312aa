package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play's in-app review manager. The store is not rebuilt: the
 * review flow is granted at once, and launching it shows nothing and completes.
 */
public class ReviewManager {
    private static final String TAG = "ReviewStandIn";

    public Task<ReviewInfo> requestReviewFlow() {
        Log.d(TAG, "review flow requested");
        return new Task<>(new ReviewInfo(), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d(TAG, "review flow launched");
        return new Task<>(null, null);
    }
}
