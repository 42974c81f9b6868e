/*
 * Shared view-model helpers: combining two LiveData sources, getting the application context,
 * running a suspend block on the IO dispatcher while a busy flag and a toast message are kept up
 * to date, and turning failed API or HTTP responses into toast text. The two launchDataLoad
 * overloads take the same path, one posting to LiveData and one setting StateFlow values. The
 * response checks return a Boolean so a caller can stop once the message is set.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.slf4j.Logger
import retrofit2.Response
import java.util.concurrent.TimeoutException
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.api.model.BaseModResponse

/**
 * Either source changing recomputes block from both current values, so block gets null for a
 * source that has not emitted yet.
 */
fun<T,K,R> LiveData<T>.combineWith(liveData: LiveData<K>,block:(T?,K?)->R):LiveData<R>{
    val result= MediatorLiveData<R>()
    result.addSource(this){
        result.value=block(this.value,liveData.value)
    }
    result.addSource(liveData){
        result.value=block(this.value,liveData.value)
    }

    return result

}

val AndroidViewModel.context:Context
    get()=this.getApplication<TaxiApplication>().applicationContext


fun CoroutineScope.launchDataLoad(
    isLoad:MutableLiveData<Boolean>,
    toastMsg:MutableLiveData<String>,
    context:Context,
    log: Logger,
    block: suspend ()->Unit)
{
    this.launch(Dispatchers.IO) {
        try {
            // postValue is used because this runs off the main thread.
            isLoad.postValue(true)
            block()
        } catch (e: TimeoutException) {
            log.debug("lunchDataLoad time out")
            toastMsg.postValue(context.getString(R.string.server_time_out_content))
        } catch (e: CancellationException) {
            // Rethrown so a cancelled scope is not shown as an error toast; this catch must sit
            // before the general Exception one.
            throw e
        } catch (e: Exception) {
            log.debug("lunchDataLoad error ${e.message}")
            toastMsg.postValue(e.message)

        } finally {
            // Clears the flag after success, any caught error and cancellation alike.
            isLoad.postValue(false)
        }
    }

}

fun CoroutineScope.launchDataLoad(
    isLoad: MutableStateFlow<Boolean>,
    toastMsg: MutableStateFlow<String>,
    context:Context,
    log: Logger,
    block: suspend ()->Unit)
{
    this.launch(Dispatchers.IO) {
        try {
            isLoad.value=true
            block()
        } catch (e: TimeoutException) {
            log.debug("lunchDataLoad time out")
            toastMsg.value=context.getString(R.string.server_time_out_content)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log.debug("lunchDataLoad error ${e.message}")
            // A null message becomes an empty string because the flow holds a non-null String.
            toastMsg.value=e.message ?: ""

        } finally {
            isLoad.value=false
        }
    }

}

fun handleApiDiffStatus(
    result: BaseModResponse?,
    toastMsg: MutableStateFlow<String>,
    logger: Logger
):Boolean
{
    // true when the response is missing or not successful; the message is then shown as a toast
    return(result?.isSuccess != true).apply {
        // apply returns the Boolean itself, so this branch runs on failure; a null result gives
        // true and an empty toast.
        if(this){
            logger.debug("not success show toast")
            toastMsg.value=result?.msg.orEmpty()
        }
    }
}

fun checkResponseSuccess(
    context:Context,
    response: Response<*>,
    label:String,
    logger: Logger,
    toastMsg: MutableStateFlow<String>
):Boolean{
    // A failed response, such as a 404, gets a toast built from msg_error_no_data with the status
    // code and reason text, and the call returns false.
    return response.isSuccessful.apply {
        if(!this){
            logger.debug("httpError $label ${response.code()}")
            toastMsg.value= context.getString(
                R.string.msg_error_no_data,
                response.code(),
                response.message()
            )
        }
    }
}
