/*
 * Shows a content-sized dialog for reporting the result of one ad bid round. Choosing loss shows a
 * reason spinner and relabels the button. Clicking the button parses the typed price, calls the
 * win or loss method on the IBiddingAd passed to setBiddingAd, and then closes the dialog.
 */
package com.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bun.miitmdid.R;

/**
 * 竞价广告对话框
 * Dialog for reporting a bidding result: the radio group picks win or loss, and the button
 * sends the matching notification to the ad set through setBiddingAd.
 */
public class BiddingAdExchangeDialog extends AppCompatDialog {

    private final Spinner mSpinner;
    private final TextView mTvAdPrice;
    private final RadioGroup mRadioGroup;
    private final EditText mEtInput;
    private final Button mBtnShowAd;

    /**
     * Null until setBiddingAd runs, and the click handler returns early while it is null.
     */
    private IBiddingAd mBiddingAd;

    public BiddingAdExchangeDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_NoActionBar);
        setContentView(com.jxhy.DyeHard.mi.R.layout.dialog_bidding_ad_exchange);

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mSpinner = findViewById(com.jxhy.DyeHard.mi.R.id.spn_reason);

        mTvAdPrice = findViewById(com.jxhy.DyeHard.mi.R.id.tv_ad_price);

        mRadioGroup = findViewById(com.jxhy.DyeHard.mi.R.id.radio_group);
        mEtInput = findViewById(com.jxhy.DyeHard.mi.R.id.et_input_text);
        // The listener reads mBtnShowAd, which is assigned further down, so this relies on no
        // check change firing before the constructor finishes.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == com.jxhy.DyeHard.mi.R.id.btn_bidding_loss) {
                    mEtInput.setHint("竞争力不足时，竞胜方的出价");

                    // The adapter is built only on the first switch to loss and reused afterwards,
                    // so the selection is reset to the first reason that one time only.
                    if (mSpinner.getAdapter() == null) {
                        mSpinner.setAdapter(new ArrayAdapter<>(getContext(),
                                com.jxhy.DyeHard.mi.R.layout.item_simple_text, com.jxhy.DyeHard.mi.R.id.tv_text,
                                new String[]{"1、竞争力不足", "2、返回超时", "3、无广告或广告错误", "其他"}));
                        mSpinner.setSelection(0);
                    }

                    mSpinner.setVisibility(View.VISIBLE);
                    mBtnShowAd.setText("完成");
                } else {
                    mEtInput.setHint("二价计费价格（非二价默认0）");
                    mSpinner.setVisibility(View.GONE);
                    mBtnShowAd.setText("展示广告");
                }
            }
        });
        mBtnShowAd = findViewById(com.jxhy.DyeHard.mi.R.id.btn_show_ad);
        mBtnShowAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBiddingAd == null) return;
                String input = mEtInput.getText().toString();
                int exPrice = 0;
                try {
                    // Empty input gives 0, and text that is not a number or does not fit in an int
                    // is caught and also leaves 0. For example, "abc" or "99999999999" both send a
                    // price of 0.
                    exPrice = TextUtils.isEmpty(input) ? 0 : Integer.parseInt(input);
                } catch (NumberFormatException ignore) {
                }

                // Any state other than loss checked, including no button checked (-1), is treated
                // as a win.
                if (mRadioGroup.getCheckedRadioButtonId() == com.jxhy.DyeHard.mi.R.id.btn_bidding_loss) {
                    // Spinner positions 0 to 2 map to reasons 1 to 3, and position 3 gives 4,
                    // which becomes 10001. For example, choosing the timeout entry at position 1
                    // sends reason 2.
                    int reason = mSpinner.getSelectedItemPosition() + 1;
                    if (reason > 3) reason = 10001;//其它

                    mBiddingAd.sendLossNotification(reason, exPrice);
                } else {
                    mBiddingAd.sendWinNotification(exPrice);
                }

                dismiss();
            }
        });
    }

    public void setBiddingAd(IBiddingAd biddingAd) {
        mBiddingAd = biddingAd;
        // getPrice is called right away, so biddingAd must not be null here.
        mTvAdPrice.setText("本轮广告出价：" + biddingAd.getPrice());
    }

    /**
     * Implemented by the caller to supply this round's bid price and to receive the result that
     * was picked, with prices passed as plain ints.
     */
    public interface IBiddingAd {
        int getPrice();

        void sendWinNotification(int price);

        /**
         * 竞输通知
         *
         * @param lossReason 输竞的原因
         * @param exPrice    竞胜方的出价
         */
        void sendLossNotification(int lossReason, int exPrice);
    }
}
