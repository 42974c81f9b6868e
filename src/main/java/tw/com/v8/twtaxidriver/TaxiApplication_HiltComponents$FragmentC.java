package tw.com.v8.twtaxidriver;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailAdminFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailBookingCarFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailCarEntryApprovalFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailDriverListFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailMainFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailOffSiteFragment_GeneratedInjector;

/**
 * Fragment-scoped child of ActivityC. Only the six high-speed-rail fragments listed here get field
 * injection. It supplies fragment ViewModel factories and builds view components that need a
 * fragment, so those views see fragment bindings as well as activity ones.
 */
public abstract class TaxiApplication_HiltComponents$FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, HighSpeedRailAdminFragment_GeneratedInjector, HighSpeedRailBookingCarFragment_GeneratedInjector, HighSpeedRailCarEntryApprovalFragment_GeneratedInjector, HighSpeedRailDriverListFragment_GeneratedInjector, HighSpeedRailMainFragment_GeneratedInjector, HighSpeedRailOffSiteFragment_GeneratedInjector {
}
