/*
 * Runs one agent-audit request through withDataLoadForAsync, giving it the logger and the timeout
 * and exception callbacks, and returns that call's Boolean. A successful body goes to block. A 401
 * goes to check401Response when 401 checks are on. Any other failure calls block with null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope

import org.slf4j.Logger

import retrofit2.Response

import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.model.CheckIsAgentAuditedResponse

class CheckChauffeurApplyLoader(

    private val log: Logger,
    private val onTimeOut:() -> Unit,
    private val onException:(token:String?) -> Unit,
    private val response: suspend () -> Response<CheckIsAgentAuditedResponse>,
    private val block: suspend (res: CheckIsAgentAuditedResponse?) -> Unit,
    private val isCheck401: Boolean,
    private val check401Response: (suspend (token:String) -> Unit)?
): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(p1: CoroutineScope): Boolean {

        return withDataLoadForAsync(
            log,
            onTimeOut,
            onException
        ) {
            val res = response()
            if (res.isSuccessful){
                // The safe cast hands block null when the body is missing, the same value other
                // failures pass below.
                block(res.body() as? CheckIsAgentAuditedResponse)
            }else{
                // A 401 hands the error body to check401Response when 401 checks are enabled
                if (isCheck401 && res.code() == 401 && check401Response != null){
                    // With no error body, the token passed on is an empty string.
                    val token = res.errorBody()?.string() ?: ""
                    check401Response!!.invoke(token)
                }else{
                    block(null)
                }
            }
        }
    }

}
