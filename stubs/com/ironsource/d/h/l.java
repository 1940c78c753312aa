package com.ironsource.d.h;

import com.ironsource.d.e.c;

/**
 * Stand-in for IronSource's interstitial listener (obfuscated name l).
 */
public interface l {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(c error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(c error);

    void onInterstitialAdClicked();
}
