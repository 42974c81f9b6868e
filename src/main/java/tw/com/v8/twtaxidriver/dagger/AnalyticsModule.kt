package tw.com.v8.twtaxidriver.dagger

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsLocationResolver
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelAnalyticsService

object AnalyticsModule {
    /**
     * Mixpanel with the project token from the resources; without a token tracking starts opted
     * out, so nothing is sent.
     */
    fun provideAnalyticsService(context: Context, locationResolver: AnalyticsLocationResolver): AnalyticsService {
        val token = context.getString(R.string.mixpanel_token)
        return MixpanelAnalyticsService(MixpanelAPI.getInstance(context, token, token.isEmpty(), false), locationResolver)
    }

    fun provideCompositeAnalyticsService(analyticsService: AnalyticsService): CompositeAnalyticsService =
        CompositeAnalyticsService(listOf(analyticsService))
}
