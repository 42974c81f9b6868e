/*
 * Registration actions, each carrying an integer code from 0 to 2.
 */
package tw.com.v8.twtaxidriver.enums

enum class RegisterType(val value: Int) {
    UNREGISTER(0),
    REGISTER(1),
    TAKE_ORDER(2)
}
