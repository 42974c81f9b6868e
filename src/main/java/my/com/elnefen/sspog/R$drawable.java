/*
 * Constant integer identifiers for drawable resources: rounded button backgrounds (enabled and
 * disabled), dot images, and PIN clear and tick icons.
 */
package my.com.elnefen.sspog;

public final class R$drawable {
    public static final int custom_btn_bg_round = 2131230919;
    public static final int custom_btn_bg_round_disabled = 2131230920;
    public static final int custom_img_dot = 2131230921;
    public static final int custom_img_dot_placeholder = 2131230922;
    public static final int icn_pin_clear = 2131231106;
    public static final int icn_pin_tick = 2131231107;
}
