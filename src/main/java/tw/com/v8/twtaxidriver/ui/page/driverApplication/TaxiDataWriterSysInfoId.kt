package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.SimpleSysInfo

/**
 * Function object that returns the id of a SimpleSysInfo option.
 */
object TaxiDataWriterSysInfoId : (SimpleSysInfo) -> String {
    override fun invoke(option: SimpleSysInfo) = option.id
}
