/*
 * Plain snapshot of a MessageWindowState's fields plus the job id, built by the companion factory.
 * Its fields are ordinary values rather than Compose state, so reading them does not trigger
 * recomposition.
 */
package tw.com.v8.twtaxidriver.ui.state.message

data class TempMessageWindowState(
    val jobId: String,
    val isJoinChat: Boolean,
    val messageList: List<MessageRow>,
    val lastDateInfo: DateInfo?,
    val inputText: String,
    val isHasUnReadMsg: Boolean,
    val isNeedScrollToLast: Boolean,
    val isCloseChat: Boolean,
    val isEnableChat: Boolean,
    val isEnableSendCannedMessage: Boolean,
    val isNeedReJoinChat: Boolean,
    val notificationIdList: ArrayList<Int>
) {
    companion object {

        /**
         * Copies each field by reference: messageList is an immutable list, but notificationIdList
         * is the same ArrayList instance, so later addNotificationId calls on the source also
         * appear in this snapshot.
         */
        fun createTempObjFromMessageWindowState(
            jobId: String,
            messageWindowState: MessageWindowState
        ): TempMessageWindowState {
            return TempMessageWindowState(
                jobId,
                messageWindowState.isJoinChat,
                messageWindowState.messageList,
                messageWindowState.lastDateInfo,
                messageWindowState.inputText,
                messageWindowState.isHasUnReadMsg,
                messageWindowState.isNeedScrollToLast,
                messageWindowState.isCloseChat,
                messageWindowState.isEnableChat,
                messageWindowState.isEnableSendCannedMessage,
                messageWindowState.isNeedReJoinChat,
                messageWindowState.notificationIdList
            )
        }
    }
}
