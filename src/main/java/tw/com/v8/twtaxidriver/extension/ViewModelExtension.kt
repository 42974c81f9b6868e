/*
 * Extension helpers for view models that merge two LiveData sources, reach the application
 * context, and run suspend loads on Dispatchers.IO while reporting progress and errors. The two
 * launchDataLoad variants set a loading flag, run the block, turn a TimeoutException into a fixed
 * timeout string and other exceptions into their message, rethrow cancellation, and clear the flag
 * in finally. handleApiDiffStatus and checkResponseSuccess check body-level and HTTP-level
 * success, writing the toast flow when a check fails. withDataLoadForAsync reports success as a
 * Boolean instead, and launchApiWithApiStatusForAsync wraps it in async around one Retrofit call.
 */
package tw.com.v8.twtaxidriver.extension

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.slf4j.Logger
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import java.util.concurrent.TimeoutException

fun  <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R?
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Either source recomputes from the current value of both, so a source that has not emitted
    // yet passes null: if only this emits 3, block gets (3, null).
    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}


fun AndroidViewModel.getContext():Context{
    return this.getApplication<TaxiApplication>().applicationContext
}

val AndroidViewModel.context: Context
    /**
     * The JvmName keeps this getter's JVM signature from clashing with the getContext() extension
     * above, which has the same receiver and name.
     */
    @JvmName("contextOf") get() = getContext()


fun  CoroutineScope.launchDataLoad(isLoad :  MutableStateFlow<Boolean> ,
                            toastMsg :  MutableStateFlow<String> ,
                           context : Context,
                            log : Logger ,
                           isChangeLoadState : Boolean = true ,
                           block:suspend ()->Unit){

    launch(Dispatchers.IO){
        try {

           // With isChangeLoadState false the loading flag is left alone, so the caller owns it.
           if ( isChangeLoadState)
                isLoad.value = true

            block()

        }catch (e : TimeoutException){
            log.debug("lunchDataLoad time out")
            // StateFlow drops a value equal to the current one, so the same message twice in a row
            // emits only once.
            toastMsg.value =  context.getString(R.string.server_time_out_content)
        }catch (e : CancellationException){
            // Rethrown so cancellation reaches the coroutine machinery; it must come before the
            // Exception catch, since CancellationException is an Exception.
            throw e
        }catch (e :Exception){
            log.debug("lunchDataLoad error ${e.message}")
            // A null message becomes an empty string.
            toastMsg.value = e.message ?: ""
        }finally {
            if ( isChangeLoadState)
            isLoad.value = false
        }

    }
}




/**
 * The LiveData form of launchDataLoad, for the View screens' view models: values are posted, as
 * the block runs off the main thread.
 */
fun CoroutineScope.launchDataLoad(
    isLoad: MutableLiveData<Boolean>,
    toastMsg: MutableLiveData<String>,
    context: Context,
    log: Logger,
    block: suspend () -> Unit
) {
    launch(Dispatchers.IO) {
        try {
            // postValue hands values to the main thread, and only the last value posted before
            // that thread runs is delivered, so a fast true then false may show only false.
            isLoad.postValue(true)
            block()
        } catch (e: TimeoutException) {
            log.debug("lunchDataLoad time out")
            toastMsg.postValue(context.getString(R.string.server_time_out_content))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log.debug("lunchDataLoad error ${e.message}")
            toastMsg.postValue(e.message)
        } finally {
            isLoad.postValue(false)
        }
    }
}

fun handleApiDiffStatus(result : BaseModResponse? ,
                        toastMsg :  MutableStateFlow<String> ,
                        log: Logger):Boolean {
    var isDiff = false

    // a missing response counts as not successful too
    if (result?.isSuccess != true) {
        log.debug("not success show toast")
        toastMsg.value = result?.msg ?: ""

        isDiff = true

    }
    return isDiff
}

fun checkResponseSuccess(context: Context, response: Response<*> , label:String ,log: Logger  ,toastMsg :  MutableStateFlow<String>):Boolean{
    if (!response.isSuccessful){
        log.debug("httpError $label ${response.code()}")
        // The string resource is formatted with the HTTP code and message, for example 404 and
        // "Not Found".
        toastMsg.value = context.getString(R.string.msg_error_no_data,response.code() ,response.message())
        return false
    }else{
        return true
    }
}

suspend fun withDataLoadForAsync(
     log : Logger ,
    onTimeOut : (()->Unit)?,
    onException : ((String?)->Unit)?,
    block:suspend ()->Unit
) : Boolean{
    var isPass = false
    try {

        block()

        // Reached only when block returns normally, so any caught failure leaves the result false.
        isPass = true

    }catch (e : TimeoutException){
        log.debug("lunchDataLoad time out")
        onTimeOut?.invoke()
    }catch (e :Throwable){
        log.debug("lunchDataLoad error ${e.message}")
        onException?.invoke(e.message)
    }


    return isPass
}

/**
 * Runs one API call in this scope and hands its body, cast to T (null when the call failed or the
 * body has another type), to block. A 401 goes to check401Response instead when isCheck401 is set
 * and a handler is given. The Deferred tells whether the whole run finished without a timeout or
 * an exception (which went to onTimeOut / onException).
 */
inline fun <reified T> CoroutineScope.launchApiWithApiStatusForAsync(
    log: Logger,
    noinline onTimeOut: (() -> Unit)?,
    noinline onException: ((String?) -> Unit)?,
    noinline response: suspend () -> Response<*>,
    noinline block: suspend (T?) -> Unit,
    isCheck401: Boolean = false,
    noinline check401Response: (suspend (String) -> Unit)? = null
): Deferred<Boolean> = async {
    withDataLoadForAsync(log, onTimeOut, onException) {
        val apiResponse = response()
        if (apiResponse.isSuccessful) {
            // as? checks only the erased class of T, so a generic T is not checked down to its
            // type arguments.
            block(apiResponse.body() as? T)
        } else if (isCheck401 && apiResponse.code() == 401 && check401Response != null) {
            // Without isCheck401 or a handler, a 401 falls through to block(null); a missing error
            // body is passed on as "".
            check401Response(apiResponse.errorBody()?.string() ?: "")
        } else {
            block(null)
        }
    }
}
