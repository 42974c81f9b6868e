/*
 * Carries a remote firmware update's progress percentage and result, both nullable.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal data class RemoteFirmwareUpdateInfo(
    val progressPercent: Int?,
    val result: FirmwareUpdateResult?,
)
