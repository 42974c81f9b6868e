/*
 * Returns the activity's viewModelStore each time it is invoked, reading it at call time rather
 * than at construction.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
