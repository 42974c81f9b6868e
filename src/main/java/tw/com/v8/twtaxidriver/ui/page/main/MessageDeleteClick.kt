/*
 * Wraps MainViewModel.deleteMsg as a reusable function object that takes the message to delete.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.IveMsg

internal class MessageDeleteClick(
    private val viewModel: MainViewModel
) : (IveMsg) -> Unit {
    override fun invoke(it: IveMsg) {
        viewModel.deleteMsg(it)
    }
}
