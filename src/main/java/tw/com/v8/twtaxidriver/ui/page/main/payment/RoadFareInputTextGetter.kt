package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

class RoadFareInputTextGetter(
    private val viewModel: MainViewModel
) : () -> String {

    /**
     * Reads viewModel.roadFareInput anew on every call rather than capturing it.
     */
    override fun invoke(): String = viewModel.roadFareInput
}
