/*
 * Registration states keyed by integer. fromInt returns null for a null input or an unknown value
 * such as 3.
 */
package tw.com.v8.twtaxidriver.enums

enum class RegisterStatus(val value:Int) {
    UNREGISTERED(0),
    REGISTERED(1),
    ORDER_TAKEN(2),
    AVAILABLE(99);

    companion object {
        fun fromInt(value: Int?): RegisterStatus? = values().find { it.value == value }
    }
}
