/*
 * Holds six fixed integer resource identifiers for raw resources, one public constant per named
 * resource.
 */
package my.com.elnefen.reader;

public final class R$raw {
    public static final int ca = 2131886080;
    public static final int ca_prod = 2131886081;
    public static final int config = 2131886082;
    public static final int config_sign = 2131886083;
    public static final int crl = 2131886085;
    public static final int crl_prod = 2131886086;
}
