/*
 * Shows a completion screen that clears stored photos through OldImageUtils.cleanPhotos when
 * created; its confirm button logs a click under subPageTitle and then starts LoginActivity.
 */
package tw.com.v8.twtaxidriver.old

import android.content.Intent
import android.os.Bundle
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityTaxiRegisterDoneBinding
import tw.com.v8.twtaxidriver.old.tools.OldImageUtils
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

class TaxiRegisterDoneActivity : BaseTaxiRegisterActivity() {
    private val Log: Logger = LoggerFactory.getLogger(TaxiRegisterDoneActivity::class.java)
    private val binding by lazy {
        ActivityTaxiRegisterDoneBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // This runs after initView, but the click listener reads subPageTitle only when clicked,
        // so the logged title is always the one assigned here.
        subPageTitle = getString(R.string.taxi_register_done_title)
        OldImageUtils.cleanPhotos(this)
    }

    private fun initView() {
        binding.confirm.setOnClickListener {
            logEventClickName(subPageTitle, getString(R.string.confirm))
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }
}
