/*
 * Holds an order's delivery amounts and its screen text as parsed by Gson, and moves them between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep one field order:
 * four flagged Ints, the uiMode string, then two nested Parcelables, each behind a 0/1 flag.
 * getDeliveryMessageList turns the labels in uiMessage into a list of DeliveryMessage entries.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryInfo(
    @SerializedName("Shipping")
    val driverShipping: Int?,           // 司機
    @SerializedName("Shippintg2")
    val courierShippingOld: Int?,       // 舊-外送員
    @SerializedName("Shipping2")
    val courierShippingNew: Int?,       // 新-外送員
    @SerializedName("Collection")
    val collection: Int?,               // 代收金額
    @SerializedName("UIMode")
    val uiMode: String?,
    @SerializedName("UIModeMessage")
    val uiMessage: DeliveryUIMessage?,           // 接單畫面
    @SerializedName("UIModeMessageMeterOn")
    val uiMessageMeterOn: DeliveryUIMessageMeterOn?,    // 跳表畫面
) : Parcelable {

    /**
     * Each nested object is read through its own CREATOR right after its flag, because its bytes
     * sit inline in this parcel at that point.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        if (source.readInt() == 0) null else DeliveryUIMessage.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else DeliveryUIMessageMeterOn.CREATOR.createFromParcel(source)
    )

    /**
     * Builds a new list on each call, and an absent uiMessage or labels gives an empty list.
     */
    fun getDeliveryMessageList(): ArrayList<DeliveryMessage> {
        val messageList: ArrayList<DeliveryMessage> = ArrayList()
        // A label group with one entry becomes a SingleMessage and a group with two becomes a
        // TwoMessage. Groups of any other size are dropped, and null entries become empty strings,
        // e.g. [null, "x"] gives TwoMessage("", "x").
        uiMessage?.labels?.forEach { colorTextPairs ->
            if (colorTextPairs.size == 1) {
                messageList.add(
                    DeliveryMessage.SingleMessage(frontMsg = colorTextPairs[0] ?: "")
                )
            }
            if (colorTextPairs.size == 2) {
                messageList.add(
                    DeliveryMessage.TwoMessage(
                        frontMsg = colorTextPairs[0] ?: "",
                        backMsg = colorTextPairs[1] ?: ""
                    )
                )
            }
        }
        return messageList
    }

    override fun describeContents() = 0

    /**
     * Any change of order or any added field here needs the same change in the Parcel constructor,
     * or every later value is read out of line.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest)
    {
        if (driverShipping == null) writeInt(0) else {
            writeInt(1); writeInt(driverShipping)
        }
        if (courierShippingOld == null) writeInt(0) else {
            writeInt(1); writeInt(courierShippingOld)
        }
        if (courierShippingNew == null) writeInt(0) else {
            writeInt(1); writeInt(courierShippingNew)
        }
        if (collection == null) writeInt(0) else {
            writeInt(1); writeInt(collection)
        }
        writeString(uiMode)
        // The nested object writes its own fields after the flag, which matches the CREATOR call
        // in the Parcel constructor.
        if (uiMessage == null) writeInt(0) else {
            writeInt(1); uiMessage.writeToParcel(this, flags)
        }
        if (uiMessageMeterOn == null) writeInt(0) else {
            writeInt(1); uiMessageMeterOn.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfo> = object : Parcelable.Creator<DeliveryInfo> {
            override fun createFromParcel(source: Parcel): DeliveryInfo = DeliveryInfo(source)
            override fun newArray(size: Int): Array<DeliveryInfo?> = arrayOfNulls(size)
        }
    }
}
