package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK: loads a feed (native) ad.
 */
public class MMAdFeed extends MMAdLoader<MMAdFeed.FeedAdListener> {

    public MMAdFeed(Context context, String tagId) {
        super(context, tagId);
    }

    @Override
    protected void onLoaded(FeedAdListener listener, MMAdConfig config) {
        listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(mTagId, config)));
    }

    @Override
    protected void onError(FeedAdListener listener, MMAdError error) {
        listener.onFeedAdLoadError(error);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
