package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for IronSource's integration check. There are no ad network
 * adapters here to check; it logs that it was asked.
 */
public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        Log.d("IronSourceStandIn", "integration check for " + activity.getPackageName());
    }
}
