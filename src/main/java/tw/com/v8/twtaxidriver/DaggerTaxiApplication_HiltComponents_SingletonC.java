/*
 * Builds the application's dependency graph as a tree of nested component classes and hands out
 * the objects that activities, fragments, views, services, workers and ViewModels need. A caller
 * starts from builder(), supplies an ApplicationContextModule and calls build() to get the
 * singleton component. The singleton component then creates builders for the retained-activity and
 * service components, the retained component creates activity components, and each activity
 * creates fragment and view components. Every child keeps references to its parents and reads the
 * singleton's cached providers, so objects such as PreferenceHelper and the analytics services are
 * shared across the app. ViewModels come from a ViewModel component that is looked up by class
 * name and dispatches on an integer id to construct each one.
 */
package tw.com.v8.twtaxidriver;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import tw.com.v8.twtaxidriver.analytics.AnalyticsLocationResolver;
import tw.com.v8.twtaxidriver.analytics.AnalyticsService;
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService;
import tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker;
import tw.com.v8.twtaxidriver.dagger.ActivitySocketModule;
import tw.com.v8.twtaxidriver.dagger.ActivitySocketModule_GetSocketClientFactory;
import tw.com.v8.twtaxidriver.dagger.ActivitySocketModule_GetSocketHelperFactory;
import tw.com.v8.twtaxidriver.dagger.AnalyticsModule_ProvideAnalyticsServiceFactory;
import tw.com.v8.twtaxidriver.dagger.AnalyticsModule_ProvideCompositeAnalyticsServiceFactory;
import tw.com.v8.twtaxidriver.dagger.ApplicationModule;
import tw.com.v8.twtaxidriver.dagger.ApplicationModule_ProvideDbFactory;
import tw.com.v8.twtaxidriver.dagger.ApplicationModule_ProvidePreferenceHelperFactory;
import tw.com.v8.twtaxidriver.dagger.ApplicationModule_ProvideStateManagerFactory;
import tw.com.v8.twtaxidriver.dagger.ChauffeurApplyWebApiModule;
import tw.com.v8.twtaxidriver.dagger.ChauffeurApplyWebApiModule_ApiFactory;
import tw.com.v8.twtaxidriver.dagger.DispatchWebApiModule;
import tw.com.v8.twtaxidriver.dagger.DispatchWebApiModule_ApiFactory;
import tw.com.v8.twtaxidriver.dagger.ForgetPwdModule;
import tw.com.v8.twtaxidriver.dagger.ForgetPwdModule_ApiFactory;
import tw.com.v8.twtaxidriver.dagger.ReservationModule;
import tw.com.v8.twtaxidriver.dagger.ReservationModule_ApiFactory;
import tw.com.v8.twtaxidriver.dagger.ReservationPoolNoticeModule;
import tw.com.v8.twtaxidriver.dagger.ReservationPoolNoticeModule_ProvideReservationPoolNoticeStateFactory;
import tw.com.v8.twtaxidriver.dagger.ServiceSocketModule;
import tw.com.v8.twtaxidriver.dagger.ServiceSocketModule_GetSocketClientFactory;
import tw.com.v8.twtaxidriver.dagger.ServiceSocketModule_GetSocketHelperFactory;
import tw.com.v8.twtaxidriver.dagger.TaxiRegisterModule;
import tw.com.v8.twtaxidriver.dagger.TaxiRegisterModule_ApiFactory;
import tw.com.v8.twtaxidriver.dagger.TaxiUploadCertificateModule;
import tw.com.v8.twtaxidriver.dagger.TaxiUploadCertificateModule_ApiFactory;
import tw.com.v8.twtaxidriver.dagger.ViewModelModule;
import tw.com.v8.twtaxidriver.dagger.ViewModelModule_GetMIDProtocolHelperFactory;
import tw.com.v8.twtaxidriver.dagger.ViewModelModule_GetSocketClientFactory;
import tw.com.v8.twtaxidriver.dagger.ViewModelModule_GetSocketHelperFactory;
import tw.com.v8.twtaxidriver.database.AppDatabase;
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager;
import tw.com.v8.twtaxidriver.old.BaseActivity;
import tw.com.v8.twtaxidriver.old.BaseActivity_MembersInjector;
import tw.com.v8.twtaxidriver.old.BaseSocketActivity;
import tw.com.v8.twtaxidriver.old.BaseSocketActivity_MembersInjector;
import tw.com.v8.twtaxidriver.old.BaseTaxiRegisterActivity;
import tw.com.v8.twtaxidriver.old.BaseTaxiRegisterActivity_MembersInjector;
import tw.com.v8.twtaxidriver.old.UploadValidCertificateActivity;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailAdminFragment;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailAdminFragment_MembersInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailBookingCarFragment;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailBookingCarFragment_MembersInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailCarEntryApprovalFragment;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailCarEntryApprovalFragment_MembersInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailDriverListFragment;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailDriverListFragment_MembersInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailMainFragment;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailMainFragment_MembersInjector;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailOffSiteFragment;
import tw.com.v8.twtaxidriver.old.fragment.HighSpeedRailOffSiteFragment_MembersInjector;
import tw.com.v8.twtaxidriver.old.view.NotifyAir;
import tw.com.v8.twtaxidriver.old.view.NotifyAir_MembersInjector;
import tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel;
import tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel_HiltModules;
import tw.com.v8.twtaxidriver.repository.ApplyRepository;
import tw.com.v8.twtaxidriver.repository.DatabaseRepository;
import tw.com.v8.twtaxidriver.repository.DispatchWebApiRepository;
import tw.com.v8.twtaxidriver.repository.ForgetPwdRepository;
import tw.com.v8.twtaxidriver.repository.MainApiRepository;
import tw.com.v8.twtaxidriver.repository.ReservationRepository;
import tw.com.v8.twtaxidriver.repository.UploadCertificateRepository;
import tw.com.v8.twtaxidriver.service.AirJoinCheckService;
import tw.com.v8.twtaxidriver.service.AirJoinCheckService_MembersInjector;
import tw.com.v8.twtaxidriver.service.BLEMeterServiceV2;
import tw.com.v8.twtaxidriver.service.BLEMeterServiceV2_MembersInjector;
import tw.com.v8.twtaxidriver.service.HSRailOvertimeCheckService;
import tw.com.v8.twtaxidriver.service.HSRailOvertimeCheckService_MembersInjector;
import tw.com.v8.twtaxidriver.service.RoadAPIService;
import tw.com.v8.twtaxidriver.service.RoadAPIService_MembersInjector;
import tw.com.v8.twtaxidriver.service.SocketService;
import tw.com.v8.twtaxidriver.service.SocketService_MembersInjector;
import tw.com.v8.twtaxidriver.service.VoiceService;
import tw.com.v8.twtaxidriver.service.VoiceService_MembersInjector;
import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.ui.page.SocketActivity;
import tw.com.v8.twtaxidriver.ui.page.SocketActivity_MembersInjector;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyActivity;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyViewModel;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageActivity;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageViewModel;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TakePhotoViewModel;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TakePhotoViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyActivity;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyViewModel;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageActivity;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageViewModel;
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdActivity;
import tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdActivity_MembersInjector;
import tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdViewModel;
import tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity;
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity_MembersInjector;
import tw.com.v8.twtaxidriver.ui.page.login.LoginViewModel;
import tw.com.v8.twtaxidriver.ui.page.login.LoginViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.RallarioUpdateActivity;
import tw.com.v8.twtaxidriver.ui.page.main.RallarioUpdateActivity_MembersInjector;
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity;
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.monkey.MonkeyStatusViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.monkey.MonkeyStatusViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.old.OldBaseViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.old.OldBaseViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditFavoriteViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditFavoriteViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditHomeViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditHomeViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingListViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingListViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSearchViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSearchViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSetFavoriteNameViewModel;
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSetFavoriteNameViewModel_HiltModules;
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState;
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;
import tw.com.v8.twtaxidriver.work.CheckAutoMapWork;

/**
 * Holds only the static entry point; every component class below is private and nested, so outside
 * code reaches the graph only through builder() and the component interfaces in
 * TaxiApplication_HiltComponents.
 */
public final class DaggerTaxiApplication_HiltComponents_SingletonC {
  /**
   * Returns a fresh Builder on each call. Each successful build() produces an independent
   * SingletonCImpl with its own cached providers, so building twice would give two
   * PreferenceHelper objects, two AppDatabase objects and so on, one per graph.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules the singleton component needs. Only applicationContextModule has a
   * setter; the other two fields are filled in by build() itself.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationModule applicationModule;

    private ReservationPoolNoticeModule reservationPoolNoticeModule;

    private Builder() {
    }

    /**
     * Fails fast with a NullPointerException when given null, so the error shows at the call site
     * rather than later in build(). A second call simply replaces the module stored by the first.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException through checkBuilderRequirement when applicationContextModule
     * was never set. ApplicationModule and ReservationPoolNoticeModule have no setters in this
     * Builder, so the null checks always take the default-constructor path here.
     */
    public TaxiApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (reservationPoolNoticeModule == null) {
        this.reservationPoolNoticeModule = new ReservationPoolNoticeModule();
      }
      return new SingletonCImpl(applicationContextModule, applicationModule, reservationPoolNoticeModule);
    }
  }

  /**
   * Creates the component for a view attached to a fragment. It carries all four ancestor
   * components so the resulting ViewWithFragmentCImpl can reach objects at every level; the view
   * itself must be given before build().
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected here with a NullPointerException; leaving the view unset instead fails
      // later in build() with an IllegalStateException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TaxiApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Creates the component for a view attached directly to an activity, with no fragment in
   * between; it keeps the singleton, retained and activity components as parents.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TaxiApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Creates one ViewModel component. Both the SavedStateHandle and the ViewModelLifecycle are
   * required before build(); each setter rejects null immediately.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public TaxiApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Every build() creates six new module objects, so no two ViewModel components share a
      // ChauffeurApplyWebApiModule, ViewModelModule or any of the others; only the singleton and
      // retained parents are shared.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new ChauffeurApplyWebApiModule(), new DispatchWebApiModule(), new ForgetPwdModule(), new ReservationModule(), new TaxiUploadCertificateModule(), new ViewModelModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates the component for a single activity. The activity must be supplied before build(); its
   * parents are the singleton and the retained component.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TaxiApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new ActivitySocketModule and TaxiRegisterModule are created per activity component, so
      // the activity and all fragments hosted under it read socket clients and helpers from the
      // same module object, while a different activity uses another one.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new ActivitySocketModule(), new TaxiRegisterModule(), activity);
    }
  }

  /**
   * Creates the component for a fragment under a given activity component; the fragment must be
   * set before build().
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TaxiApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Creates the component for a service. Its only parent is the singleton component, so services
   * have no access to activity-level or retained bindings.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TaxiApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each service component gets its own ServiceSocketModule, which ServiceCImpl uses for both
      // the socket client and the socket helper of that service.
      return new ServiceCImpl(singletonCImpl, new ServiceSocketModule(), service);
    }
  }

  /**
   * Creates the retained-activity component from a SavedStateHandleHolder, which must be given
   * before build(); the component is the parent of activity and ViewModel components.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TaxiApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component for a view inside a fragment. It declares no injection methods or bindings of its
   * own and only keeps its four ancestors.
   */
  private static final class ViewWithFragmentCImpl extends TaxiApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for a fragment. Its injection methods fill socket and preference members, drawing
   * socket objects from the host activity's ActivitySocketModule and PreferenceHelper from the
   * singleton's cached provider.
   */
  private static final class FragmentCImpl extends TaxiApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the host activity, so a fragment's ViewModel factory uses the same ViewModel
     * key set and the same retained component as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along as a parent, which is why views created inside the
      // fragment get the ViewWithFragment path instead of the plain view path.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each public inject method forwards to a private variant ending in 2 that returns the
     * instance; the public one returns nothing, matching the component interface.
     */
    @Override
    public void injectHighSpeedRailAdminFragment(
        HighSpeedRailAdminFragment highSpeedRailAdminFragment) {
      injectHighSpeedRailAdminFragment2(highSpeedRailAdminFragment);
    }

    @Override
    public void injectHighSpeedRailBookingCarFragment(
        HighSpeedRailBookingCarFragment highSpeedRailBookingCarFragment) {
      injectHighSpeedRailBookingCarFragment2(highSpeedRailBookingCarFragment);
    }

    @Override
    public void injectHighSpeedRailCarEntryApprovalFragment(
        HighSpeedRailCarEntryApprovalFragment highSpeedRailCarEntryApprovalFragment) {
      injectHighSpeedRailCarEntryApprovalFragment2(highSpeedRailCarEntryApprovalFragment);
    }

    @Override
    public void injectHighSpeedRailDriverListFragment(
        HighSpeedRailDriverListFragment highSpeedRailDriverListFragment) {
      injectHighSpeedRailDriverListFragment2(highSpeedRailDriverListFragment);
    }

    @Override
    public void injectHighSpeedRailMainFragment(
        HighSpeedRailMainFragment highSpeedRailMainFragment) {
      injectHighSpeedRailMainFragment2(highSpeedRailMainFragment);
    }

    @Override
    public void injectHighSpeedRailOffSiteFragment(
        HighSpeedRailOffSiteFragment highSpeedRailOffSiteFragment) {
      injectHighSpeedRailOffSiteFragment2(highSpeedRailOffSiteFragment);
    }

    /**
     * Reads the socket client from activityCImpl.activitySocketModule rather than a fragment-level
     * module, so the fragment and its host activity get socket clients from the same module
     * object.
     */
    @CanIgnoreReturnValue
    private HighSpeedRailAdminFragment injectHighSpeedRailAdminFragment2(
        HighSpeedRailAdminFragment instance) {
      HighSpeedRailAdminFragment_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activityCImpl.activitySocketModule));
      HighSpeedRailAdminFragment_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private HighSpeedRailBookingCarFragment injectHighSpeedRailBookingCarFragment2(
        HighSpeedRailBookingCarFragment instance) {
      HighSpeedRailBookingCarFragment_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activityCImpl.activitySocketModule));
      HighSpeedRailBookingCarFragment_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private HighSpeedRailCarEntryApprovalFragment injectHighSpeedRailCarEntryApprovalFragment2(
        HighSpeedRailCarEntryApprovalFragment instance) {
      HighSpeedRailCarEntryApprovalFragment_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activityCImpl.activitySocketModule));
      HighSpeedRailCarEntryApprovalFragment_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private HighSpeedRailDriverListFragment injectHighSpeedRailDriverListFragment2(
        HighSpeedRailDriverListFragment instance) {
      HighSpeedRailDriverListFragment_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activityCImpl.activitySocketModule));
      HighSpeedRailDriverListFragment_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    /**
     * Besides the two socket members shared by every fragment here, the main and off-site
     * fragments also receive the singleton PreferenceHelper; the cached provider returns the same
     * object on every get().
     */
    @CanIgnoreReturnValue
    private HighSpeedRailMainFragment injectHighSpeedRailMainFragment2(
        HighSpeedRailMainFragment instance) {
      HighSpeedRailMainFragment_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activityCImpl.activitySocketModule));
      HighSpeedRailMainFragment_MembersInjector.injectSocketHelper(instance, socketHelper());
      HighSpeedRailMainFragment_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HighSpeedRailOffSiteFragment injectHighSpeedRailOffSiteFragment2(
        HighSpeedRailOffSiteFragment instance) {
      HighSpeedRailOffSiteFragment_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activityCImpl.activitySocketModule));
      HighSpeedRailOffSiteFragment_MembersInjector.injectSocketHelper(instance, socketHelper());
      HighSpeedRailOffSiteFragment_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    /**
     * Builds the helper around activityCImpl.activity, not the fragment, together with the
     * singleton PreferenceHelper and CompositeAnalyticsService. Nothing in this class caches the
     * result, so each injection calls the module factory again; any reuse of a helper depends on
     * ActivitySocketModule.
     */
    private SocketHelper socketHelper() {
      return ActivitySocketModule_GetSocketHelperFactory.getSocketHelper(activityCImpl.activitySocketModule, activityCImpl.activity, singletonCImpl.providePreferenceHelperProvider.get(), singletonCImpl.provideCompositeAnalyticsServiceProvider.get());
    }
  }

  /**
   * Component for a view attached directly to an activity; it injects only NotifyAir.
   */
  private static final class ViewCImpl extends TaxiApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectNotifyAir(NotifyAir notifyAir) {
      injectNotifyAir2(notifyAir);
    }

    /**
     * Gives NotifyAir the singleton PreferenceHelper and nothing else.
     */
    @CanIgnoreReturnValue
    private NotifyAir injectNotifyAir2(NotifyAir instance) {
      NotifyAir_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }
  }

  /**
   * Component for one activity. It owns the per-activity ActivitySocketModule and
   * TaxiRegisterModule, injects activity members and is the parent that fragment and view
   * components read socket objects and the activity instance from.
   */
  private static final class ActivityCImpl extends TaxiApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivitySocketModule activitySocketModule;

    private final TaxiRegisterModule taxiRegisterModule;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivitySocketModule activitySocketModuleParam,
        TaxiRegisterModule taxiRegisterModuleParam, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activitySocketModule = activitySocketModuleParam;
      this.taxiRegisterModule = taxiRegisterModuleParam;
      this.activity = activityParam;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new InternalFactoryFactory paired with a new ViewModelCBuilder; the
      // ViewModel component itself is only built later, when a ViewModel is actually requested
      // through that factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The keys are class-name strings that LazyClassKeyMap resolves on lookup, so the listed
      // ViewModel classes are not loaded when this map is built. The 16 entries match
      // builderWithExpectedSize(16) and the 16 providers in ViewModelCImpl.getHiltViewModelMap().
      // A ViewModel added to one map must be added to the other. ImmutableMap's build() throws
      // IllegalArgumentException on a repeated key.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(16).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurApplyViewModel, ChauffeurApplyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurPageViewModel, ChauffeurPageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_forgetPwd_ForgetPwdViewModel, ForgetPwdViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_login_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_monkey_MonkeyStatusViewModel, MonkeyStatusViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_old_OldBaseViewModel, OldBaseViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditFavoriteViewModel, RideSharingEditFavoriteViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditHomeViewModel, RideSharingEditHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingListViewModel, RideSharingListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSearchViewModel, RideSharingSearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSetFavoriteNameViewModel, RideSharingSetFavoriteNameViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_TakePhotoViewModel, TakePhotoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiApplyViewModel, TaxiApplyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiPageViewModel, TaxiPageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_old_viewmodel_UploadValidCertificateViewModel, UploadValidCertificateViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a builder bound to this activity's retained parent, so ViewModels built from it
      // share the retained component with the activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments get this activity component as parent, which is how their injections reach
      // activitySocketModule and the activity instance.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectBaseSocketActivity(BaseSocketActivity baseSocketActivity) {
      injectBaseSocketActivity2(baseSocketActivity);
    }

    @Override
    public void injectBaseTaxiRegisterActivity(BaseTaxiRegisterActivity baseTaxiRegisterActivity) {
      injectBaseTaxiRegisterActivity2(baseTaxiRegisterActivity);
    }

    /**
     * Reuses the BaseSocketActivity routine, so this activity receives exactly the members
     * BaseActivity and BaseSocketActivity declare: PreferenceHelper, socket client and socket
     * helper.
     */
    @Override
    public void injectUploadValidCertificateActivity(
        UploadValidCertificateActivity uploadValidCertificateActivity) {
      injectBaseSocketActivity2(uploadValidCertificateActivity);
    }

    @Override
    public void injectSocketActivity(SocketActivity socketActivity) {
      injectSocketActivity2(socketActivity);
    }

    @Override
    public void injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity) {
      injectForgetPwdActivity2(forgetPwdActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectRallarioUpdateActivity(RallarioUpdateActivity rallarioUpdateActivity) {
      injectRallarioUpdateActivity2(rallarioUpdateActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * These four driver-application activities get an empty body: no member of theirs is set by
     * this component, so any dependency they use must come from elsewhere, such as their
     * ViewModels.
     */
    @Override
    public void injectChauffeurApplyActivity(ChauffeurApplyActivity chauffeurApplyActivity) {
    }

    @Override
    public void injectChauffeurPageActivity(ChauffeurPageActivity chauffeurPageActivity) {
    }

    @Override
    public void injectTaxiApplyActivity(TaxiApplyActivity taxiApplyActivity) {
    }

    @Override
    public void injectTaxiPageActivity(TaxiPageActivity taxiPageActivity) {
    }

    /**
     * Sets only the PreferenceHelper that BaseActivity declares.
     */
    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    /**
     * Fills members in superclass-first order: BaseActivity's PreferenceHelper, then the socket
     * client and helper declared by BaseSocketActivity. socketHelper() asks the PreferenceHelper
     * provider again, which returns the same cached object.
     */
    @CanIgnoreReturnValue
    private BaseSocketActivity injectBaseSocketActivity2(BaseSocketActivity instance) {
      BaseActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      BaseSocketActivity_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activitySocketModule));
      BaseSocketActivity_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    /**
     * Besides the BaseActivity preference member, sets the API object that TaxiRegisterModule
     * produces from this activity component's own module instance.
     */
    @CanIgnoreReturnValue
    private BaseTaxiRegisterActivity injectBaseTaxiRegisterActivity2(
        BaseTaxiRegisterActivity instance) {
      BaseActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      BaseTaxiRegisterActivity_MembersInjector.injectApi(instance, TaxiRegisterModule_ApiFactory.api(taxiRegisterModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private SocketActivity injectSocketActivity2(SocketActivity instance) {
      SocketActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      SocketActivity_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activitySocketModule));
      SocketActivity_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private ForgetPwdActivity injectForgetPwdActivity2(ForgetPwdActivity instance) {
      ForgetPwdActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    /**
     * LoginActivity's event manager is the CompositeAnalyticsService, whereas RoadAPIService and
     * SocketService below receive the plain AnalyticsService as their event manager.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      LoginActivity_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activitySocketModule));
      LoginActivity_MembersInjector.injectSocketHelper(instance, socketHelper());
      LoginActivity_MembersInjector.injectEventManager(instance, singletonCImpl.provideCompositeAnalyticsServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RallarioUpdateActivity injectRallarioUpdateActivity2(RallarioUpdateActivity instance) {
      RallarioUpdateActivity_MembersInjector.injectSocketHelper(instance, socketHelper());
      RallarioUpdateActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    /**
     * MainActivity is filled through SocketActivity's injector, so it receives the same three
     * members as SocketActivity and nothing MainActivity might declare itself.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      SocketActivity_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      SocketActivity_MembersInjector.injectSocketClient(instance, ActivitySocketModule_GetSocketClientFactory.getSocketClient(activitySocketModule));
      SocketActivity_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    /**
     * Same construction as the fragment version, using this component's own module and activity;
     * every call goes to the module factory again, with no cached copy kept here.
     */
    private SocketHelper socketHelper() {
      return ActivitySocketModule_GetSocketHelperFactory.getSocketHelper(activitySocketModule, activity, singletonCImpl.providePreferenceHelperProvider.get(), singletonCImpl.provideCompositeAnalyticsServiceProvider.get());
    }

    /**
     * Holds the ViewModel class names used as keys in getViewModelKeys(). Each string must equal
     * the class's fully qualified name, because LazyClassKeyMap matches requested classes by name;
     * renaming or moving a ViewModel without updating its string makes the lookup miss.
     * ViewModelCImpl keeps a matching copy.
     */
    private static final class LazyClassKeyProvider {
      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurPageViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_forgetPwd_ForgetPwdViewModel = "tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSearchViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSearchViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditFavoriteViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditFavoriteViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditHomeViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditHomeViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_login_LoginViewModel = "tw.com.v8.twtaxidriver.ui.page.login.LoginViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_TakePhotoViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.TakePhotoViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurApplyViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_MainViewModel = "tw.com.v8.twtaxidriver.ui.page.main.MainViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingListViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingListViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSetFavoriteNameViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSetFavoriteNameViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_monkey_MonkeyStatusViewModel = "tw.com.v8.twtaxidriver.ui.page.main.monkey.MonkeyStatusViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiPageViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_old_OldBaseViewModel = "tw.com.v8.twtaxidriver.ui.page.main.old.OldBaseViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiApplyViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyViewModel";

      static String tw_com_v8_twtaxidriver_old_viewmodel_UploadValidCertificateViewModel = "tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel";
    }
  }

  /**
   * Component for one ViewModel request. It holds per-component module instances, builds
   * repositories and helpers on demand and exposes one SwitchingProvider per ViewModel class
   * through getHiltViewModelMap().
   */
  private static final class ViewModelCImpl extends TaxiApplication_HiltComponents.ViewModelC {
    private final ChauffeurApplyWebApiModule chauffeurApplyWebApiModule;

    private final ForgetPwdModule forgetPwdModule;

    private final TaxiUploadCertificateModule taxiUploadCertificateModule;

    private final DispatchWebApiModule dispatchWebApiModule;

    private final ReservationModule reservationModule;

    private final ViewModelModule viewModelModule;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These sixteen provider fields are set only in initialize(); they stay null until the
     * constructor has run it.
     */
    private Provider<ChauffeurApplyViewModel> chauffeurApplyViewModelProvider;

    private Provider<ChauffeurPageViewModel> chauffeurPageViewModelProvider;

    private Provider<ForgetPwdViewModel> forgetPwdViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MonkeyStatusViewModel> monkeyStatusViewModelProvider;

    private Provider<OldBaseViewModel> oldBaseViewModelProvider;

    private Provider<RideSharingEditFavoriteViewModel> rideSharingEditFavoriteViewModelProvider;

    private Provider<RideSharingEditHomeViewModel> rideSharingEditHomeViewModelProvider;

    private Provider<RideSharingListViewModel> rideSharingListViewModelProvider;

    private Provider<RideSharingSearchViewModel> rideSharingSearchViewModelProvider;

    private Provider<RideSharingSetFavoriteNameViewModel> rideSharingSetFavoriteNameViewModelProvider;

    private Provider<TakePhotoViewModel> takePhotoViewModelProvider;

    private Provider<TaxiApplyViewModel> taxiApplyViewModelProvider;

    private Provider<TaxiPageViewModel> taxiPageViewModelProvider;

    private Provider<UploadValidCertificateViewModel> uploadValidCertificateViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        ChauffeurApplyWebApiModule chauffeurApplyWebApiModuleParam,
        DispatchWebApiModule dispatchWebApiModuleParam, ForgetPwdModule forgetPwdModuleParam,
        ReservationModule reservationModuleParam,
        TaxiUploadCertificateModule taxiUploadCertificateModuleParam,
        ViewModelModule viewModelModuleParam, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // The module fields are stored before initialize() runs; the SwitchingProviders read them
      // through viewModelCImpl only when get() is called, so every field is set by the time any
      // ViewModel is built.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.chauffeurApplyWebApiModule = chauffeurApplyWebApiModuleParam;
      this.viewModelModule = viewModelModuleParam;
      this.forgetPwdModule = forgetPwdModuleParam;
      this.taxiUploadCertificateModule = taxiUploadCertificateModuleParam;
      this.dispatchWebApiModule = dispatchWebApiModuleParam;
      this.reservationModule = reservationModuleParam;

      initialize(chauffeurApplyWebApiModuleParam, dispatchWebApiModuleParam, forgetPwdModuleParam, reservationModuleParam, taxiUploadCertificateModuleParam, viewModelModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Creates a new ApplyRepository on each call, so two ViewModels, or two uses inside
     * MainApiRepository, never share one instance here.
     */
    private ApplyRepository applyRepository() {
      return new ApplyRepository(ChauffeurApplyWebApiModule_ApiFactory.api(chauffeurApplyWebApiModule));
    }

    /**
     * Wraps the API object from this component's ForgetPwdModule in a new ForgetPwdRepository each
     * time.
     */
    private ForgetPwdRepository forgetPwdRepository() {
      return new ForgetPwdRepository(ForgetPwdModule_ApiFactory.api(forgetPwdModule));
    }

    /**
     * Unlike the activity and service versions, this helper is built with the application context,
     * so nothing a ViewModel holds through it refers to an activity or service.
     */
    private SocketHelper socketHelper() {
      return ViewModelModule_GetSocketHelperFactory.getSocketHelper(viewModelModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceHelperProvider.get(), singletonCImpl.provideCompositeAnalyticsServiceProvider.get());
    }

    /**
     * Each call builds a new socket helper first and passes it to the MID protocol helper factory;
     * the two are not cached here.
     */
    private MIDProtocolHelper mIDProtocolHelper() {
      return ViewModelModule_GetMIDProtocolHelperFactory.getMIDProtocolHelper(viewModelModule, socketHelper());
    }

    /**
     * New UploadCertificateRepository per call over the API object from this component's
     * TaxiUploadCertificateModule.
     */
    private UploadCertificateRepository uploadCertificateRepository() {
      return new UploadCertificateRepository(TaxiUploadCertificateModule_ApiFactory.api(taxiUploadCertificateModule));
    }

    private DispatchWebApiRepository dispatchWebApiRepository() {
      return new DispatchWebApiRepository(DispatchWebApiModule_ApiFactory.api(dispatchWebApiModule));
    }

    /**
     * Composes the singleton PreferenceHelper with three freshly built repositories for upload,
     * dispatch and apply APIs; every call repeats the whole construction.
     */
    private MainApiRepository mainApiRepository() {
      return new MainApiRepository(singletonCImpl.providePreferenceHelperProvider.get(), uploadCertificateRepository(), dispatchWebApiRepository(), applyRepository());
    }

    /**
     * Each call creates a new DatabaseRepository, but all of them wrap the one AppDatabase cached
     * in the singleton component.
     */
    private DatabaseRepository databaseRepository() {
      return new DatabaseRepository(singletonCImpl.provideDbProvider.get());
    }

    private ReservationRepository reservationRepository() {
      // New ReservationRepository per call, wrapping the API object from this component's
      // ReservationModule.
      return new ReservationRepository(ReservationModule_ApiFactory.api(reservationModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChauffeurApplyWebApiModule chauffeurApplyWebApiModuleParam,
        final DispatchWebApiModule dispatchWebApiModuleParam,
        final ForgetPwdModule forgetPwdModuleParam, final ReservationModule reservationModuleParam,
        final TaxiUploadCertificateModule taxiUploadCertificateModuleParam,
        final ViewModelModule viewModelModuleParam, final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The ids 0 to 15 select the case in SwitchingProvider.get() and must stay in step with it.
      // These providers are not wrapped in DoubleCheck, so each get() constructs a new ViewModel.
      this.chauffeurApplyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.chauffeurPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.forgetPwdViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.monkeyStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.oldBaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.rideSharingEditFavoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.rideSharingEditHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.rideSharingListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.rideSharingSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.rideSharingSetFavoriteNameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.takePhotoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.taxiApplyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.taxiPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.uploadValidCertificateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each ViewModel class name to its SwitchingProvider. The raw Provider casts drop the
      // specific type argument so each entry fits a map of Provider<ViewModel>; the sixteen keys
      // must match getViewModelKeys() one for one.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(16).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurApplyViewModel, ((Provider) chauffeurApplyViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurPageViewModel, ((Provider) chauffeurPageViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_forgetPwd_ForgetPwdViewModel, ((Provider) forgetPwdViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_login_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_monkey_MonkeyStatusViewModel, ((Provider) monkeyStatusViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_old_OldBaseViewModel, ((Provider) oldBaseViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditFavoriteViewModel, ((Provider) rideSharingEditFavoriteViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditHomeViewModel, ((Provider) rideSharingEditHomeViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingListViewModel, ((Provider) rideSharingListViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSearchViewModel, ((Provider) rideSharingSearchViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSetFavoriteNameViewModel, ((Provider) rideSharingSetFavoriteNameViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_TakePhotoViewModel, ((Provider) takePhotoViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiApplyViewModel, ((Provider) taxiApplyViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiPageViewModel, ((Provider) taxiPageViewModelProvider)).put(LazyClassKeyProvider.tw_com_v8_twtaxidriver_old_viewmodel_UploadValidCertificateViewModel, ((Provider) uploadValidCertificateViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so no ViewModel in this graph is built through an assisted factory.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Shares one class among all sixteen ViewModel providers; the id chosen in initialize()
     * decides which constructor get() calls. Each get() builds a new ViewModel with its
     * dependencies resolved at that moment.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, id 4 builds MainViewModel from the application, the singleton
        // PreferenceHelper, a socket client from viewModelModule, a new MIDProtocolHelper, a new
        // MainApiRepository, a new DatabaseRepository, a new ReservationRepository, and the
        // singleton ReservationPoolNoticeState, CompositeAnalyticsService and
        // UserPropertiesTracker.
        switch (id) {
          case 0: // tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyViewModel 
          return (T) new ChauffeurApplyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.applyRepository(), singletonCImpl.providePreferenceHelperProvider.get());

          case 1: // tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageViewModel 
          return (T) new ChauffeurPageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.applyRepository(), ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), singletonCImpl.providePreferenceHelperProvider.get());

          case 2: // tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdViewModel 
          return (T) new ForgetPwdViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceHelperProvider.get(), viewModelCImpl.forgetPwdRepository());

          case 3: // tw.com.v8.twtaxidriver.ui.page.login.LoginViewModel 
          return (T) new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceHelperProvider.get(), ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), singletonCImpl.provideCompositeAnalyticsServiceProvider.get(), singletonCImpl.userPropertiesTrackerProvider.get());

          case 4: // tw.com.v8.twtaxidriver.ui.page.main.MainViewModel 
          return (T) new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceHelperProvider.get(), ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), viewModelCImpl.mIDProtocolHelper(), viewModelCImpl.mainApiRepository(), viewModelCImpl.databaseRepository(), viewModelCImpl.reservationRepository(), singletonCImpl.provideReservationPoolNoticeStateProvider.get(), singletonCImpl.provideCompositeAnalyticsServiceProvider.get(), singletonCImpl.userPropertiesTrackerProvider.get());

          case 5: // tw.com.v8.twtaxidriver.ui.page.main.monkey.MonkeyStatusViewModel 
          // MonkeyStatusViewModel takes no constructor arguments, so this case touches no module
          // or singleton provider.
          return (T) new MonkeyStatusViewModel();

          case 6: // tw.com.v8.twtaxidriver.ui.page.main.old.OldBaseViewModel 
          return (T) new OldBaseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceHelperProvider.get(), ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), viewModelCImpl.databaseRepository());

          case 7: // tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditFavoriteViewModel 
          // The four ride-sharing ViewModels below share a shape: a socket client from this
          // component's ViewModelModule plus a new DispatchWebApiRepository.
          return (T) new RideSharingEditFavoriteViewModel(ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), viewModelCImpl.dispatchWebApiRepository());

          case 8: // tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditHomeViewModel 
          return (T) new RideSharingEditHomeViewModel(ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), viewModelCImpl.dispatchWebApiRepository());

          case 9: // tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingListViewModel 
          return (T) new RideSharingListViewModel(ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), viewModelCImpl.dispatchWebApiRepository());

          case 10: // tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSearchViewModel 
          return (T) new RideSharingSearchViewModel(ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), viewModelCImpl.dispatchWebApiRepository());

          case 11: // tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSetFavoriteNameViewModel 
          return (T) new RideSharingSetFavoriteNameViewModel(ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), viewModelCImpl.dispatchWebApiRepository());

          case 12: // tw.com.v8.twtaxidriver.ui.page.driverApplication.TakePhotoViewModel 
          return (T) new TakePhotoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 13: // tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyViewModel 
          return (T) new TaxiApplyViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.applyRepository(), singletonCImpl.providePreferenceHelperProvider.get());

          case 14: // tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageViewModel 
          return (T) new TaxiPageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.applyRepository(), ViewModelModule_GetSocketClientFactory.getSocketClient(viewModelCImpl.viewModelModule), singletonCImpl.providePreferenceHelperProvider.get());

          case 15: // tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel 
          return (T) new UploadValidCertificateViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceHelperProvider.get(), viewModelCImpl.uploadCertificateRepository());

          // Reached only for an id outside 0 to 15; an AssertionError with the id surfaces a
          // mismatch between initialize() and this switch.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Same class-name strings as ActivityCImpl.LazyClassKeyProvider, used here for the provider
     * map; the two copies must list the same sixteen names for keys and providers to line up.
     */
    private static final class LazyClassKeyProvider {
      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurPageViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_forgetPwd_ForgetPwdViewModel = "tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSearchViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSearchViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditFavoriteViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditFavoriteViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingEditHomeViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditHomeViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_login_LoginViewModel = "tw.com.v8.twtaxidriver.ui.page.login.LoginViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_TakePhotoViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.TakePhotoViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_ChauffeurApplyViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_MainViewModel = "tw.com.v8.twtaxidriver.ui.page.main.MainViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingListViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingListViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_ridesharing_RideSharingSetFavoriteNameViewModel = "tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSetFavoriteNameViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_monkey_MonkeyStatusViewModel = "tw.com.v8.twtaxidriver.ui.page.main.monkey.MonkeyStatusViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiPageViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_main_old_OldBaseViewModel = "tw.com.v8.twtaxidriver.ui.page.main.old.OldBaseViewModel";

      static String tw_com_v8_twtaxidriver_ui_page_driverApplication_TaxiApplyViewModel = "tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyViewModel";

      static String tw_com_v8_twtaxidriver_old_viewmodel_UploadValidCertificateViewModel = "tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel";
    }
  }

  /**
   * Component that lives across an activity's recreation. It supplies a cached
   * ActivityRetainedLifecycle and creates activity components that share this object as parent.
   */
  private static final class ActivityRetainedCImpl extends TaxiApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first lifecycle created, so every getActivityRetainedLifecycle()
      // call on this component returns the same object, while another retained component gets its
      // own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has one case only; the id 0 passed in initialize() selects it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle object comes from a static factory call with no arguments, so it depends
          // on nothing in this graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one service. It owns the per-service ServiceSocketModule and injects the six
   * service classes, taking shared objects from the singleton component.
   */
  private static final class ServiceCImpl extends TaxiApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceSocketModule serviceSocketModule;

    private final ServiceCImpl serviceCImpl = this;

    private final Service service;

    private ServiceCImpl(SingletonCImpl singletonCImpl,
        ServiceSocketModule serviceSocketModuleParam, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
      this.serviceSocketModule = serviceSocketModuleParam;
      this.service = serviceParam;


    }

    @Override
    public void injectAirJoinCheckService(AirJoinCheckService airJoinCheckService) {
      injectAirJoinCheckService2(airJoinCheckService);
    }

    @Override
    public void injectBLEMeterServiceV2(BLEMeterServiceV2 bleMeterServiceV2) {
      injectBLEMeterServiceV22(bleMeterServiceV2);
    }

    @Override
    public void injectHSRailOvertimeCheckService(
        HSRailOvertimeCheckService hsRailOvertimeCheckService) {
      injectHSRailOvertimeCheckService2(hsRailOvertimeCheckService);
    }

    @Override
    public void injectRoadAPIService(RoadAPIService roadAPIService) {
      injectRoadAPIService2(roadAPIService);
    }

    @Override
    public void injectSocketService(SocketService socketService) {
      injectSocketService2(socketService);
    }

    @Override
    public void injectVoiceService(VoiceService voiceService) {
      injectVoiceService2(voiceService);
    }

    /**
     * AirJoinCheckService gets a service-built socket helper plus the singleton PreferenceHelper,
     * but no socket client.
     */
    @CanIgnoreReturnValue
    private AirJoinCheckService injectAirJoinCheckService2(AirJoinCheckService instance) {
      AirJoinCheckService_MembersInjector.injectSocketHelper(instance, socketHelper());
      AirJoinCheckService_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    /**
     * The meter service receives only the singleton PreferenceHelper.
     */
    @CanIgnoreReturnValue
    private BLEMeterServiceV2 injectBLEMeterServiceV22(BLEMeterServiceV2 instance) {
      BLEMeterServiceV2_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    /**
     * Only a socket helper is set here; it is built around this service instance.
     */
    @CanIgnoreReturnValue
    private HSRailOvertimeCheckService injectHSRailOvertimeCheckService2(
        HSRailOvertimeCheckService instance) {
      HSRailOvertimeCheckService_MembersInjector.injectSocketHelper(instance, socketHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private RoadAPIService injectRoadAPIService2(RoadAPIService instance) {
      // Socket client and helper both come from this service component's ServiceSocketModule, and
      // the event manager is the plain AnalyticsService rather than the composite one.
      RoadAPIService_MembersInjector.injectSocketClient(instance, ServiceSocketModule_GetSocketClientFactory.getSocketClient(serviceSocketModule));
      RoadAPIService_MembersInjector.injectSocketHelper(instance, socketHelper());
      RoadAPIService_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      RoadAPIService_MembersInjector.injectEventManager(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SocketService injectSocketService2(SocketService instance) {
      // SocketService receives the same singleton ReservationPoolNoticeState that MainViewModel
      // gets, since both read the one DoubleCheck provider in SingletonCImpl.
      SocketService_MembersInjector.injectReservationPoolNoticeState(instance, singletonCImpl.provideReservationPoolNoticeStateProvider.get());
      SocketService_MembersInjector.injectSocketHelper(instance, socketHelper());
      SocketService_MembersInjector.injectSocketClient(instance, ServiceSocketModule_GetSocketClientFactory.getSocketClient(serviceSocketModule));
      SocketService_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      SocketService_MembersInjector.injectEventManager(instance, singletonCImpl.provideAnalyticsServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VoiceService injectVoiceService2(VoiceService instance) {
      VoiceService_MembersInjector.injectPreferenceHelper(instance, singletonCImpl.providePreferenceHelperProvider.get());
      return instance;
    }

    private SocketHelper socketHelper() {
      // Passes the service instance as the helper's context, alongside the singleton
      // PreferenceHelper and CompositeAnalyticsService; the factory is called again on every use.
      return ServiceSocketModule_GetSocketHelperFactory.getSocketHelper(serviceSocketModule, service, singletonCImpl.providePreferenceHelperProvider.get(), singletonCImpl.provideCompositeAnalyticsServiceProvider.get());
    }
  }

  /**
   * Root component. It stores the three modules, keeps nine cached providers for app-wide objects
   * and is the parent that every other component reads those objects from.
   */
  private static final class SingletonCImpl extends TaxiApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final ApplicationModule applicationModule;

    private final ReservationPoolNoticeModule reservationPoolNoticeModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<ApplicationStateManager> provideStateManagerProvider;

    private Provider<PreferenceHelper> providePreferenceHelperProvider;

    private Provider<AnalyticsLocationResolver> analyticsLocationResolverProvider;

    private Provider<AnalyticsService> provideAnalyticsServiceProvider;

    private Provider<Object> checkAutoMapWork_AssistedFactoryProvider;

    private Provider<CompositeAnalyticsService> provideCompositeAnalyticsServiceProvider;

    private Provider<UserPropertiesTracker> userPropertiesTrackerProvider;

    private Provider<AppDatabase> provideDbProvider;

    private Provider<ReservationPoolNoticeState> provideReservationPoolNoticeStateProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ApplicationModule applicationModuleParam,
        ReservationPoolNoticeModule reservationPoolNoticeModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.applicationModule = applicationModuleParam;
      this.reservationPoolNoticeModule = reservationPoolNoticeModuleParam;

      initialize(applicationContextModuleParam, applicationModuleParam, reservationPoolNoticeModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ApplicationModule applicationModuleParam,
        final ReservationPoolNoticeModule reservationPoolNoticeModuleParam) {
      // Each provider wraps a SwitchingProvider whose id selects a case in its get(). The lines
      // need not follow id order, as with 3 before 2, because get() reads other provider fields
      // only when first called, after initialize() has set them all.
      this.provideStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationStateManager>(singletonCImpl, 0));
      this.providePreferenceHelperProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceHelper>(singletonCImpl, 1));
      this.analyticsLocationResolverProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsLocationResolver>(singletonCImpl, 3));
      this.provideAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(singletonCImpl, 2));
      // SingleCheck also caches its first result, but without locking, so concurrent first calls
      // may build more than one factory object; this differs from the DoubleCheck providers around
      // it.
      this.checkAutoMapWork_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<Object>(singletonCImpl, 4));
      this.provideCompositeAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<CompositeAnalyticsService>(singletonCImpl, 5));
      this.userPropertiesTrackerProvider = DoubleCheck.provider(new SwitchingProvider<UserPropertiesTracker>(singletonCImpl, 6));
      this.provideDbProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 7));
      this.provideReservationPoolNoticeStateProvider = DoubleCheck.provider(new SwitchingProvider<ReservationPoolNoticeState>(singletonCImpl, 8));
    }

    @Override
    public void injectTaxiApplication(TaxiApplication taxiApplication) {
      // Forwards to the private routine that returns the instance; the interface method returns
      // nothing.
      injectTaxiApplication2(taxiApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no binding here changes Hilt's default handling of a fragment's
      // context.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder; each retained component it builds gets its own cached
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    private TaxiApplication injectTaxiApplication2(TaxiApplication instance) {
      // Calling get() here creates the state manager, PreferenceHelper and AnalyticsService during
      // application injection, and the AnalyticsService call in turn creates the
      // AnalyticsLocationResolver it depends on.
      TaxiApplication_MembersInjector.injectState(instance, provideStateManagerProvider.get());
      TaxiApplication_MembersInjector.injectPreferenceHelper(instance, providePreferenceHelperProvider.get());
      TaxiApplication_MembersInjector.injectEventManager(instance, provideAnalyticsServiceProvider.get());
      // The worker factory is built once per application injection; the CheckAutoMapWork factory
      // inside it is cached by its SingleCheck provider.
      TaxiApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Wraps the worker map in HiltWorkerFactory, which picks an assisted factory by the worker's
      // class name.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Holds one entry keyed by CheckAutoMapWork's fully qualified name; a worker class whose
      // name is not a key gets no factory from this map. The raw cast lets the Object-typed
      // provider sit in the typed map.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("tw.com.v8.twtaxidriver.work.CheckAutoMapWork", ((Provider) checkAutoMapWork_AssistedFactoryProvider));
    }

    /**
     * Shares one class among the nine singleton bindings; the id decides which object get()
     * builds. Each case is called at most once per DoubleCheck provider, because the wrapper
     * caches its first result.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // For example, id 6 builds UserPropertiesTracker from the cached CompositeAnalyticsService
        // (itself built from AnalyticsService and so from AnalyticsLocationResolver), the cached
        // PreferenceHelper, the same cached AnalyticsLocationResolver and the application context.
        switch (id) {
          case 0: // tw.com.v8.twtaxidriver.managers.ApplicationStateManager 
          return (T) ApplicationModule_ProvideStateManagerFactory.provideStateManager(singletonCImpl.applicationModule);

          case 1: // tw.com.v8.twtaxidriver.utils.PreferenceHelper 
          return (T) ApplicationModule_ProvidePreferenceHelperFactory.providePreferenceHelper(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // tw.com.v8.twtaxidriver.analytics.AnalyticsService 
          return (T) AnalyticsModule_ProvideAnalyticsServiceFactory.provideAnalyticsService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.analyticsLocationResolverProvider.get());

          case 3: // tw.com.v8.twtaxidriver.analytics.AnalyticsLocationResolver 
          return (T) new AnalyticsLocationResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // androidx.hilt.work.WorkerAssistedFactory for tw.com.v8.twtaxidriver.work.CheckAutoMapWork
          // The returned factory holds no worker; each create() call builds a new CheckAutoMapWork
          // from the given context and parameters plus the singleton PreferenceHelper, read at
          // that call.
          return (T) new WorkerAssistedFactory() {
            @Override
            public CheckAutoMapWork create(Context context, WorkerParameters parameters) {
              CheckAutoMapWork checkAutoMapWork = new CheckAutoMapWork(context, parameters, singletonCImpl.providePreferenceHelperProvider.get());
              return checkAutoMapWork;
            }
          };

          case 5: // tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService 
          // The composite service wraps the cached AnalyticsService, so getting it first also
          // builds the AnalyticsService and its AnalyticsLocationResolver if they do not exist
          // yet.
          return (T) AnalyticsModule_ProvideCompositeAnalyticsServiceFactory.provideCompositeAnalyticsService(singletonCImpl.provideAnalyticsServiceProvider.get());

          case 6: // tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker 
          return (T) new UserPropertiesTracker(singletonCImpl.provideCompositeAnalyticsServiceProvider.get(), singletonCImpl.providePreferenceHelperProvider.get(), singletonCImpl.analyticsLocationResolverProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // tw.com.v8.twtaxidriver.database.AppDatabase 
          // The database is built with the application context and cached by its DoubleCheck
          // wrapper, so every DatabaseRepository in the app shares this one AppDatabase.
          return (T) ApplicationModule_ProvideDbFactory.provideDb(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState 
          return (T) ReservationPoolNoticeModule_ProvideReservationPoolNoticeStateFactory.provideReservationPoolNoticeState(singletonCImpl.reservationPoolNoticeModule);

          // Reached only for an id outside 0 to 8, which would mean initialize() and this switch
          // have drifted apart.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
