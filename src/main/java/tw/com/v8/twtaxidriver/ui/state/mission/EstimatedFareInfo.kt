/*
 * Pairs two fare item kinds with value equality: equals compares both types in order, so (A, B)
 * differs from (B, A), and hashCode is the first hash times 31 plus the second.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

class EstimatedFareInfo(
    val firstType: EstimatedFareInfoType,
    val secondType: EstimatedFareInfoType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EstimatedFareInfo) return false
        if (firstType != other.firstType) return false
        return secondType == other.secondType
    }

    override fun hashCode(): Int {
        return firstType.hashCode() * 31 + secondType.hashCode()
    }

    override fun toString(): String {
        return "EstimatedFareInfo(firstType=$firstType, secondType=$secondType)"
    }
}
