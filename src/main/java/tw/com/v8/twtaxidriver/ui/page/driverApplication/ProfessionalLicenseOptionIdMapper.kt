/*
 * Function object that returns the id of a SimpleSysInfo option, so it can be passed wherever a
 * (SimpleSysInfo) -> String is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleSysInfo

/**
 * ProfessionalLicenseOptionIdMapper
 * @constructor
 */
internal object ProfessionalLicenseOptionIdMapper : (SimpleSysInfo) -> String {
    override fun invoke(option: SimpleSysInfo): String {
        return option.id
    }
}
