/*
 * Adapts MainViewModel.handleAction into a function object that forwards each EnableBtn action
 * raised by the personal screen.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.EnableBtn

internal class PersonalActionHandler(
    private val viewModel: MainViewModel
) : (EnableBtn) -> Unit {
    override fun invoke(action: EnableBtn) {
        viewModel.handleAction(action)
    }
}
