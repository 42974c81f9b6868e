/*
 * Stand-in for the NFC card kernel's transaction parameters (my.com.elnefen.ssfasstapsdk), which are not served: the
 * amount and options the host builds a transaction with.
 */
package my.com.elnefen.ssfasstapsdk.transaction;

public class TransactionalParams {
    private String amount;
    private boolean debitOptIn;
    private int waitForUserInputTimeout;
    private KernelConfigurationParams kernelConfig;
    private boolean berTlvMode;

    private TransactionalParams() {
    }

    public String getAmount() {
        return amount;
    }

    public boolean isDebitOptIn() {
        return debitOptIn;
    }

    public int getWaitForUserInputTimeout() {
        return waitForUserInputTimeout;
    }

    public KernelConfigurationParams getKernelConfig() {
        return kernelConfig;
    }

    public boolean isBerTlvMode() {
        return berTlvMode;
    }

    public static class Builder {
        private final TransactionalParams params = new TransactionalParams();

        public static Builder create() {
            return new Builder();
        }

        public Builder setAmount(String amount) {
            params.amount = amount;
            return this;
        }

        public Builder setDebitOptIn(boolean debitOptIn) {
            params.debitOptIn = debitOptIn;
            return this;
        }

        public Builder setWaitForUserInputTimeout(int seconds) {
            params.waitForUserInputTimeout = seconds;
            return this;
        }

        public Builder setKernelConfig(KernelConfigurationParams config) {
            params.kernelConfig = config;
            return this;
        }

        public Builder setBerTlvMode(boolean berTlvMode) {
            params.berTlvMode = berTlvMode;
            return this;
        }

        public TransactionalParams build() {
            return params;
        }
    }
}
