package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Xiaomi mediation ad SDK: an image of an ad, by its address.
 */
public class MMAdImage {
    private final String mUrl;

    public MMAdImage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
