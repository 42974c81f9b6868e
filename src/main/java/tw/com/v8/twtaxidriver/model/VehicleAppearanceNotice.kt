/*
 * Holds a vehicle appearance notice made of five optional VehicleAppearanceData entries and a
 * message, reduces their review statuses to one DocumentsVerifyState, and carries the whole notice
 * across Android Parcels. writeToParcel and Creator.createFromParcel share one layout: a presence
 * int before each of the five entries, in the order wh, wt, wr, wl, wi, then msg. A change to one
 * side must be made on the other as well. equals and hashCode compare and mix the same six fields,
 * so equal notices hash alike.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState

data class VehicleAppearanceNotice(
    val whData: VehicleAppearanceData?,
    val wtData: VehicleAppearanceData?,
    val wrData: VehicleAppearanceData?,
    val wlData: VehicleAppearanceData?,
    val wiData: VehicleAppearanceData?,
    val msg: String
) : Parcelable {

    // Any item under review wins over a failed one; otherwise NONE
    val documentsVerifyState: DocumentsVerifyState get() {
        // The state starts at NONE and the two checks below run in order, so a later match
        // overwrites an earlier one. Example: statuses [Qualified, FailedReview, UnderReview,
        // null, Qualified] become ERROR, then VERIFYING; all Qualified, or all entries missing,
        // stay NONE.
        var state = DocumentsVerifyState.NONE
        var item = listOf(
            whData?.stsType,
            wtData?.stsType,
            wrData?.stsType,
            wlData?.stsType,
            wiData?.stsType
        ).firstOrNull {
            it != StsType.Qualified
        }

        // A single FailedReview among the five is enough to set ERROR, whatever the other four
        // hold; a missing entry yields a null status, which matches neither check.
        if( listOf(
            whData?.stsType,
            wtData?.stsType,
            wrData?.stsType,
            wlData?.stsType,
            wiData?.stsType
        ).any {
            it == StsType.FailedReview } ) {
            state = DocumentsVerifyState.ERROR
        }

        // This runs second, so its assignment replaces ERROR when both statuses occur.
        if( listOf(
            whData?.stsType,
            wtData?.stsType,
            wrData?.stsType,
            wlData?.stsType,
            wiData?.stsType
        ).any {
            it == StsType.UnderReview } ) {
            state = DocumentsVerifyState.VERIFYING
        }

        return state
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each entry goes out as an int flag, 0 for null, or 1 followed by the entry's own parcel
     * data; the reader depends on the flag to know whether a body follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        whData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        wtData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        wrData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        wlData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        wiData.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // msg is written last, and the Creator reads it last and asserts it non-null.
        parcel.writeString(msg)
    }

    /**
     * The five entries are compared with their own equals, where null equals only null, and msg by
     * content; the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if ((other is VehicleAppearanceNotice).not()) {
            return false
        } else {
            val notice = other as VehicleAppearanceNotice

            if (whData != notice.whData) {
                return false
            }

            if (wtData != notice.wtData) {
                return false
            }

            if (wrData != notice.wrData) {
                return false
            }

            if (wlData != notice.wlData) {
                return false
            }

            if (wiData != notice.wiData) {
                return false
            }

            if (msg.equals(notice.msg).not()) {
                return false
            }
        }

        return true
    }

    /**
     * Mixes the same six fields as equals with multiplier 31, counting a null entry as 0. Example:
     * with all five entries null the result stays 0 through five steps and ends as msg.hashCode().
     */
    override fun hashCode(): Int {
        var result: Int

        result = whData?.hashCode() ?: 0
        result = result * 31 + (wtData?.hashCode() ?: 0)
        result = result * 31 + (wrData?.hashCode() ?: 0)
        result = result * 31 + (wlData?.hashCode() ?: 0)
        result = result * 31 + (wiData?.hashCode() ?: 0)
        result = result * 31 + msg.hashCode()

        return result
    }

    class Creator : Parcelable.Creator<VehicleAppearanceNotice> {
        override fun createFromParcel(parcel: Parcel): VehicleAppearanceNotice {
            // Kotlin evaluates arguments left to right, so each flag and body pair is read in the
            // order writeToParcel wrote it, and a 0 flag means no body follows. The final
            // readString()!! throws NullPointerException if the parcel holds a null string there.
            return VehicleAppearanceNotice(
                if (parcel.readInt() == 0) null else VehicleAppearanceData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VehicleAppearanceData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VehicleAppearanceData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VehicleAppearanceData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VehicleAppearanceData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        /**
         * Every slot of the returned array starts out null.
         */
        override fun newArray(size: Int): Array<VehicleAppearanceNotice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleAppearanceNotice> = Creator()
    }
}
