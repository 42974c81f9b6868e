/*
 * Holds two lists of SimpleSysInfo read from the JSON keys licSer and orgArea. It flattens them
 * into a Parcel as a count followed by each element, with licSer first. createFromParcel must read
 * in that same order, rebuilding each list by reading its count and then that many elements.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetSysInfoResult(
    @SerializedName("licSer")
    val licSerList: List<SimpleSysInfo>,
    @SerializedName("orgArea")
    val orgAreaList: List<SimpleSysInfo>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(licSerList.size)
        licSerList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(orgAreaList.size)
        orgAreaList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetSysInfoResult> {
        override fun createFromParcel(parcel: Parcel): GetSysInfoResult {
            // List(n) calls the lambda n times in index order, so a count of 0 gives an empty list
            // and reads nothing further from the parcel.
            val ls = List(parcel.readInt()){
                SimpleSysInfo.createFromParcel(parcel)
            }
            val oa = List(parcel.readInt()){
                SimpleSysInfo.createFromParcel(parcel)
            }
            return GetSysInfoResult(ls, oa)
        }

        override fun newArray(size: Int): Array<GetSysInfoResult?> {
            return arrayOfNulls(size)
        }
    }

}
