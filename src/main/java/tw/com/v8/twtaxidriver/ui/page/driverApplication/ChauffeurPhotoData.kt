/*
 * Adds a Compose-observed help page choice, starting at PersonalHeadshot, to ApplyPhotoData.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ChauffeurPhotoData: ApplyPhotoData() {
	var helpPager: ChauffeurHelpPage by mutableStateOf(ApplyHelpEnum.PersonalHeadshot)
}
