package tw.com.v8.twtaxidriver.ui.page.driverApplication

import org.slf4j.Logger
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync

/**
 * Wires the member-info write: a reload prompt on timeout, an error message on exception, and the
 * result handler after the status check.
 */
suspend fun ChauffeurApplyViewModel.writeMemberInfoDataLoad(logger: Logger): Boolean? {
    return withDataLoadForAsync(
        logger = logger,
        onTimeOut = WriteMemberInfoReload(this),
        onException = WriteMemberInfoError(this),
        block = checkApiStatusForAsync(
            response = WriteMemberInfoRef(this),
            block = WriteMemberInfoResult(this)
        )
    )
}
