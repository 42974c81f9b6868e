package tw.com.v8.twtaxidriver.ui.state

private fun delayRallarioIcerPayCheck(state: FareState, total: Int) {
    // Always requests the delayed variant of the payment.
    state.rallarioIcerPay(total, delay = true)
}
