package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

internal class RoadFareInputMixpanelTrack(private val viewModel: MainViewModel) : () -> Unit {
  override fun invoke() {
    // Job ID is always sent as an empty string, keeping the property key present.
    viewModel.sendMixpanelEvent(
        MixpanelEvents.CHECKOUT_AMOUNT_ENTERED.value,
        mapOf(MixpanelPropertyName.JOB_ID.value to ""))
  }
}
