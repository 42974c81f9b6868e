package tw.com.v8.twtaxidriver;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import tw.com.v8.twtaxidriver.old.BaseActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.BaseSocketActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.BaseTaxiRegisterActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.UploadValidCertificateActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailAdminFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailBookingCarFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailCarEntryApprovalFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailDriverListFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailMainFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailOffSiteFragment_GeneratedInjector;
import tw.com.v8.twtaxidriver.old.view.NotifyAir_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.AirJoinCheckService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.BLEMeterServiceV2_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.HSRailOvertimeCheckService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.RoadAPIService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.SocketService_GeneratedInjector;
import tw.com.v8.twtaxidriver.service.VoiceService_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.SocketActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity_GeneratedInjector;
import tw.com.v8.twtaxidriver.ui.page.main.RallarioUpdateActivity_GeneratedInjector;

/**
 * The component classes the generated Dagger component extends, one nested class per Hilt
 * component.
 */
public final class TaxiApplication_HiltComponents {
  private TaxiApplication_HiltComponents() {
  }

  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, TaxiApplication_GeneratedInjector {
  }

  /**
   * Outlives configuration changes. It builds each ActivityC and exposes the retained lifecycle that
   * spans several activity instances.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Activity-scoped component. Each activity whose injector interface is listed here gets its fields
   * injected through it. An activity left off this list cannot be injected by this component. It
   * also builds fragment and view child components and supplies the default ViewModel factory for
   * activities. Its parent is ActivityRetainedC, so each instance lives no longer than one activity.
   */
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, BaseActivity_GeneratedInjector, BaseSocketActivity_GeneratedInjector, BaseTaxiRegisterActivity_GeneratedInjector, UploadValidCertificateActivity_GeneratedInjector, SocketActivity_GeneratedInjector, ChauffeurApplyActivity_GeneratedInjector, ChauffeurPageActivity_GeneratedInjector, TaxiApplyActivity_GeneratedInjector, TaxiPageActivity_GeneratedInjector, ForgetPwdActivity_GeneratedInjector, LoginActivity_GeneratedInjector, RallarioUpdateActivity_GeneratedInjector, MainActivity_GeneratedInjector {
  }

  /**
   * Fragment-scoped child of ActivityC. Only the six high-speed-rail fragments listed here get field
   * injection. It supplies fragment ViewModel factories and builds view components that need a
   * fragment, so those views see fragment bindings as well as activity ones.
   */
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, HighSpeedRailAdminFragment_GeneratedInjector, HighSpeedRailBookingCarFragment_GeneratedInjector, HighSpeedRailCarEntryApprovalFragment_GeneratedInjector, HighSpeedRailDriverListFragment_GeneratedInjector, HighSpeedRailMainFragment_GeneratedInjector, HighSpeedRailOffSiteFragment_GeneratedInjector {
  }

  /**
   * Created per ViewModel. It supplies the map of ViewModel factories to HiltViewModelFactory.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }

  /**
   * View component under ActivityC. Only NotifyAir gets view injection here.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent, NotifyAir_GeneratedInjector {
  }

  /**
   * Component for views inside fragments. No view is listed for injection through it.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  }

  /**
   * One component per service instance, as a child of the singleton component. Only the six services
   * listed here receive their fields through it. A service missing from the list cannot be injected.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, AirJoinCheckService_GeneratedInjector, BLEMeterServiceV2_GeneratedInjector, HSRailOvertimeCheckService_GeneratedInjector, RoadAPIService_GeneratedInjector, SocketService_GeneratedInjector, VoiceService_GeneratedInjector {
  }
}
