/*
 * Lists the outcome categories that FirmwareUpdateResult maps to its back-on-close and retry
 * flags.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal enum class FirmwareUpdateResultType {
    Success,
    NoNeedUpdate,
    SystemError,
    UsbError,
    Rs232Error,
    Error,
}
