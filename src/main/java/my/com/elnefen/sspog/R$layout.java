/*
 * Holds one constant integer identifier, for the PIN pad layout.
 */
package my.com.elnefen.sspog;

public final class R$layout {
    public static final int view_pinpad = 2131558634;
}
