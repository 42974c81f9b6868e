package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

internal class RoadFareInputFilterCallback(private val viewModel: MainViewModel) : (String) -> Unit {
  /**
   * Stores the filtered text as is, with no numeric check here.
   */
  override fun invoke(filterStr: String) = viewModel.setRoadFareInput(filterStr)
}
