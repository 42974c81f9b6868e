/*
 * Fills four fields of a TaxiApplication from providers. The constructor stores one Provider per
 * dependency, and injectMembers calls get on each in a fixed order: state, preference helper,
 * event manager, then worker factory. Each result is passed to a static setter, and these setters
 * can also be called on their own to set a single field. The setters write the fields directly, so
 * those fields in TaxiApplication must not be private.
 */
package tw.com.v8.twtaxidriver;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import tw.com.v8.twtaxidriver.analytics.AnalyticsService;
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class TaxiApplication_MembersInjector implements MembersInjector<TaxiApplication> {
  private final Provider<ApplicationStateManager> state;

  private final Provider<PreferenceHelper> preferenceHelper;

  private final Provider<AnalyticsService> eventManager;

  private final Provider<HiltWorkerFactory> workerFactory;

  public TaxiApplication_MembersInjector(Provider<ApplicationStateManager> state,
      Provider<PreferenceHelper> preferenceHelper, Provider<AnalyticsService> eventManager,
      Provider<HiltWorkerFactory> workerFactory) {
    this.state = state;
    this.preferenceHelper = preferenceHelper;
    this.eventManager = eventManager;
    this.workerFactory = workerFactory;
  }

  @Override
  public void injectMembers(TaxiApplication instance) {
    // The providers are asked again on every injectMembers call, so scoping decides whether
    // instances are shared.
    injectState(instance, state.get());
    injectPreferenceHelper(instance, preferenceHelper.get());
    injectEventManager(instance, eventManager.get());
    injectWorkerFactory(instance, workerFactory.get());
  }

  public static void injectState(TaxiApplication instance, ApplicationStateManager state) {
    instance.state = state;
  }

  public static void injectPreferenceHelper(TaxiApplication instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  /**
   * The AnalyticsService argument is stored in the field named eventManager.
   */
  public static void injectEventManager(TaxiApplication instance, AnalyticsService eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectWorkerFactory(TaxiApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
