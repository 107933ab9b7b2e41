package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a feed (native) ad, whose text and images the app
 * renders itself and whose views it registers for clicks.
 */
public class MMFeedAd extends MMAd {
    /**
     * The pattern of an ad with one large image.
     */
    public static final int PATTERN_LARGE_IMAGE = 1;

    MMFeedAd(String tagId, MMAdConfig config) {
        super(tagId, config);
    }

    public String getDescription() {
        return mConfig.imageWidth + "x" + mConfig.imageHeight + " feed ad of " + mTagId;
    }

    public String getCTAText() {
        return "Open " + mTagId;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage("https://ads.invalid/" + mTagId + "/image_"
                + mConfig.imageWidth + "x" + mConfig.imageHeight + ".png"));
    }

    public MMAdImage getIcon() {
        return new MMAdImage("https://ads.invalid/" + mTagId + "/icon.png");
    }

    public int getPatternType() {
        return PATTERN_LARGE_IMAGE;
    }

    /**
     * Makes the click and call-to-action views report clicks, then reports the ad shown.
     */
    public void registerView(Context context, ViewGroup adContainer, View adContent, List<View> clickViews,
                             List<View> ctaViews, FrameLayout.LayoutParams iconLayoutParams,
                             final FeedAdInteractionListener listener, Object videoListener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(MMFeedAd.this);
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : ctaViews) {
            view.setOnClickListener(click);
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
