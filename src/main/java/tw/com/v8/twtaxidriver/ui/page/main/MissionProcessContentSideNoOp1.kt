/*
 * A private callback with no arguments whose invoke does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private object MissionProcessContentSideNoOp1: Function0<Unit> {
    override fun invoke() {

    }
}
