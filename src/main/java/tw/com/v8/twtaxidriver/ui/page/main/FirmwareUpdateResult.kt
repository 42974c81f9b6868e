/*
 * Pairs an update outcome category with its message and derives the close and retry behaviour from
 * that category.
 */
package tw.com.v8.twtaxidriver.ui.page.main

/**
 * 韌體更新的最終結果（型別安全表示，用以驅動 UI）。
 */
internal data class FirmwareUpdateResult(
    val type: FirmwareUpdateResultType,
    val message: String,
) {
    val shouldBackOnClose: Boolean
        get() = type == FirmwareUpdateResultType.Success || type == FirmwareUpdateResultType.NoNeedUpdate

    val isRetryable: Boolean
        get() = type == FirmwareUpdateResultType.UsbError || type == FirmwareUpdateResultType.Rs232Error
}
