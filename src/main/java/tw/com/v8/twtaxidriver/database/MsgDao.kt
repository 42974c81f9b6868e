/*
 * Room DAO for IveMsg rows in room_msg: writes return RxJava Singles except the suspending
 * deleteAll, while count and list reads return LiveData that re-emits whenever the table changes.
 */
package tw.com.v8.twtaxidriver.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.rxjava3.core.Single
import tw.com.v8.twtaxidriver.model.IveMsg

@Dao
interface MsgDao {

    /**
     * REPLACE deletes any row whose key clashes and inserts the new one, and the Single yields the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(msg: IveMsg): Single<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(msg: IveMsg): Single<Int>

    @Delete
    fun delete(msg: IveMsg): Single<Int>

    @Delete
    suspend fun deleteAll(list:List<IveMsg>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateList(msgList: List<IveMsg>): Single<Int>

    /**
     * owner is matched with LIKE, so any % or _ in it acts as a wildcard rather than a literal
     * character.
     */
    @Query("select count(*) from room_msg WHERE centerId LIKE :owner AND status = :status")
    fun countUnreadMsg(owner: String,status:Int): LiveData<Int>

    @Query("select count(*) from room_msg WHERE centerId LIKE :owner AND type LIKE:typeName ")
    fun countMsgByType(owner: String,typeName:String): LiveData<Int>

    @Query("select count(*) from room_msg WHERE centerId LIKE :owner")
    fun countAllMsg(owner: String): LiveData<Int>

    @Delete
    fun deleteList(msg: List<IveMsg>): Single<Int>

    @Query("select * from room_msg WHERE centerId LIKE :owner order by id DESC")
    fun getList(owner: String): LiveData<List<IveMsg>>


}
