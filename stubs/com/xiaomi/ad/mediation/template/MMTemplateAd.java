package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a template ad, rendered into the config's template
 * container.
 */
public class MMTemplateAd extends MMAd {

    MMTemplateAd(String tagId, MMAdConfig config) {
        super(tagId, config);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        listener.onAdLoaded();
        showInContainer(listener);
    }

    public void destroy() {
        remove();
    }

    public interface TemplateAdInteractionListener extends ContainerAdListener {
        void onError(MMAdError error);

        void onAdRenderFailed();

        void onAdLoaded();
    }
}
