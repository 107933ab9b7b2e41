/*
 * Holds the static app keys, channel values and ad slot IDs that the ad and tracking classes read.
 * FeedAdViewModel builds its slot list from these fields, and TrackingData takes its key and
 * channel from them.
 */
package com.belvilin.ads;

public class Constants {
    public static final String SDK_AD_APPKEY = "YOUR_AD_APP_KEY";
    public static final String SDK_APPID = "YOUR_APP_ID";
    public static final String SDK_APPKEY = "YOUR_APP_KEY";
    public static final String FullRewardAd_VIEDO_ID = "YOUR_FULL_REWARD_VIDEO_ID";
    public static final String AD_FEEAD_TAG_ID = "YOUR_FEED_TAG_ID";
    public static final String APP_TD_APPID = "YOUR_TD_APP_ID";
    public static final String APP_TD_CHANNEL = "xiaomi";
    public static final String APP_RY_APPKEY = "YOUR_RY_APP_KEY";
    public static final String APP_RY_CHAAEL = "320110";
    public static final String APP_YM__APPKEY = "YOUR_YM_APP_KEY";
    public static final String APP_YM__CHANNEL = "xiaomi";
    public static final String APP_YM__PUSHSECRET = "";
    public static final String APP_NAME = "颜料王者3v3";
    /**
     * Every other field here is final, but the two reward video tag IDs are not, so other code can
     * reassign them at run time.
     */
    public static String AD_REWARD_VIDEO_TAG_ID = "YOUR_REWARD_VIDEO_TAG_ID";
    public static String AD_REWARD_VIDEO_HORIZONTAL_TAG_ID = "YOUR_REWARD_VIDEO_TAG_ID";
    public static final String AD_BANNER_TAG_ID = "YOUR_BANNER_TAG_ID";
    public static final String Ad_Template_TAG_ID2 ="YOUR_TEMPLATE_TAG_ID2";
    public static final String Ad_Template_TAG_ID = "YOUR_FEED_TAG_ID";
    public static final String INTERSTITIAL_POS_ID2 = "YOUR_INTERSTITIAL_POS_ID";
    public static final String Ad_TemplateBanner_TAG_ID = "YOUR_FEED_TAG_ID";
}
