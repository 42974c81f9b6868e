/*
 * Copies the verified flag from a successful JWT response onto the view model's checkJWT, which is
 * null when result is null. A failed response shows its message as a network error, and a null
 * response is ignored.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.CheckJWTResponse

internal class JwtResultHandler(private val model: ChauffeurApplyViewModel):
    suspend (CheckJWTResponse?) -> Unit{
    override suspend fun invoke(res: CheckJWTResponse?) {
        res?.let {
            if (it.isSuccess == true){
                model.checkJWT = it.result?.verified
            }else{
                model.showNetworkError(it.msg ?: "", model.getContext())
            }
        }
    }

}
