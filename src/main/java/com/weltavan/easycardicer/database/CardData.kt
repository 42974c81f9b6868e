/*
 * Defines the Room entity stored in the CARD_DATA table, where each row is one card record with
 * its card number, time, amounts, card type and its billing and ITC upload flags. CardDataDao
 * upserts these rows and selects them by unixTime, code, batchNumber, eTicket, keep1 and the
 * isBillDone and isItcDone flags, and the entity's indexes follow those lookups. Fields default to
 * zero, false, null or WELFARE_NONE, so a CardData() can be filled in field by field before it is
 * saved.
 */
package com.weltavan.easycardicer.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.weltavan.easycardicer.WelfareType

/**
 * None of the nine named indexes is unique. The composite unixTimeCode index matches the DAO
 * lookup by unixTime and code, and batchNumber, eTicket, isBillDone and unixTime match other DAO
 * filters. Because nothing is unique, the schema lets two rows share a unixTime and code, so any
 * check for repeats has to come from lookups such as getListByUnitTimeAndCodeLIMIT1 before
 * inserting.
 */
@Entity(tableName = "CARD_DATA",
    indices = [
        Index(
            value = ["unixTime","code"],
            name = "unixTimeCode",
            unique = false
        )
        ,
        Index(
            value = ["batchNumber"],
            name = "batchNumber",
            unique = false
        )
        ,
        Index(
            value = ["eTicket"],
            name = "eTicket",
            unique = false
        )
        ,
        Index(
            value = ["preferential"],
            name = "preferential",
            unique = false
        )
        ,
        Index(
            value = ["isCardControl"],
            name = "isCardControl",
            unique = false
        )
        ,
        Index(
            value = ["cardControl"],
            name = "cardControl",
            unique = false
        )
        ,
        Index(
            value = ["isBillDone"],
            name = "isBillDone",
            unique = false
        )
        ,
        Index(
            value = ["code"],
            name = "code",
            unique = false
        )
        ,
        Index(
            value = ["unixTime"],
            name = "unixTime",
            unique = false
        )

    ]



)
/**
 * Every column but id is a plain field, the form CardDataDao_Impl reads and writes.
 * With id 0, Room assigns a key on insert, and an upsert with an existing id replaces that row.
 * eTicket holds an ETicket code, "00" or "01", or null on rows that predate it. keep1 carries the
 * ITC job ID matched by the upload queries.
 */
data class CardData(

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(
        name = "cardNo",
        index = true
    )
    @JvmField var cardNo: String? = null,

    @ColumnInfo(
        name = "unixTime",
        index = true
    )
    @JvmField var unixTime: Long = 0,

    @JvmField var personalProfile: String? = null,

    @JvmField var cardCity: Byte = 0.toByte(),

    @JvmField var date: String? = null,

    @JvmField var subAmount: Int = 0,

    @JvmField var preferential: Int = 0,

    @JvmField var balance: Int = 0,

    @JvmField var totalAmount: Int = 0,

    @JvmField var welfareAmount: Int = 0,

    @JvmField var autoLoadAmount:Int = 0,

    @ColumnInfo(index = true)
    @JvmField var code:String? = null,

    @JvmField var isCardControl: Boolean = false,

    @JvmField var cardControl: String? = null,

    @ColumnInfo(index = true)
    @JvmField var batchNumber: String? = null,

    @ColumnInfo(index = true)
    @JvmField var isBillDone: Boolean = false,

    @JvmField var isItcDone: Boolean = false,

    @JvmField var transactionTotalAmount: Int = 0,

    @JvmField var transactionCount: Int = 0,

    @JvmField var memNo: String? = null,

    @JvmField var caller: String? = null,

    @JvmField var addVersion: String? = null,

    @JvmField var uploadVersion: String? = null,

    @JvmField var keep1: String? = null,

    @JvmField var keep2: String? = null,

    @JvmField var keep3: String? = null,

    @ColumnInfo(index = true)
    @JvmField var eTicket: String? = null,

    @JvmField var cardTransID: String? = null,

    @JvmField var cardWelfareType: WelfareType? = WelfareType.WELFARE_NONE,
) {

    // An empty companion object lets extension functions be declared on CardData.Companion and
    // called on the class name, like static helpers.
    companion object
}
