/*
 * Navigation option that pops the back stack up to the SamplePage route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.navigation.NavOptionsBuilder

private object PopToSamplePage : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("SamplePage")
    }
}
