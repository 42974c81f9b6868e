package tw.com.v8.twtaxidriver.ui.state

private class CallTimeOut6302PayingReset(private val state: FareState) : () -> Unit {
    override fun invoke() {
        // Only clears the paying flag; no call or message follows.
        state.viewModel.payingByMID = false
    }
}
