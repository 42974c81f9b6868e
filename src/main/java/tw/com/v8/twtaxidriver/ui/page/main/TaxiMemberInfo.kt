/*
 * Holds a member's master and slave names and pictures, account, car number, colour and model, and
 * driver name, all as nullable strings. Value equality is written by hand. equals and hashCode
 * both cover all nine fields, including the two private names, so instances with the same values
 * compare equal and hash alike.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class TaxiMemberInfo(
    private val masterName: String?,
    val masterPic: String?,
    private val slaveName: String?,
    val slavePic: String?,
    val account: String?,
    val carNumber: String?,
    val carColor: String?,
    val carModel: String?,
    val driverName: String?
) {
    /**
     * Compares fields in declaration order and returns false at the first mismatch; two nulls in
     * the same field count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxiMemberInfo) return false

        if (masterName != other.masterName) return false
        if (masterPic != other.masterPic) return false
        if (slaveName != other.slaveName) return false
        if (slavePic != other.slavePic) return false
        if (account != other.account) return false
        if (carNumber != other.carNumber) return false
        if (carColor != other.carColor) return false
        if (carModel != other.carModel) return false
        if (driverName != other.driverName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0. Each step multiplies by 31 before adding the next field, so
        // position matters: swapping the masterPic and slavePic values usually changes the result.
        var result = masterName?.hashCode() ?: 0
        result = 31 * result + (masterPic?.hashCode() ?: 0)
        result = 31 * result + (slaveName?.hashCode() ?: 0)
        result = 31 * result + (slavePic?.hashCode() ?: 0)
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (carNumber?.hashCode() ?: 0)
        result = 31 * result + (carColor?.hashCode() ?: 0)
        result = 31 * result + (carModel?.hashCode() ?: 0)
        result = 31 * result + (driverName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all nine fields, including the private names; a null field appears as the text null.
     */
    override fun toString(): String {
        return "TaxiMemberInfo(masterName=$masterName, masterPic=$masterPic, slaveName=$slaveName, slavePic=$slavePic, account=$account, carNumber=$carNumber, carColor=$carColor, carModel=$carModel, driverName=$driverName)"
    }
}
