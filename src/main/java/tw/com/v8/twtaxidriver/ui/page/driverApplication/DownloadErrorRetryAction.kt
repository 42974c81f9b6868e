package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Retry callback that only opens the download page and requests nothing itself.
 */
private class DownloadErrorRetryAction(
    private val toDownloadPage: () -> Unit
) : () -> Unit {
    override fun invoke() {
        toDownloadPage()
    }
}
