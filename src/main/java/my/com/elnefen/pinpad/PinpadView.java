/*
 * Builds the PIN-entry screen as a FrameLayout. On construction it copies values out of a
 * PinpadParam, inflates the pinpad layout, fills in the amount and message, draws a row of empty
 * PIN dots and embeds an SSPinpadLayout keypad. The keypad reports presses to
 * keypadViewDidOnClicked with only the current PIN length, and that method redraws the dot row.
 * The layout fields are assigned in initUI and read later by that callback. The cancel button
 * hands off to the SSPOGService singleton.
 */
package my.com.elnefen.pinpad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.com.elnefen.common.util.ScreenUtil;
import my.com.elnefen.sspog.R$drawable;
import my.com.elnefen.sspog.R$id;
import my.com.elnefen.sspog.R$layout;

import sspog.KeypadViewDelegate;
import sspog.SSPOGService;
import sspog.SSPinpadLayout;

public class PinpadView extends FrameLayout implements KeypadViewDelegate {
    //region : Variable

    private LinearLayout layoutSpannableAmount;
    private LinearLayout layoutAmount;
    private TextView tvPINEntryMessage;
    private ImageButton btnCancel;
    private LinearLayout layoutPin;
    private LinearLayout layoutKeypad;

    private Context parentContext;
    private SpannableString spannableAmount;
    private String amount;
    private String currency;
    private boolean currencyDisplayBack;
    private int drawableBtnOKColor;
    private boolean isFallbackMode;
    private int placeholderCount;
    private String pinEntryMessage;

    private byte[] panToken;

    /**
     * Sizes in dp that setImgDotLayoutParam applies to both the width and the height of each PIN
     * dot, picked by screen-size bucket.
     */
    private final int btnHeightDefaultInDp = 20,
            btnHeightSW360InDp = 24,
            btnHeightSW600InDp = 40;

    //endregion

    //region : Constructor

    public PinpadView(Context context, PinpadParam pinpadParam) {

        super(context);

        // Every value is copied here before initUI runs, because initUI reads these fields rather
        // than the param object.
        this.parentContext = context;
        this.spannableAmount = pinpadParam.getSpannableFormattedAmount();
        this.amount = pinpadParam.getFormattedAmount();
        this.panToken = pinpadParam.getPanToken();
        this.currency = pinpadParam.getCurrency();
        this.currencyDisplayBack = pinpadParam.isCurrencyDisplayBack();
        this.drawableBtnOKColor = pinpadParam.getDrawableBtnOKColor();
        this.isFallbackMode = pinpadParam.isFallbackMode();
        this.placeholderCount = pinpadParam.getPlaceholderCount();
        this.pinEntryMessage    = pinpadParam.getPinEntryMessage();

        this.initUI();

    }

    //endregion

    //region : UI Functions

    private void initUI() {
        // Inflating into this attaches the layout's views as children, which the findViewById
        // calls below depend on.
        LayoutInflater inflater = (LayoutInflater) parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R$layout.view_pinpad, this);

        layoutAmount = (LinearLayout) this.findViewById(R$id.pin_entry_layout_amount);
        layoutSpannableAmount = (LinearLayout) this.findViewById(R$id.pin_entry_layout_spannable_amount);
        tvPINEntryMessage = (TextView) this.findViewById(R$id.pin_entry_tv_enter_pin);

        // A non-empty styled amount wins and the plain amount row is hidden. Otherwise, including
        // null or empty, the plain amount is shown with the currency in the back or front slot
        // according to currencyDisplayBack.
        if(this.spannableAmount!=null && this.spannableAmount.length()>0) {
            layoutSpannableAmount.setVisibility(VISIBLE);
            layoutAmount.setVisibility(GONE);

            TextView tvSpannableAmount = (TextView) findViewById(R$id.pin_entry_tv_spannable_amount);
            tvSpannableAmount.setText(this.spannableAmount);
        } else {
            layoutSpannableAmount.setVisibility(GONE);
            layoutAmount.setVisibility(VISIBLE);

            TextView tvAmount = (TextView) findViewById(R$id.pin_entry_tv_amount);
            tvAmount.setText(this.amount);

            if (currencyDisplayBack) {
                TextView tvCcy = (TextView) findViewById(R$id.pin_entry_tv_currency_back);
                tvCcy.setText(this.currency);
                tvCcy.setVisibility(VISIBLE);
            } else {
                TextView tvCcy = (TextView) findViewById(R$id.pin_entry_tv_currency_front);
                tvCcy.setText(this.currency);
                tvCcy.setVisibility(VISIBLE);
            }
        }

        // Only a non-empty message replaces the text. Null or empty leaves whatever the inflated
        // layout supplies.
        if(this.pinEntryMessage!=null && this.pinEntryMessage.length()>0) {
            tvPINEntryMessage.setText(this.pinEntryMessage);
        }

        btnCancel = (ImageButton) this.findViewById(R$id.pin_entry_cancel_button);

        btnCancel.setEnabled(true);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCancelPinClicked(v);
            }
        });

        layoutPin = (LinearLayout) this.findViewById(R$id.pin_entry_layout_pin_display);
        // One LayoutParams instance, with 8dp left and right margins, is shared by every dot. With
        // the default placeholderCount of 4, the row starts as four placeholder dots.
        LinearLayout.LayoutParams imgDotLayoutParam = setImgDotLayoutParam();
        imgDotLayoutParam.setMargins((int) ScreenUtil.dpToPixels(parentContext, 8), 0, (int) ScreenUtil.dpToPixels(parentContext, 8), 0);
        for (int i = 0; i < placeholderCount; i++) {
            ImageView img = new ImageView(parentContext);
            img.setLayoutParams(imgDotLayoutParam);
            img.setImageDrawable(parentContext.getResources().getDrawable(R$drawable.custom_img_dot_placeholder));
            layoutPin.addView(img);
        }


        layoutKeypad = (LinearLayout) this.findViewById(R$id.pin_entry_layout_keypad);

        // The keypad gets this view as its delegate so presses reach keypadViewDidOnClicked. It is
        // configured with the tick and clear icons, the OK color, a white background drawable and
        // the fallback flag, drawn with the PAN token, and only then added to the keypad
        // container.
        SSPinpadLayout sspinpadLayout = new SSPinpadLayout(parentContext);
        sspinpadLayout.setDelegate(this);
        sspinpadLayout.setKeypadViewDrawable(R$drawable.icn_pin_tick, this.drawableBtnOKColor, R$drawable.icn_pin_clear, new ColorDrawable(Color.WHITE), isFallbackMode);

        sspinpadLayout.drawUI(panToken);

        layoutKeypad.addView(sspinpadLayout);

    }

    /**
     * Picks a dot size from ScreenUtil.getDeviceScreenInfo: 600 or more gives 40dp, under 360
     * gives 20dp, and anything in between gives 24dp, so 480 gives 24dp. Each dot also gets a
     * layout weight of 1.
     */
    private LinearLayout.LayoutParams setImgDotLayoutParam() {
        float screenInfo = ScreenUtil.getDeviceScreenInfo(parentContext, 1300);
        if(screenInfo >= 600) {
            return new LinearLayout.LayoutParams((int) ScreenUtil.dpToPixels(parentContext, btnHeightSW600InDp), (int) ScreenUtil.dpToPixels(parentContext, btnHeightSW600InDp), 1.0f);
        } else if(screenInfo < 360){
            return new LinearLayout.LayoutParams((int) ScreenUtil.dpToPixels(parentContext, btnHeightDefaultInDp), (int) ScreenUtil.dpToPixels(parentContext, btnHeightDefaultInDp), 1.0f);
        } else {
            return new LinearLayout.LayoutParams((int) ScreenUtil.dpToPixels(parentContext, btnHeightSW360InDp), (int) ScreenUtil.dpToPixels(parentContext, btnHeightSW360InDp), 1.0f);
        }
    }

    //endregion

    //region : Keypad Listener

    @Override
    public void keypadViewDidOnClicked(int pinLength) {


        // Rebuilds the whole row on each callback rather than updating single dots, so the row
        // matches pinLength whether the length rose or fell.
        layoutPin.removeAllViews();

        layoutPin.setWeightSum(pinLength);

        LinearLayout.LayoutParams imgDotLayoutParam = setImgDotLayoutParam();
        imgDotLayoutParam.setMargins((int) ScreenUtil.dpToPixels(parentContext, 8), 0, (int) ScreenUtil.dpToPixels(parentContext, 8), 0);
        for (int i = 0; i < pinLength; i++) {
            ImageView img = new ImageView(parentContext);
            img.setLayoutParams(imgDotLayoutParam);
            img.setImageDrawable(parentContext.getResources().getDrawable(R$drawable.custom_img_dot));
            layoutPin.addView(img);
        }

        // Pads with placeholders up to placeholderCount. With 4 placeholders and pinLength 2, the
        // row is two filled dots then two empty ones. With pinLength 6, it is six filled dots and
        // no padding.
        if(pinLength<placeholderCount) {
            for (int i = 0; i < placeholderCount - pinLength; i++) {
                ImageView img = new ImageView(parentContext);
                img.setLayoutParams(imgDotLayoutParam);
                img.setImageDrawable(parentContext.getResources().getDrawable(R$drawable.custom_img_dot_placeholder));
                layoutPin.addView(img);
            }
        }
    }

    //endregion

    //region : Button Listener

    public void btnCancelPinClicked(View v) {
        // Cancellation is left to the SSPOGService singleton, and this view does not remove or
        // reset itself here.
        SSPOGService.getInstance().cancelPinSDK();
    }

    //endregion

}
