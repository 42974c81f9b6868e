package tw.com.v8.twtaxidriver.old

import kotlinx.coroutines.coroutineScope

/**
 * Socket replies of the older screens that are parsed off the main thread.
 */
internal object SocketHandler {

    /**
     * The money record reply (the ACTION_SOCKET_MONEY_RECORD broadcast's response) goes through
     * handleMoneyRecords; a missing response fails like an unreadable one.
     */
    suspend fun onReceiveMoneyRecord(response: String?, activity: MoneyRecordActivity) = coroutineScope {
        handleMoneyRecords(activity, response ?: "")
    }
}
