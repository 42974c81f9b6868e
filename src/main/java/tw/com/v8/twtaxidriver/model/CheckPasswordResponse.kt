/*
 * Wraps an optional CheckPasswordResult in a BaseModResponse subclass that can travel in a Parcel.
 * The nullable result is encoded as an int presence flag, 0 for null and 1 otherwise. The result's
 * own fields follow the flag only when it is present.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

/**
 * 密碼更改的回應
 *
 * @property result 密碼更改結果
 */
data class CheckPasswordResponse(
    val result: CheckPasswordResult?,
) : BaseModResponse(), Parcelable {

    /**
     * A flag of 0 yields a null result and nothing more is read. Any other value hands the rest of
     * the parcel to CheckPasswordResult's creator.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CheckPasswordResult.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckPasswordResponse> {
        override fun createFromParcel(parcel: Parcel): CheckPasswordResponse {
            return CheckPasswordResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckPasswordResponse?> {
            return arrayOfNulls(size)
        }
    }

}
