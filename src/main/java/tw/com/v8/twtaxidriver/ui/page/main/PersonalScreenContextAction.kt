/*
 * Accepts a Context and ignores it, so invoking it has no effect.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object PersonalScreenContextAction : (android.content.Context) -> Unit {
    override fun invoke(context: android.content.Context) {
    }
}
