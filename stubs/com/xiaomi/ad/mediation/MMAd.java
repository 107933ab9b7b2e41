package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Xiaomi mediation ad SDK: what its ads share. An ad shows as a solid placeholder
 * with its title and a close word, in a container or full screen in a dialog.
 */
public class MMAd {
    protected final String mTagId;
    protected final MMAdConfig mConfig;
    private View mView;

    protected MMAd(String tagId, MMAdConfig config) {
        mTagId = tagId;
        mConfig = config;
    }

    public String getTitle() {
        return "Ad " + mTagId;
    }

    /**
     * Draws a local placeholder with a fixed title, while the real SDK shows ad content it has
     * requested over the network.
     */
    private View placeholder(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF1565C0);
        view.setOnClickListener(onClick);
        TextView title = new TextView(context);
        title.setText(getTitle());
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        view.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(onClose);
        view.addView(close);
        return view;
    }

    /**
     * What an ad shown in a container reports.
     */
    public interface ContainerAdListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    /**
     * Adds the placeholder to the config's container and reports it shown; a tap on it reports a
     * click, and its close word removes it and reports it dismissed.
     */
    protected void showInContainer(final ContainerAdListener listener) {
        mView = placeholder(mConfig.container.getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                listener.onAdDismissed();
            }
        });
        mConfig.container.addView(mView);
        listener.onAdShow();
    }

    protected void remove() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    /**
     * Shows the placeholder full screen in a dialog that its close word dismisses.
     */
    protected void showDialog(Activity activity, View.OnClickListener onClick, DialogInterface.OnDismissListener onDismiss) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, onClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}
