package tw.com.v8.twtaxidriver.dagger

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.weltavan.rd.ivecore.socket.ServerAddressProvider
import com.weltavan.rd.ivecore.socket.SocketClient
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication

/**
 * The one setting that says where the dispatch server is: the socket and every REST base URL go
 * to the host read here, not to the addresses in Environment, which only names the environment.
 *
 * The values come from the "dispatch_server" preferences ("host", "socket_port", "web_port",
 * "chat_port") when set there, else from the resources dispatch_server_host,
 * dispatch_server_socket_port, dispatch_server_web_port and dispatch_server_chat_port. They are read on every connect and every API build, so a value set
 * before the app connects is the one used.
 */
object DispatchServer : ServerAddressProvider {
    const val PREFERENCES = "dispatch_server"
    const val KEY_HOST = "host"
    const val KEY_SOCKET_PORT = "socket_port"
    const val KEY_WEB_PORT = "web_port"
    const val KEY_CHAT_PORT = "chat_port"

    private lateinit var context: Context

    /**
     * The socket client sends from its own thread; one client serves the whole process.
     */
    private val sendHandler by lazy {
        Handler(HandlerThread("socket-send").apply { start() }.looper)
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    override fun getHost(): String =
        preferences().getString(KEY_HOST, null) ?: context.getString(R.string.dispatch_server_host)

    override fun getPort(): Int =
        preferences().getInt(KEY_SOCKET_PORT, context.resources.getInteger(R.integer.dispatch_server_socket_port))

    override fun getName(): String =
        "${TaxiApplication.getEnvironment()?.title ?: ""} ${getHost()}:${getPort()}"

    fun webPort(): Int =
        preferences().getInt(KEY_WEB_PORT, context.resources.getInteger(R.integer.dispatch_server_web_port))

    /**
     * The REST APIs' base, for example http://127.0.0.1:8701/
     */
    fun baseUrl(): String = "http://${getHost()}:${webPort()}/"

    /**
     * The passenger chat's Socket.IO server, for example http://127.0.0.1:8702/
     */
    fun chatUrl(): String =
        "http://${getHost()}:${preferences().getInt(KEY_CHAT_PORT, context.resources.getInteger(R.integer.dispatch_server_chat_port))}/"

    fun socketClient(): SocketClient = SocketClient.getInstance(sendHandler, this)

    private fun preferences() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
