/*
 * Hands out tapToPaySuccess as a function reference bound to this view model.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.Job

internal fun MainViewModel.tapToPaySuccessReference(): (Job?, Int) -> Unit {
    return this::tapToPaySuccess
}
