/*
 * Holds a snapshot of device and connection status flags, an info string, two integer readings and
 * a Unix timestamp; Gson serializes it to JSON and it travels between components as a Parcelable.
 * Every field is nullable, and null means not reported. diff reduces two snapshots to one holding
 * only the changed values, and hasValue tells whether such a result holds anything. writeToParcel
 * and createFromParcel must list the fields in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class DeviceState(
    @JsonAdapter(tw.com.v8.twtaxidriver.model.BooleanToOnOffTypeAdapter::class)
    var isScreenOff: Boolean? = null,
    var isLockMode: Boolean? = null,
    var isEnterBackground: Boolean? = null,
    var wifi: Boolean? = null,
    var mobile: Boolean? = null,
    var fakeGPS: Boolean? = null,
    var a11y: Boolean? = null,
    var root: Boolean? = null,
    var emu: Boolean? = null,
    @SerializedName("network")
    var connected: Boolean? = null,
    var info: String? = null,
    var monkeyStatus: Int? = null,
    @SerializedName("ArrivedDistance")
    var arrivedDistance: Int? = null,
    var UnixTS: Long? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<tw.com.v8.twtaxidriver.model.DeviceState> =
            object : Parcelable.Creator<tw.com.v8.twtaxidriver.model.DeviceState> {
                override fun createFromParcel(parcel: android.os.Parcel): tw.com.v8.twtaxidriver.model.DeviceState {
                    // Kotlin evaluates these arguments left to right, so the reads follow the
                    // order in which writeToParcel wrote the fields. Each nullable value is a flag
                    // int (0 for null) followed by its value, and booleans are stored as 1 or 0.
                    // For example, wifi = false is read from the ints 1, 0, and wifi = null from a
                    // single 0. The string has no flag because Parcel strings encode null
                    // themselves.
                    return tw.com.v8.twtaxidriver.model.DeviceState(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<tw.com.v8.twtaxidriver.model.DeviceState?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 回傳和 [deviceState] 有差異的值
     */
    fun diff(deviceState: tw.com.v8.twtaxidriver.model.DeviceState?): tw.com.v8.twtaxidriver.model.DeviceState? {
        // A null argument gives null rather than an empty DeviceState, so callers must null-check
        // before calling hasValue on the result.
        if (deviceState == null) {
            return null
        }
        // Each field takes the argument's value where it differs from this object's value, and
        // null where the two are equal. For example, this.wifi = true and deviceState.wifi = false
        // gives wifi = false, while both true gives null. A change from a value to null also gives
        // null, so it looks the same as no change. UnixTS is not assigned here and stays null in
        // the result.
        return tw.com.v8.twtaxidriver.model.DeviceState().apply {
            isScreenOff = if (deviceState.isScreenOff == this@DeviceState.isScreenOff) null else deviceState.isScreenOff
            isLockMode = if (deviceState.isLockMode == this@DeviceState.isLockMode) null else deviceState.isLockMode
            isEnterBackground = if (deviceState.isEnterBackground == this@DeviceState.isEnterBackground) null else deviceState.isEnterBackground
            wifi = if (deviceState.wifi == this@DeviceState.wifi) null else deviceState.wifi
            mobile = if (deviceState.mobile == this@DeviceState.mobile) null else deviceState.mobile
            fakeGPS = if (deviceState.fakeGPS == this@DeviceState.fakeGPS) null else deviceState.fakeGPS
            connected = if (deviceState.connected == this@DeviceState.connected) null else deviceState.connected
            monkeyStatus = if (deviceState.monkeyStatus == this@DeviceState.monkeyStatus) null else deviceState.monkeyStatus
            arrivedDistance = if (deviceState.arrivedDistance == this@DeviceState.arrivedDistance) null else deviceState.arrivedDistance
            info = if (deviceState.info == this@DeviceState.info) null else deviceState.info

            this.a11y = if (deviceState.a11y == this@DeviceState.a11y) null else deviceState.a11y
            this.root = if (deviceState.root == this@DeviceState.root) null else deviceState.root
            this.emu = if (deviceState.emu == this@DeviceState.emu) null else deviceState.emu
        }
    }

    /**
     * Uses data-class equality against an all-null DeviceState, so it returns true once any field,
     * UnixTS included, is non-null. On a diff result, this means at least one field changed to a
     * non-null value.
     */
    fun hasValue(): Boolean {
        return this != tw.com.v8.twtaxidriver.model.DeviceState()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Each Boolean is written as a presence int (0 for null, 1 for set) followed by 1 or 0 for
        // its value, which matches the flag-then-value reads in createFromParcel.
        if (isScreenOff == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (isScreenOff!!) 1 else 0
            )
        }


        if (isLockMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (isLockMode!!) 1 else 0
            )
        }

        if (isEnterBackground == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (isEnterBackground!!) 1 else 0
            )
        }

        if (wifi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (wifi!!) 1 else 0
            )
        }

        if (mobile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (mobile!!) 1 else 0
            )
        }

        if (fakeGPS == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (fakeGPS!!) 1 else 0
            )
        }

        // a11y, root and emu sit between fakeGPS and connected, both here and in the constructor.
        // Moving any block changes which constructor argument it is read into.
        if (a11y == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (a11y!!) 1 else 0
            )
        }

        if (root == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (root!!) 1 else 0
            )
        }

        if (emu == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (emu!!) 1 else 0
            )
        }

        if (connected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (connected!!) 1 else 0
            )
        }

        // This is written without a flag because writeString handles null itself. Its place
        // between connected and monkeyStatus must match the readString call.
        dest.writeString(info)

        if (monkeyStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(monkeyStatus!!)
        }

        if (arrivedDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(arrivedDistance!!)
        }

        // After its flag, the Long timestamp is written with writeLong, so it must be read back
        // with readLong, not readInt.
        if (UnixTS == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(UnixTS!!)
        }
    }
}
