/*
 * Constant integer identifiers for the views of a PIN entry screen: a cancel button, layouts for
 * the amount, keypad and PIN display, and text views for the amount, the currency before and after
 * it, the prompt and a spannable amount.
 */
package my.com.elnefen.sspog;

public final class R$id {
    public static final int pin_entry_cancel_button = 2131362383;
    public static final int pin_entry_layout_amount = 2131362384;
    public static final int pin_entry_layout_keypad = 2131362385;
    public static final int pin_entry_layout_pin_display = 2131362386;
    public static final int pin_entry_layout_spannable_amount = 2131362387;
    public static final int pin_entry_tv_amount = 2131362388;
    public static final int pin_entry_tv_currency_back = 2131362389;
    public static final int pin_entry_tv_currency_front = 2131362390;
    public static final int pin_entry_tv_enter_pin = 2131362391;
    public static final int pin_entry_tv_spannable_amount = 2131362392;
}
