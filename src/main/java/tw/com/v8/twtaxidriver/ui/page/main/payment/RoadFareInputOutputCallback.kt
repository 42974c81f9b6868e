package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

/**
 * Passes the entered text to the view model unchanged, without parsing it.
 */
internal class RoadFareInputOutputCallback(private val viewModel: MainViewModel) :
  (String) -> Unit {
  override fun invoke(result: String) {
    viewModel.setRoadFareInput((result))
  }
}
