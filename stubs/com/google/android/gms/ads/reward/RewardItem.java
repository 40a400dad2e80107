/*
 * Stand-in for AdMob's reward (an ad service, not served to this build).
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
