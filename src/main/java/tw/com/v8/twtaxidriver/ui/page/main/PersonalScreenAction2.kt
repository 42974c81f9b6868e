/*
 * Callback that does nothing; invoking it has no effect and returns Unit.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object PersonalScreenAction2 : () -> Unit {
    override fun invoke() {
    }
}
