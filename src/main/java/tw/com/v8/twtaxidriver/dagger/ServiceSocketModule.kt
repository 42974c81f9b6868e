package tw.com.v8.twtaxidriver.dagger

import android.content.Context
import com.weltavan.rd.ivecore.socket.SocketClient
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class ServiceSocketModule {
    /**
     * The process's one socket client, pointed at the dispatch server.
     */
    fun getSocketClient(): SocketClient = DispatchServer.socketClient()

    /**
     * A new helper on each call, bound to the service it is given.
     */
    fun getSocketHelper(
        context: Context,
        preferenceHelper: PreferenceHelper,
        eventManager: CompositeAnalyticsService
    ): SocketHelper = SocketHelper(context, getSocketClient(), preferenceHelper, eventManager)
}
