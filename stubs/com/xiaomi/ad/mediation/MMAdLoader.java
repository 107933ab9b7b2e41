package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Xiaomi mediation ad SDK: what its loaders share. load answers later on the main
 * thread, as a network SDK does: with one ad made from the tag id and the config, or with an error
 * when the tag id is empty or the device reports no active network.
 */
public abstract class MMAdLoader<L> {
    public static final int ERROR_EMPTY_TAG_ID = -1;
    public static final int ERROR_NO_NETWORK = -2;

    public boolean isLoading;
    protected final Context mContext;
    protected final String mTagId;
    private Handler mHandler;

    protected MMAdLoader(Context context, String tagId) {
        mContext = context;
        mTagId = tagId;
    }

    public void onCreate() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void load(final MMAdConfig config, final L listener) {
        isLoading = true;
        final MMAdError error = check();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                if (error != null) {
                    onError(listener, error);
                } else {
                    onLoaded(listener, config);
                }
            }
        });
    }

    private MMAdError check() {
        if (TextUtils.isEmpty(mTagId)) {
            return new MMAdError(ERROR_EMPTY_TAG_ID, "empty tag id");
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new MMAdError(ERROR_NO_NETWORK, "no active network");
        }
        return null;
    }

    protected abstract void onLoaded(L listener, MMAdConfig config);

    protected abstract void onError(L listener, MMAdError error);
}
