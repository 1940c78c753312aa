package com.google.android.play.core.review;

import android.content.Context;

/**
 * Stand-in for Play's in-app review manager factory (obfuscated name b).
 */
public class b {

    public static a_2 a(Context context) {
        return new a_2();
    }
}
