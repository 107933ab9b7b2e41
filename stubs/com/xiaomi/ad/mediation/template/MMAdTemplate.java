package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK: loads a template ad; isLoading is true from load until
 * the answer.
 */
public class MMAdTemplate extends MMAdLoader<MMAdTemplate.TemplateAdListener> {

    public MMAdTemplate(Context context, String tagId) {
        super(context, tagId);
    }

    @Override
    protected void onLoaded(TemplateAdListener listener, MMAdConfig config) {
        listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(mTagId, config)));
    }

    @Override
    protected void onError(TemplateAdListener listener, MMAdError error) {
        listener.onTemplateAdLoadError(error);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
