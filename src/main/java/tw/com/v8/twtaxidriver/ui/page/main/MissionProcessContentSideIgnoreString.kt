/*
 * Takes a string argument and ignores it; calling it has no effect.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private object MissionProcessContentSideIgnoreString: Function1<String, Unit> {
    override fun invoke(value: String) {

    }
}
