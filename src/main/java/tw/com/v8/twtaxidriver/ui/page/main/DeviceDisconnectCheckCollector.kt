/*
 * Flow collector that reruns the device-disconnect icon check on the main bottom sheet's device
 * status, passing the application, whenever its source flow emits; the emitted Boolean is not
 * read.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.flow.FlowCollector
import tw.com.v8.twtaxidriver.ui.page.login.taxiApplication

internal class DeviceDisconnectCheckCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.mainBottomSheetDialogState.deviceStatus.checkDeviceDisconnectTwinkleIcon(
            viewModel.taxiApplication
        )
    }
}
