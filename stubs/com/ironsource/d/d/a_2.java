package com.ironsource.d.d;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for IronSource's integration check (obfuscated name a_2). There are no ad network
 * adapters here to check; it logs that it was asked.
 */
public class a_2 {

    public static void a(Activity activity) {
        Log.d("IronSourceStandIn", "integration check for " + activity.getPackageName());
    }
}
