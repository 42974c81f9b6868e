package tw.com.v8.twtaxidriver;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

import tw.com.v8.twtaxidriver.old.view.NotifyAir_GeneratedInjector;

/**
 * View component under ActivityC. Only NotifyAir gets view injection here.
 */
public abstract class TaxiApplication_HiltComponents$ViewC implements ViewComponent, GeneratedComponent, NotifyAir_GeneratedInjector {
}
