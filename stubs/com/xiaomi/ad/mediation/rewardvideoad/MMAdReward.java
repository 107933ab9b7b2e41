package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the Xiaomi mediation ad SDK: the reward a watched video earns.
 */
public class MMAdReward {
}
