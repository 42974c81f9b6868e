package tw.com.v8.twtaxidriver.model

import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod

/**
 * A sealed hierarchy with two states. Checking carries only the selected PaymentMethod, while
 * CheckResult adds an error message. Both define value equality by hand, so instances with equal
 * fields compare equal and hash alike. A when over CheckMeterAbnormalStatus can cover both cases
 * without an else branch.
 */
sealed class CheckMeterAbnormalStatus {
    class Checking(val selectPaymentMethod: PaymentMethod) : CheckMeterAbnormalStatus() {
        /**
         * Equality and hash rest on selectPaymentMethod alone.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Checking) return false

            return selectPaymentMethod == other.selectPaymentMethod
        }

        override fun hashCode(): Int {
            return selectPaymentMethod.hashCode()
        }

        override fun toString(): String {
            return "Checking(selectPaymentMethod=$selectPaymentMethod)"
        }

    }

    class CheckResult(
        val selectPaymentMethod: PaymentMethod,
        val errMsg: String
    ) : CheckMeterAbnormalStatus() {
        /**
         * Two results are equal only when both the method and errMsg match. The method is compared
         * first, and any mismatch there returns false straight away.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CheckResult) return false

            if (selectPaymentMethod != other.selectPaymentMethod) return false
            return errMsg == other.errMsg
        }

        override fun hashCode(): Int {
            // Combines the method hash with the errMsg hash using the 31 multiplier. Results for
            // the same method but different messages therefore usually hash differently.
            var result = selectPaymentMethod.hashCode()
            result = 31 * result + errMsg.hashCode()
            return result
        }

        override fun toString(): String {
            return "CheckResult(selectPaymentMethod=$selectPaymentMethod, errMsg=$errMsg)"
        }
    }
}
