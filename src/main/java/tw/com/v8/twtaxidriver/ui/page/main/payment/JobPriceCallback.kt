package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState

class JobPriceCallback(
    private val viewModel: MainViewModel,
    private val job: Job,
    private val fareState: FareState
): () -> Unit{
    override fun invoke() {
        // Nothing is sent when socketHelper is null. The price is read from fareState when this
        // runs, not when it is built.
        viewModel.socketHelper?.jobDeterminePrice(
            missionId = job.id,
            realPrice = fareState.paymentState.inputFare
        )
    }
}
