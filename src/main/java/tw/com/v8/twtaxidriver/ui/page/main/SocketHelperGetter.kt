/*
 * Reads MainViewModel.socketHelper on every call and returns the current instance or null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.socket.SocketHelper

class SocketHelperGetter(private val viewModel: MainViewModel) : () -> SocketHelper? {
    override fun invoke(): SocketHelper? {
        return viewModel.socketHelper
    }
}
