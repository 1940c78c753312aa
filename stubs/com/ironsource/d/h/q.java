package com.ironsource.d.h;

import com.ironsource.d.e.c;

/**
 * Stand-in for IronSource's offerwall listener (obfuscated name q).
 */
public interface q {
    void onOfferwallAvailable(boolean available);

    void onOfferwallOpened();

    void onOfferwallShowFailed(c error);

    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onGetOfferwallCreditsFailed(c error);

    void onOfferwallClosed();
}
