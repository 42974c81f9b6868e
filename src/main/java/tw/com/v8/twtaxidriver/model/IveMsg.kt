package tw.com.v8.twtaxidriver.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlin.text.contains

/**
 * One message of the message center, kept in Room's room_msg table. The owner (the driver's
 * center id) is the centerId column that MsgDao's queries select by; id is the row key.
 */
@Entity(tableName = "room_msg")
data class IveMsg(
    val msgSN: String,
    val type: String,
    val typeName: String,
    val autoSave: String,
    val content: String?,
    @ColumnInfo(name = "centerId")
    var owner: String,
    var status: Int,
    val receiveTime: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @Ignore
    var isChecked: Boolean = false

    /**
     * Pay messages show a fixed name instead of the server's typeName.
     */
    val typeNameSafe: String
        get() {
            if (this.isPayType()) {
                return PAY_TYPE_NAME
            }
            return typeName
        }

    /**
     * Pay messages are recognised only by marker text in content; null content never counts.
     */
    fun isPayType(): Boolean {
        return (content?.contains(PAY_DONE_PORTAL) ?: false) || (content?.contains(
            PAY_OFFLINE_PORTAL
        ) ?: false)
    }

    companion object {
        private const val PAY_TYPE_NAME = "系統付款訊息"
        private const val PAY_DONE_PORTAL = "付款成功通知："
        private const val PAY_OFFLINE_PORTAL = "[頭枕付款通知]"
    }
}
