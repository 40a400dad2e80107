/*
 * Stand-in for Facebook Audience Network's rewarded video listener (an ad service, not served to
 * this build).
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
