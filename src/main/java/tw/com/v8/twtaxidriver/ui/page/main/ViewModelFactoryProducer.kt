/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked, reading it at
 * call time rather than at construction.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
