/*
 * Holds state for a fare-amount confirmation dialog: the entered amount as observable text, a
 * confirm callback, and optional string resource IDs that override the title, content and button
 * labels. Each getActual method returns its override when one is set, and otherwise the default
 * the caller passes. For example, with no title override, getActualTitleResId(d) returns d.
 * Overrides persist until resetCustomResIds clears all four.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ConfirmInputAmountState {
    var fareInputAmount by mutableStateOf("")
    /**
     * This is a plain property, not Compose state, as are the resource ID fields below, so
     * assigning them never triggers recomposition by itself.
     */
    var confirmCallback: (() -> Unit)? = null

    // 自定義字串資源ID（可為 null，null 表示使用預設）
    private var titleResId: Int? = null
    private var contentResId: Int? = null
    private var confirmButtonTextResId: Int? = null
    private var cancelButtonTextResId: Int? = null

    // 設定自定義標題字串 ID
    fun setTitleResId(titleResId: Int?) {
        this.titleResId = titleResId
    }

    // 設定自定義內容字串 ID
    fun setContentResId(contentResId: Int?) {
        this.contentResId = contentResId
    }

    // 設定自定義確認按鈕文字 ID
    fun setConfirmButtonTextResId(confirmButtonTextResId: Int?) {
        this.confirmButtonTextResId = confirmButtonTextResId
    }

    // 設定自定義取消按鈕文字 ID
    fun setCancelButtonTextResId(cancelButtonTextResId: Int?) {
        this.cancelButtonTextResId = cancelButtonTextResId
    }

    // 取得實際標題字串 ID
    fun getActualTitleResId(defaultResId: Int): Int {
        return titleResId ?: defaultResId
    }

    // 取得實際內容字串 ID
    fun getActualContentResId(defaultResId: Int): Int {
        return contentResId ?: defaultResId
    }

    // 取得實際確認按鈕文字 ID
    fun getActualConfirmButtonTextResId(defaultResId: Int): Int {
        return confirmButtonTextResId ?: defaultResId
    }

    // 取得實際取消按鈕文字 ID
    fun getActualCancelButtonTextResId(defaultResId: Int): Int {
        return cancelButtonTextResId ?: defaultResId
    }

    // 重置所有自定義字串
    fun resetCustomResIds() {
        titleResId = null
        contentResId = null
        confirmButtonTextResId = null
        cancelButtonTextResId = null
    }
}
