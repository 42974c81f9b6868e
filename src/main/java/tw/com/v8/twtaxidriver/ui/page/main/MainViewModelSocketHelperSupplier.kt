/*
 * Returns a lambda that reads socketHelper at each call, not once.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.socket.SocketHelper

internal fun MainViewModel.socketHelperSupplier(): () -> SocketHelper? {
    return { socketHelper }
}
