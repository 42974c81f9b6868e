/*
 * Edits an input string owned by the caller: each press reads the text through getInputCallback
 * and writes any accepted result back through outputCallback.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

class HorizontalKeyboardManager (
    private val outputCallback: (String) -> Unit, // 更新輸入框回呼
    private val getInputCallback : () -> String,
    private val maxDigit : Int
) {

    fun inputNumCallback(num: Int) {
        // A 0 pressed on empty input gives "0", which the check below rejects, so the stored input
        // never starts with zero.
        val newResult = (getInputCallback() + num).toInt().toString()
        // 輸入超過設定長度或第一位數為0時－不接受輸入
        if (newResult.length > maxDigit || newResult.startsWith("0")) {
            return
        }
        outputCallback(newResult)
    }

    fun backFunCallback() {
        val newResult = getInputCallback()
        // 只有輸入內容不為空，才執行此功能
        if (newResult.isNotEmpty()){
            outputCallback(newResult.substring(0, newResult.length - 1))
        }
    }

    fun clearCallback() {
        outputCallback("")
    }
}
