package tw.com.v8.twtaxidriver.old

import android.os.Bundle
import tw.com.v8.twtaxidriver.databinding.ActivityWebViewBinding
import tw.com.v8.twtaxidriver.extension.loadHtmlContent

/**
 * Shows an HTML text (EXTRA_HTML_CONTENT) under a title bar titled EXTRA_TOP_BAR_TITLE, such as a
 * statistics group's help.
 */
class WebViewActivity : BaseSocketActivity() {

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra(EXTRA_TOP_BAR_TITLE) ?: ""
        pageTitle = title
        binding.topBar.setTitle(title)
        binding.topBar.setBackShow(true)
        binding.webView.loadHtmlContent(intent.getStringExtra(EXTRA_HTML_CONTENT))

        composeViewHandle()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TOP_BAR_TITLE = "EXTRA_TOP_BAR_TITLE"
        const val EXTRA_HTML_CONTENT = "EXTRA_HTML_CONTENT"
    }
}
