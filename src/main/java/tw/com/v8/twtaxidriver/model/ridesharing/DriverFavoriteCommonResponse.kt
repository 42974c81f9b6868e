/*
 * A mutable result holder with a success flag and two nullable strings. Its equals, hashCode and
 * toString are written by hand and use all three fields.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

class DriverFavoriteCommonResponse {
    var isSuccess = false

    var msg: String? = null

    var machine: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DriverFavoriteCommonResponse) return false
        val that = o
        if (isSuccess != that.isSuccess) return false
        if (msg != that.msg) return false
        return if (machine != that.machine) false else true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, and a null string adds 0, so
     * objects that equals treats as the same get the same hash.
     */
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (machine?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DriverFavoriteCommonResponse(isSuccess=$isSuccess, msg=$msg, machine=$machine)"
    }
}
