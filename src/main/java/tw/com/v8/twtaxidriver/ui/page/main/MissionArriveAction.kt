/*
 * A stateless singleton callable with one string argument, usable wherever a (String) -> Unit is
 * expected.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object MissionArriveAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
