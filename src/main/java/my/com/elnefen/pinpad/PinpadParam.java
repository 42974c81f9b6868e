/*
 * Carries the settings for a PIN-entry screen: a plain or styled amount, the currency and where it
 * sits, a PAN token byte array, an OK-button color value, a timeout, a fallback flag, a
 * placeholder count and a message. The constructor is private, so instances come only from the
 * nested Builder. Callers chain setters on Builder.create() and then call build(). build() copies
 * each field across and substitutes defaults for three integers left at zero. The built object
 * exposes only getters.
 */
package my.com.elnefen.pinpad;

import android.text.SpannableString;

public class PinpadParam {

    private SpannableString spannableFormattedAmount;
    private String formattedAmount;
    private String currency;
    private boolean isCurrencyDisplayBack;
    /**
     * Holds the same array reference the caller gave the builder, with no copy on the way in or
     * out, so later writes to that array show through getPanToken().
     */
    private byte[] panToken;
    private int drawableBtnOKColor;
    private int timeout;
    private boolean isFallbackMode;
    private int placeholderCount;
    private String pinEntryMessage;

    private PinpadParam() {
    }

    public SpannableString getSpannableFormattedAmount() {

        return spannableFormattedAmount;
    }

    public String getFormattedAmount() {

        return formattedAmount;
    }

    public String getCurrency() {

        return currency;
    }

    public boolean isCurrencyDisplayBack() {

        return isCurrencyDisplayBack;
    }

    public byte[] getPanToken() {

        return panToken;
    }

    public int getDrawableBtnOKColor() {

        return drawableBtnOKColor;
    }

    public int getTimeout() {

        return timeout;
    }

    public boolean isFallbackMode() {

        return isFallbackMode;
    }

    public int getPlaceholderCount() {

        return placeholderCount;
    }

    public String getPinEntryMessage() {

        return pinEntryMessage;
    }

    public static class Builder {
        private SpannableString spannableFormattedAmount;
        private String formattedAmount;
        private String currency;
        private boolean isCurrencyDisplayBack;
        private byte[] panToken;
        private int drawableBtnOKColor;
        private int timeout;
        private boolean isFallbackMode;
        private int placeholderCount;
        private String pinEntryMessage;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }


        public Builder setSpannableFormattedAmount(SpannableString spannableFormattedAmount) {

            this.spannableFormattedAmount = spannableFormattedAmount;
            return this;
        }

        public Builder setFormattedAmount(String formattedAmount) {

            this.formattedAmount = formattedAmount;
            return this;
        }

        public Builder setCurrency(String currency) {

            this.currency = currency;
            return this;
        }

        public Builder setCurrencyDisplayBack(boolean currencyDisplayBack) {

            isCurrencyDisplayBack = currencyDisplayBack;
            return this;
        }

        public Builder setPanToken(byte[] panToken) {

            this.panToken = panToken;
            return this;
        }

        public Builder setDrawableBtnOKColor(int drawableBtnOKColor) {

            this.drawableBtnOKColor = drawableBtnOKColor;
            return this;
        }

        public Builder setTimeout(int timeout) {

            this.timeout = timeout;
            return this;
        }

        public Builder setFallbackMode(boolean fallbackMode) {

            isFallbackMode = fallbackMode;
            return this;
        }

        public Builder setPlaceholderCount(int placeholderCount) {

            this.placeholderCount = placeholderCount;
            return this;
        }

        public Builder setPinEntryMessage(String pinEntryMessage) {

            this.pinEntryMessage = pinEntryMessage;
            return this;
        }

        public PinpadParam build() {
            PinpadParam obj = new PinpadParam();

            obj.spannableFormattedAmount = this.spannableFormattedAmount;
            obj.formattedAmount = this.formattedAmount;
            obj.currency = this.currency;
            obj.isCurrencyDisplayBack = this.isCurrencyDisplayBack;
            obj.panToken = this.panToken;

            // Zero counts as unset for this and the next two integers, so an explicit 0 cannot be
            // stored. For example, setDrawableBtnOKColor(0) still yields the fixed value -6705889.
            obj.drawableBtnOKColor = this.drawableBtnOKColor == 0 ? -6705889 : this.drawableBtnOKColor;
            // A builder never given a timeout, or given 0, builds with 60, while setTimeout(30)
            // keeps 30. Negative values pass through unchanged.
            obj.timeout = this.timeout == 0 ? 60 : this.timeout;
            obj.isFallbackMode = this.isFallbackMode;

            // Defaults to 4 when unset. PinpadView draws this many empty dots at first and tops
            // the row up to this count while fewer digits are entered.
            obj.placeholderCount = this.placeholderCount == 0 ? 4 : this.placeholderCount;
            obj.pinEntryMessage = this.pinEntryMessage;

            return obj;
        }


    }
}
