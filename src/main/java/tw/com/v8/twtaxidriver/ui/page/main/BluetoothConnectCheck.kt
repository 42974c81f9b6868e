/*
 * Singleton function object that reports the current Bluetooth connection flag held in BLEState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.BLEState

internal object BluetoothConnectCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BLEState.isBluetoothConnect
    }
}
