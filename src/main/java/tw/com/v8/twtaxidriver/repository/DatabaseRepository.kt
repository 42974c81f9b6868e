/*
 * Wraps the message DAO of AppDatabase. Updates and deletes return RxJava Singles with the Int the
 * DAO reports, deleteAllMsg suspends, and queries return LiveData filtered by owner. Each method
 * calls db.msgDao() anew and keeps no state of its own.
 */
package tw.com.v8.twtaxidriver.repository

import androidx.lifecycle.LiveData

import io.reactivex.rxjava3.core.Single

import tw.com.v8.twtaxidriver.database.AppDatabase
import tw.com.v8.twtaxidriver.model.IveMsg

class DatabaseRepository(private val db: AppDatabase) {

    fun updateMsg(msg: IveMsg): Single<Int> = db.msgDao().update(msg)

    fun updateMsgList(msgList: List<IveMsg>): Single<Int> = db.msgDao().updateList(msgList)

    fun deleteMsg(msg: IveMsg): Single<Int> = db.msgDao().delete(msg)

    fun deleteMsgList(msgList: List<IveMsg>): Single<Int> = db.msgDao().deleteList(msgList)

    suspend fun deleteAllMsg(msgList: List<IveMsg>) {
        db.msgDao().deleteAll(msgList)
    }

    fun getList(owner: String): LiveData<List<IveMsg>> = db.msgDao().getList(owner)

    /**
     * The unread count filters by the status value the caller passes, not by a fixed value.
     */
    fun countUnreadMsg(owner: String, status: Int) : LiveData<Int> = db.msgDao().countUnreadMsg(owner, status)

    fun countMsgByType(owner: String, typeName: String): LiveData<Int>  = db.msgDao().countMsgByType(owner, typeName)

    fun countAllMsg(owner: String): LiveData<Int> = db.msgDao().countAllMsg(owner)

}
