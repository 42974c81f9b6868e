/*
 * Login screen stages; isLoadData is true only for Login and LoginGetOtherAPI.
 */
package tw.com.v8.twtaxidriver.enums

enum class LoginPageState {
    None,
    Ready,
    Login,
    LoginGetOtherAPI,
    Done;

    val isLoadData: Boolean
        get() = this == Login || this == LoginGetOtherAPI
}
