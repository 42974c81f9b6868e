package tw.com.v8.twtaxidriver.dagger

import android.content.Context
import tw.com.v8.twtaxidriver.database.AppDatabase
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * The singleton component keeps one result of each method.
 */
class ApplicationModule {
    fun provideDb(context: Context): AppDatabase = AppDatabase.get(context)

    fun providePreferenceHelper(context: Context): PreferenceHelper = PreferenceHelper(context)

    fun provideStateManager(): ApplicationStateManager = ApplicationStateManager()
}
