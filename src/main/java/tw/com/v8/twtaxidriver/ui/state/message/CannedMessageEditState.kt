/*
 * Holds Compose-observable state for a screen that lists, adds, deletes and reorders canned
 * messages, and saves every change to the server as a whole replacement list. getCannedMessage
 * loads the list and pageInit wraps each entry in a SelectItem. Each edit action builds a
 * candidate list, sends it through editConnedMessage, and changes the local lists only in its
 * success callback. Drag mode works on a separate copy that either dragEditFinish saves or
 * noActionDragEditFinish drops. Each server-backed edit sets isLoading, and every path through
 * editConnedMessage clears it.
 */
package tw.com.v8.twtaxidriver.ui.state.message

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CannedMessage
import tw.com.v8.twtaxidriver.repository.DispatchWebApiRepository
import tw.com.v8.twtaxidriver.ui.state.common.SelectItem

/**
 * 罐頭訊息編輯狀態管理類別。
 * 負責管理罐頭訊息的編輯狀態、拖曳排序等功能。
 */
class CannedMessageEditState(
    private val dispatchWebApiRepository: DispatchWebApiRepository,
    val setToast: (String) -> Unit,
    private val getSessionID: () -> String?
) {
    /**
     * Only pageInit sets this, to true; nothing here resets it to false.
     */
    var isGetSettingSuccess: Boolean = false
        private set

    /**
     * Holds the list as last loaded or last confirmed by a successful save.
     */
    var nowConnedMessageList: List<CannedMessage> by mutableStateOf(
        emptyList()
    )

    /**
     * Same messages paired with a selection flag; delConnedMessage removes the selected ones.
     */
    var cannedMessageEditList: List<SelectItem<CannedMessage>> by mutableStateOf(
        emptyList()
    )

    /**
     * Empty outside Drag mode; switchDragMode fills it and both drag-finish methods clear it.
     */
    var dragMessageEditList: List<CannedMessage> by mutableStateOf(
        emptyList()
    )

    var editMode: MessageEditMode by mutableStateOf(
        MessageEditMode.Normal
    )

    /**
     * Becomes true when onDragDoneAction fires; it is reset whenever drag mode is entered or left.
     */
    var dragEdit: Boolean by mutableStateOf(
        false
    )
    var isLoading: Boolean by mutableStateOf(
        false
    )

    /**
     * Cleared by switchAddMode and again after a successful add.
     */
    var inputCannedMessage: String by mutableStateOf("")

    /**
     * 初始化頁面資料。
     * 將罐頭訊息列表轉換為可編輯的選項項目。
     *
     * @param list 要初始化的罐頭訊息列表
     */
    fun pageInit(list: List<CannedMessage>) {
        // Fresh SelectItems are built, so no earlier selection survives a reload.
        val cannedMessageEditList = mutableListOf<SelectItem<CannedMessage>>()
        list.forEach {
            cannedMessageEditList.add(SelectItem(initItem = it))
        }
        editMode = MessageEditMode.Normal
        this@CannedMessageEditState.cannedMessageEditList = cannedMessageEditList
        dragMessageEditList = listOf()
        nowConnedMessageList = list
        isGetSettingSuccess = true
    }

    /**
     * 從伺服器獲取預設的罐頭訊息列表。
     *
     * @return 總是返回 false
     */
    suspend fun getCannedMessage(): Boolean {
        // pageInit runs on the IO dispatcher here, so the snapshot state is written from a
        // background thread.
        withContext(Dispatchers.IO) {
            val response =
                dispatchWebApiRepository.getCannedMessage(
                    ApplicationStateManager.driver?.teamId.orEmpty(),
                    sessionId = getSessionID() ?: ""
                )
            // On an unsuccessful response or a null body nothing changes. Exceptions from the
            // request are not caught here and reach the caller.
            if (response.isSuccessful) {
                response.body()?.let {
                    // A null result becomes an empty list, so pageInit still runs and marks the
                    // load as successful.
                    val list = it.result?.cannedMessages ?: emptyList()
                    pageInit(list)
                }
            }
        }

        // The result is false on every path, so callers can learn the outcome only from
        // isGetSettingSuccess and the lists.
        return false
    }

    /**
     * 切換到拖曳編輯模式。
     * 將當前的編輯項目轉換為拖曳列表項目。
     */
    suspend fun switchDragMode() {
        withContext(Dispatchers.IO) {
            val dragList = mutableListOf<CannedMessage>()
            cannedMessageEditList.forEach {
                dragList.add(it.item)
            }
            // Reordering this copy leaves cannedMessageEditList untouched until dragEditFinish
            // saves successfully.
            dragMessageEditList = dragList
            dragEdit = false
            editMode = MessageEditMode.Drag
        }
    }

    /**
     * 切換到新增模式。
     * 清空輸入框內容並設置編輯模式為新增。
     */
    fun switchAddMode() {
        inputCannedMessage = ""
        editMode = MessageEditMode.New
    }

    /**
     * 結束拖曳編輯模式，不執行任何編輯動作。
     * 重置所有相關的狀態。
     */
    fun noActionDragEditFinish() {
        // Nothing was saved, and cannedMessageEditList still has the order it had before.
        editMode = MessageEditMode.Normal
        dragMessageEditList = listOf()
        dragEdit = false
    }

    /**
     * 完成拖曳編輯，將變更儲存到伺服器。
     * 處理拖曳後的訊息順序更新。
     *
     * @param context 用於顯示提示訊息的上下文
     */
    suspend fun dragEditFinish(context: Context) {
        try {
            withContext(Dispatchers.IO) {
                isLoading = true
                // If the save fails, drag mode and the dragged order stay in place, so the user
                // can retry or cancel.
                editConnedMessage(context, dragMessageEditList) {
                    val selectItemList = mutableListOf<SelectItem<CannedMessage>>()
                    val connedMessageList = mutableListOf<CannedMessage>()
                    dragMessageEditList.forEach {
                        selectItemList.add(SelectItem(initItem = it))
                        connedMessageList.add(it)
                    }
                    cannedMessageEditList = selectItemList
                    nowConnedMessageList = connedMessageList
                    editMode = MessageEditMode.Normal
                    dragMessageEditList = listOf()
                    dragEdit = false
                }
            }
        } catch (e: Exception) {

            // Only clears the spinner for errors thrown outside editConnedMessage's own handling;
            // no toast is shown.
            isLoading = false
        }
    }

    /**
     * 刪除選中的罐頭訊息。
     * 將未選中的項目保留並更新到伺服器。
     *
     * @param context 用於顯示提示訊息的上下文
     */
    suspend fun delConnedMessage(context: Context) {
        try {
            withContext(Dispatchers.IO) {
                isLoading = true
                // With A selected and B, C unselected, [B, C] is sent. If nothing is selected, the
                // unchanged list is sent.
                val newEditList =
                    cannedMessageEditList.filter { !it.selected }.map { it.item }.toMutableList()
                editConnedMessage(context, newEditList) {
                    val selectItemList = mutableListOf<SelectItem<CannedMessage>>()
                    val connedMessageList = mutableListOf<CannedMessage>()
                    newEditList.forEach {
                        selectItemList.add(SelectItem(initItem = it))
                        connedMessageList.add(it)
                    }
                    cannedMessageEditList = selectItemList
                    nowConnedMessageList = connedMessageList
                    // The rebuilt SelectItems leave every remaining item unselected.
                    setToast(context.getString(R.string.selection_message_deleted))
                }
            }
        } catch (e: Exception) {

            isLoading = false
        }
    }

    /**
     * 將編輯後的罐頭訊息列表更新到伺服器。
     * 處理更新成功或失敗的情況。
     *
     * @param context 用於顯示提示訊息的上下文
     * @param list 要更新的罐頭訊息列表
     * @param successCallback 更新成功後的回調函數
     */
    private suspend fun editConnedMessage(
        context: Context,
        list: List<CannedMessage>,
        successCallback: () -> Unit
    ) {
        val response: Response<BaseModResponse>
        try {
            // The request carries the full list as the new contents, not a diff.
            response = dispatchWebApiRepository.editCannedMessage(
                ApplicationStateManager.driver?.teamId.orEmpty(),
                list,
                sessionId = getSessionID() ?: ""
            )
        } catch (e: Exception) {
            setToast(context.getString(R.string.exception_occurred_please_try_again))
            log.debug("editConnedMessage e : " + e.message)
            isLoading = false
            return
        }

        try {
            if (response.isSuccessful) {
                response.body()?.let {
                    // Only an explicit false counts as failure; a null isSuccess takes the success
                    // branch.
                    if (it.isSuccess == false) {
                        isLoading = false
                        log.debug("editConnedMessage mes " + it.msg)
                        setToast(it.msg.orEmpty())
                        return
                    } else {
                        log.debug("editConnedMessage success")
                        successCallback()
                        // return@let leaves only the lambda and falls through to clear isLoading
                        // below. The plain returns in the other branches leave the whole function.
                        return@let
                    }

                } ?: run {
                    // 處理 response.body() == null 的情況
                    setToast(context.getString(R.string.exception_occurred_please_try_again))
                    log.debug("editConnedMessage error " + response.message())
                    isLoading = false
                    return
                }

                isLoading = false
            } else {
                // response 失敗的處理
                setToast(context.getString(R.string.exception_occurred_please_try_again))
                log.debug("editConnedMessage not success:  code " + response.code())
                isLoading = false
                return
            }
        } catch (e: Exception) {
            // Also catches anything thrown by successCallback, so a failing local update still
            // clears isLoading.
            setToast(context.getString(R.string.exception_occurred_please_try_again))
            log.debug("editConnedMessage e : " + e.message)
            isLoading = false
            return
        }


    }

    /**
     * 新增新的罐頭訊息。
     * 將新訊息添加到現有列表並更新到伺服器。
     *
     * @param context 用於顯示提示訊息的上下文
     */
    suspend fun newConnedMessage(context: Context) {
        try {
            withContext(Dispatchers.IO) {
                isLoading = true
                // The id is the upper 64 bits of a random UUID, written as a signed decimal
                // string, so it can be negative.
                val message = CannedMessage(
                    uuid = UUID.randomUUID().mostSignificantBits.toString(),
                    message = inputCannedMessage
                )
                val newEditList = mutableListOf<CannedMessage>()
                cannedMessageEditList.forEach { selectItem ->
                    newEditList.add(selectItem.item)
                }
                // The new message goes last. The input is not checked for being empty here.
                newEditList.add(message)
                editConnedMessage(context, newEditList) {
                    // Appends instead of rebuilding, so the selection flags of existing items are
                    // kept.
                    cannedMessageEditList = cannedMessageEditList + SelectItem(initItem = message)
                    nowConnedMessageList = nowConnedMessageList + message
                    editMode = MessageEditMode.Normal
                    inputCannedMessage = ""
                }
            }
        } catch (e: Exception) {
            isLoading = false
        }
    }

    /**
     * 處理拖曳結束的回調。
     * 標記為拖曳編輯狀態。
     */
    fun onDragDoneAction() {
        // Only marks that a drag happened; the new order lives in dragMessageEditList.
        dragEdit = true
    }
}
