/*
 * Declares the Room queries over CARD_DATA: one upsert plus selects that pick rows by bill and ITC
 * status, eTicket code, batch, job ID in keep1, or unixTime. Each select returns a plain List,
 * which is empty when no row matches.
 */
package com.weltavan.easycardicer.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CardDataDao {

    /**
     * Returns the new rowid when a row is inserted, or -1 when Room's upsert updates an existing
     * row instead.
     */
    @Upsert
    fun update(cardData: CardData) :Long

    @Query("SELECT * from CARD_DATA order by unixTime DESC")
    fun getOneRallaRioList(): List<CardData>

    @Query("select * from CARD_DATA WHERE isBillDone = 0 ORDER BY id DESC")
    fun getNotBillDoneList(): List<CardData>

    @Query("select * from CARD_DATA " +
            "WHERE eTicket = '01' and isBillDone = 0 ORDER BY id DESC")
    fun getNotBillDoneIpassList(): List<CardData>

    @Query("select * from CARD_DATA " +
            "WHERE eTicket = '00' and isBillDone = 0 ORDER BY id DESC")
    fun getNotBillDoneRallaRioList(): List<CardData>

    /**
     * In SQLite, keep1 IS NOT '' is also true when keep1 is NULL, so rows that have no job ID
     * still match here.
     */
    @Query("select DISTINCT * from CARD_DATA " +
            "WHERE eTicket = '00' and isItcDone = 0 and keep1 is not ''")
    fun getUncompletedUploadItcList(): List<CardData>

    @Query("select DISTINCT * from CARD_DATA WHERE keep1 = :jobID and isItcDone = 0 and keep1 is not ''")
    fun geListByKeep1CheckJobID(jobID: String): List<CardData>

    @Query("select * from CARD_DATA " +
            "WHERE eTicket is null")
    fun getEticketIsNullList(): List<CardData>

    @Query("select * from CARD_DATA " +
            "WHERE batchNumber = :batchNumber " +
            "ORDER BY batchNumber DESC, id Desc")
    fun getListByBatchNumber(batchNumber:String): List<CardData>

    /**
    篩選是否已經有重複的CARD
     */
    @Query(
        "select * from CARD_DATA "+
                "WHERE unixTime = :unixTime LIMIT 1"
    )
    fun getListByUnitTimeLIMIT1(unixTime:Long): List<CardData>

    @Query(
        "select * from CARD_DATA "+
                "WHERE unixTime = :unixTime and code = :code LIMIT 1"
    )
    fun getListByUnitTimeAndCodeLIMIT1(unixTime:Long, code:String): List<CardData>

    /**
     * Both bounds are inclusive: with start 100 and end 200, rows at 100 and at 200 are both
     * returned, in no set order.
     */
    @Query(
        "select * from CARD_DATA "+
                "WHERE unixTime >= :startTime and unixTime <= :endTime"
    )
    fun getListByUnitTimeCheckStartAndEnd(startTime:Long, endTime:Long): List<CardData>
}
