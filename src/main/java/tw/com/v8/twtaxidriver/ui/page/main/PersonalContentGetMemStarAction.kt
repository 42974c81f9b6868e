/*
 * Turns the getMemStar callback into a function object that calls it each time it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class PersonalContentGetMemStarAction(
    private val getMemStar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        getMemStar()
    }
}
