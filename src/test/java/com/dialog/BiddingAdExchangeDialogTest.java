/*
 * Drives BiddingAdExchangeDialog through its views. It shows the price from IBiddingAd, and its
 * show-ad button sends either a win with the typed price or a loss with the chosen reason, then
 * closes. Notifications are collected as strings in sent, so a single list shows the order of
 * several dialogs' results.
 */
package com.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jxhy.DyeHard.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiddingAdExchangeDialogTest {
    private Activity activity;
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BiddingAdExchangeDialog show() {
        BiddingAdExchangeDialog dialog = new BiddingAdExchangeDialog(activity);
        dialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public int getPrice() {
                return 250;
            }

            @Override
            public void sendWinNotification(int price) {
                sent.add("win " + price);
            }

            @Override
            public void sendLossNotification(int lossReason, int exPrice) {
                sent.add("loss " + lossReason + " " + exPrice);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Types the price into the input box and clicks the button that ends the dialog.
     */
    private void finish(BiddingAdExchangeDialog dialog, String price) {
        ((EditText) dialog.findViewById(R.id.et_input_text)).setText(price);
        dialog.findViewById(R.id.btn_show_ad).performClick();
    }

    @Test
    public void winSendsThePriceAndCloses() {
        BiddingAdExchangeDialog dialog = show();
        // The price label takes its number from getPrice, which is 250 here.
        assertEquals("本轮广告出价：250", ((TextView) dialog.findViewById(R.id.tv_ad_price)).getText().toString());
        finish(dialog, "120");
        assertEquals("[win 120]", sent.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lossSendsTheReasonAndAnEmptyOrBadPriceIsZero() {
        BiddingAdExchangeDialog dialog = show();
        ((RadioButton) dialog.findViewById(R.id.btn_bidding_loss)).setChecked(true);
        Spinner reasons = dialog.findViewById(R.id.spn_reason);
        // Choosing loss makes the reason spinner visible.
        assertEquals(View.VISIBLE, reasons.getVisibility());
        finish(dialog, "");

        dialog = show();
        ((RadioButton) dialog.findViewById(R.id.btn_bidding_loss)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spn_reason)).setSelection(3);
        finish(dialog, "abc");
        // An empty price and the text abc both give 0. Reason 1 comes from the spinner's default
        // choice and 10001 from the choice at position 3.
        assertEquals("[loss 1 0, loss 10001 0]", sent.toString());
    }

    @Test
    public void clickBeforeTheAdIsSetDoesNothing() {
        BiddingAdExchangeDialog dialog = new BiddingAdExchangeDialog(activity);
        dialog.show();
        finish(dialog, "120");
        // With no IBiddingAd set, the click neither sends anything nor closes the dialog.
        assertTrue(dialog.isShowing());
    }
}
