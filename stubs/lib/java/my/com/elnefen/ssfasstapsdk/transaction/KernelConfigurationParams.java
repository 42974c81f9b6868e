/*
 * Stand-in for the NFC card kernel's configuration (my.com.elnefen.ssfasstapsdk), which is not served: it holds the
 * terminal's settings the host sets.
 */
package my.com.elnefen.ssfasstapsdk.transaction;

import java.util.LinkedHashMap;

public class KernelConfigurationParams {
    private LinkedHashMap<Integer, Long> terminalCVMLimit;
    private String terminalCountryCode;
    private String transactionCurrencyCode;
    private String transactionCurrencyExponent;

    public void setTerminalCVMLimit(LinkedHashMap<Integer, Long> limit) {
        this.terminalCVMLimit = limit;
    }

    public LinkedHashMap<Integer, Long> getTerminalCVMLimit() {
        return terminalCVMLimit;
    }

    public void setTerminalCountryCode(String code) {
        this.terminalCountryCode = code;
    }

    public String getTerminalCountryCode() {
        return terminalCountryCode;
    }

    public void setTransactionCurrencyCode(String code) {
        this.transactionCurrencyCode = code;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyExponent(String exponent) {
        this.transactionCurrencyExponent = exponent;
    }

    public String getTransactionCurrencyExponent() {
        return transactionCurrencyExponent;
    }
}
