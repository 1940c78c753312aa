package com.ironsource.d.g;

/**
 * Stand-in for IronSource's placement (obfuscated name n): where an ad was shown and its reward.
 */
public class n {
    private final String name;
    private final String rewardName;
    private final int rewardAmount;

    public n(String name, String rewardName, int rewardAmount) {
        this.name = name;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public String toString() {
        return "placement name: " + name + ", reward name: " + rewardName + ", reward amount: " + rewardAmount;
    }
}
