/*
 * Provides a no-op callback object usable wherever a no-argument action is needed.
 */
package tw.com.v8.twtaxidriver.ui.page.login

internal object JumpStep : () -> Unit {

    // Does nothing.
    override fun invoke() {
    }

}
