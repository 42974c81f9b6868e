/*
 * Hosts the chauffeur document upload flow. It reads the upload option, system info, agent info
 * and auth string from the launching Intent, prepares the matching page state in the view model,
 * and starts the Compose screen at that page's route. The view model then drives the activity
 * through flows and LiveData flags for toasts, permission checks, photo picking or capture,
 * finishing, and upload success. Each observer acts once and resets its flag so the same event
 * does not fire again. Photo callbacks from the base class are passed back into the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import tw.com.v8.twtaxidriver.model.SimpleSysInfo
import tw.com.v8.twtaxidriver.model.TMSAgentInfo
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme

@AndroidEntryPoint
class ChauffeurPageActivity : Hilt_ChauffeurPageActivity() {
	/**
	 * Scoped to this activity, so every Compose page handed this instance shares the same state.
	 */
	private val viewModel: ChauffeurPageViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps the display awake while this activity is visible. The next lines draw content
		// behind the system bars and resize the window when the soft keyboard opens.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		WindowCompat.setDecorFitsSystemWindows(window, false)
		window.setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
		)

		// This default route is also used when the option is missing or unmatched. In that case no
		// page state is prepared.
		var destinationStr = "IDCardPage"

		intent.extras?.let { bundle ->
			val uploadOption: ChauffeurPageOption? =
				BundleCompat.getParcelable(bundle, "uploadOption", ChauffeurPageOption::class.java)

			val sysInfo: ArrayList<SimpleSysInfo>? = BundleCompat.getParcelableArrayList(bundle, "sysInfo", SimpleSysInfo::class.java)
			val tmsAgentInfo: TMSAgentInfo? = BundleCompat.getParcelable(bundle, "TMSAgentInfo", TMSAgentInfo::class.java)

			viewModel.sysInfoList = sysInfo
			// A missing auth string becomes empty rather than null.
			viewModel.aspxAuth = bundle.getString("AspxAuth") ?: ""

			// Each branch picks a route and fills that page's state from its audit entry. If the
			// agent info or its audit is null, updateState receives null.
			when (uploadOption) {
				ChauffeurPageOption.IdCard -> {
					viewModel.idCardPageState.init()
					destinationStr = "IDCardPage"
					viewModel.idCardPageState.updateState(tmsAgentInfo?.audit?.getFPaper())
				}

				ChauffeurPageOption.DrivingLicense -> {
					viewModel.plPageState.init()
					destinationStr = "ProfessionalLicensePage"
					// Only the license page also receives the system info list.
					viewModel.plPageState.updateState(tmsAgentInfo?.audit?.getGDrvrLic(), sysInfo)
				}

				ChauffeurPageOption.GoodPeople -> {
					viewModel.gcPageState.init()
					destinationStr =
						"GoodCitizenPage"
					viewModel.gcPageState.updateState(tmsAgentInfo?.audit?.getMPaper())
				}

				ChauffeurPageOption.NoAccidentCertificate -> {
					viewModel.naPageState.init()
					destinationStr =
						"NoAccidentPage"
					viewModel.naPageState.updateState(tmsAgentInfo?.audit?.getNPaper())
				}

				else -> {
				}
			}
		}

		setContent {
			TaxiDriverV8Theme {
				// A surface container using the 'background' color from the theme
				Surface(color = MaterialTheme.colors.background) {
					ChauffeurPageScreen(viewModel, destinationStr)
				}
			}
		}

		// Null or empty text is ignored. Clearing the value to empty lets an identical message
		// show again later, because a state flow skips equal values.
		viewModel.toastMsgFlow.asLiveData().observe(this) { msg ->
			if (msg.isNullOrEmpty()) return@observe
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
			viewModel.toastMsgFlow.value = ""
		}

		viewModel.photoDataRef.needCheckPermission.asLiveData().observe(this) {
			if (it) {
				checkPermission()
				viewModel.photoDataRef.needCheckPermission.value = false
			}
		}

		// The flag is cleared before acting, so a value redelivered to a new observer does not
		// open the picker a second time.
		viewModel.photoDataRef.isSelectPhoto.observe(this) {
			if (it) {
				viewModel.photoDataRef.isSelectPhoto.value = false
				selectPhoto()
			}
		}

		viewModel.photoDataRef.isTakePhoto.observe(this) {
			if (it) {
				viewModel.photoDataRef.isTakePhoto.value = false
				takePhoto()
			}
		}

		viewModel.isNeedFinish.asLiveData().observe(this) {
			if (it) {
				finish()
				viewModel.isNeedFinish.value = false
			}
		}

		viewModel.isUploadSuccess.asLiveData().observe(this) {
			if (it) {
				viewModel.isUploadSuccess.value = false
				uploadSuccessAndBack()
			}
		}
	}

	private fun uploadSuccessAndBack() {
		val intent = Intent()
		// The caller receives result code 600 with an empty Intent.
		setResult(600, intent)
		finish()
	}

	override fun showPhotoBottomAction() {
		viewModel.photoDataRef.showPhotoBottomSheet = true
	}

	override fun takePhotoSuccess(uri: Uri) {
		viewModel.takePhotoSuccess(this, uri)
	}

	override fun pickMediaLoadingHandle() {
		viewModel.showPickMediaLoading()
	}
}
