/*
 * Reads MainViewModel.socketHelper afresh on each call rather than caching it; the result may be
 * null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.socket.SocketHelper

internal class MissionPageSocketHelperGetter(private val viewModel: MainViewModel) : () -> SocketHelper? {
    override fun invoke(): SocketHelper? {
        return viewModel.socketHelper
    }
}
