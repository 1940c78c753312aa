package com.ironsource.d.h;

import com.ironsource.d.e.c;
import com.ironsource.d.g.n;

/**
 * Stand-in for IronSource's rewarded video listener (obfuscated name s).
 */
public interface s {
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(n placement);

    void onRewardedVideoAdShowFailed(c error);

    void onRewardedVideoAdClicked(n placement);
}
