package tw.com.v8.twtaxidriver;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component for views inside fragments. No view is listed for injection through it.
 */
public abstract class TaxiApplication_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
}
