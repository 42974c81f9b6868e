/*
 * Another private callback with no arguments; invoking it changes nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private object MissionProcessContentSideNoOp2: Function0<Unit> {
    override fun invoke() {
        // NoOp
    }
}
