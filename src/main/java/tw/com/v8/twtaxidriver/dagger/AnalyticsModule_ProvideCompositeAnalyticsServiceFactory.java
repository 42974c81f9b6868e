/*
 * Produces a CompositeAnalyticsService on each get() call by handing one AnalyticsService, held as
 * a plain instance, to AnalyticsModule.INSTANCE.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.analytics.AnalyticsService;
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService;

public final class AnalyticsModule_ProvideCompositeAnalyticsServiceFactory implements Provider<CompositeAnalyticsService> {
    @Override
    public CompositeAnalyticsService get() {
        return provideCompositeAnalyticsService(mAnalyticsService);
    }

    /**
     * This field is package-private and not final. A null value is passed straight to the module
     * method.
     */
    AnalyticsService mAnalyticsService;

    public AnalyticsModule_ProvideCompositeAnalyticsServiceFactory(AnalyticsService mAnalyticsService) {
        this.mAnalyticsService = mAnalyticsService;
    }

    public static CompositeAnalyticsService provideCompositeAnalyticsService(AnalyticsService analyticsService) {
        // A null result fails at once with NullPointerException.
        return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideCompositeAnalyticsService(analyticsService));
    }
}
