/*
 * Lists the verification states a document can show on screen.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 *  用來指定文件驗證狀態
 */
enum class DocumentsVerifyState {
    NONE,
    PASSED,
    ERROR,
    VERIFYING
}
