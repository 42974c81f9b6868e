package tw.com.v8.twtaxidriver;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import tw.com.v8.twtaxidriver.old.BaseActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.BaseSocketActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.SocketActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.main.RallarioUpdateActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity_GeneratedInjector;

/**
 * Activity-scoped component. Each activity whose injector interface is listed here gets its fields
 * injected through it. An activity left off this list cannot be injected by this component. It
 * also builds fragment and view child components and supplies the default ViewModel factory for
 * activities. Its parent is ActivityRetainedC, so each instance lives no longer than one activity.
 */
public abstract class TaxiApplication_HiltComponents$ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, BaseActivity_GeneratedInjector, BaseSocketActivity_GeneratedInjector, SocketActivity_GeneratedInjector, ChauffeurApplyActivity_GeneratedInjector, ChauffeurPageActivity_GeneratedInjector, TaxiApplyActivity_GeneratedInjector, TaxiPageActivity_GeneratedInjector, ForgetPwdActivity_GeneratedInjector, LoginActivity_GeneratedInjector, RallarioUpdateActivity_GeneratedInjector, MainActivity_GeneratedInjector {
}
