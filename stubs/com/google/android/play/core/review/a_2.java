package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.e.e;

/**
 * Stand-in for Play's in-app review manager (obfuscated name a_2). The store is not rebuilt: the
 * review flow is granted at once, and launching it shows nothing and completes.
 */
public class a_2 {
    private static final String TAG = "ReviewStandIn";

    public e<ReviewInfo> a() {
        Log.d(TAG, "review flow requested");
        return new e<>(new ReviewInfo(), null);
    }

    public e<Void> a(Activity activity, ReviewInfo reviewInfo) {
        Log.d(TAG, "review flow launched");
        return new e<>(null, null);
    }
}
