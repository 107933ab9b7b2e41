package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a banner ad, shown in the config's banner container.
 */
public class MMBannerAd extends MMAd {

    MMBannerAd(String tagId, MMAdConfig config) {
        super(tagId, config);
    }

    public void show(AdBannerActionListener listener) {
        showInContainer(listener);
    }

    public void destroy() {
        remove();
    }

    public interface AdBannerActionListener extends ContainerAdListener {
        void onAdRenderFail(int code, String message);
    }
}
