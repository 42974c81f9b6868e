package com.weltavan.easycardicer.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.weltavan.easycardicer.WelfareType

/**
 * The composite (unixTime, code) index serves the duplicate lookup in CardDataDao. The
 * single-column indexes serve its filters on eTicket, isBillDone, batchNumber and keep1-free time
 * ranges.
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
    var cardNo: String? = null,

    @ColumnInfo(
        name = "unixTime",
        index = true
    )
    var unixTime: Long = 0,

    var personalProfile: String? = null,

    var cardCity: Byte = 0.toByte(),

    var date: String? = null,

    var subAmount: Int = 0,

    var preferential: Int = 0,

    var balance: Int = 0,

    var totalAmount: Int = 0,

    var welfareAmount: Int = 0,

    var autoLoadAmount:Int = 0,

    @ColumnInfo(index = true)
    var code:String? = null,

    var isCardControl: Boolean = false,

    var cardControl: String? = null,

    @ColumnInfo(index = true)
    var batchNumber: String? = null,

    @ColumnInfo(index = true)
    var isBillDone: Boolean = false,

    var isItcDone: Boolean = false,

    var transactionTotalAmount: Int = 0,

    var transactionCount: Int = 0,

    var memNo: String? = null,

    var caller: String? = null,

    var addVersion: String? = null,

    var uploadVersion: String? = null,

    var keep1: String? = null,

    var keep2: String? = null,

    var keep3: String? = null,

    @ColumnInfo(index = true)
    var eTicket: String? = null,

    var cardTransID: String? = null,

    var cardWelfareType: WelfareType? = WelfareType.WELFARE_NONE,
) {

    companion object
}
