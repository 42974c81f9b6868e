package tw.com.v8.twtaxidriver.ui.common

import android.net.Uri

/**
 * Encodes a whole address (slashes included) so it fits one navigation route argument, such as
 * WebViewDes/{webViewUrl}; navigation decodes it again.
 */
fun encodeUrl(url: String): String = Uri.encode(url)
