/*
 * Produces an AnalyticsService through the static AnalyticsModule.INSTANCE. It passes along a
 * Context and an AnalyticsLocationResolver that arrive as ready instances, not providers.
 */
package tw.com.v8.twtaxidriver.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.analytics.AnalyticsLocationResolver;
import tw.com.v8.twtaxidriver.analytics.AnalyticsService;

public final class AnalyticsModule_ProvideAnalyticsServiceFactory implements Provider<AnalyticsService> {
    @Override
    public AnalyticsService get() {
        return provideAnalyticsService(mContext, mAnalyticsLocationResolver);
    }

    /**
     * These fields are package-private and not final, so code in this package can replace the
     * values that later get() calls pass on.
     */
    Context mContext;
    AnalyticsLocationResolver mAnalyticsLocationResolver;

    public AnalyticsModule_ProvideAnalyticsServiceFactory( Context context, AnalyticsLocationResolver analyticsLocationResolver) {
        mContext = context;
        mAnalyticsLocationResolver = analyticsLocationResolver;
    }

    public static AnalyticsService provideAnalyticsService(Context context, AnalyticsLocationResolver locationResolver) {
        // A null from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsService(context,
                locationResolver));
    }
}
