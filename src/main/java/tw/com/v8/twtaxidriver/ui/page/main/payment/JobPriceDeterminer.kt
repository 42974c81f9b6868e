package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState

/**
 * Sends whatever inputFare holds when invoked, not when created. Nothing is sent while
 * socketHelper is null.
 */
internal fun JobPriceDeterminer(viewModel: MainViewModel, job: Job, fareState: FareState): () -> Unit =
    { viewModel.socketHelper?.jobDeterminePrice(job.id, fareState.paymentState.inputFare) }
