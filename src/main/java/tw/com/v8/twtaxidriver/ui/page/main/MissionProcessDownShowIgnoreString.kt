/*
 * A public callback that takes a string and discards it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object MissionProcessDownShowIgnoreString: Function1<String, Unit> {
    override fun invoke(value: String) {

    }
}
