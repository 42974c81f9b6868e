package tw.com.v8.twtaxidriver.extension

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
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
    result.addSource(this) {
        // Fires when either source changes, so block sees null for a source that has not emitted
        // yet.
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
    get() = getContext()


fun  CoroutineScope.launchDataLoad(isLoad :  MutableStateFlow<Boolean> ,
                            toastMsg :  MutableStateFlow<String> ,
                           context : Context,
                            log : Logger ,
                           isChangeLoadState : Boolean = true ,
                           block:suspend ()->Unit){

    launch(Dispatchers.IO){
        try {

           // Leave isChangeLoadState false when the caller manages its own spinner; the finally
           // block follows the same flag.
           if ( isChangeLoadState)
                isLoad.value = true

            block()

        }catch (e : TimeoutException){
            log.debug("lunchDataLoad time out")
            toastMsg.value =  context.getString(R.string.server_time_out_content)
        }catch (e :Exception){
            log.debug("lunchDataLoad error ${e.message}")
            toastMsg.value = e.message ?: ""
        }finally {
            if ( isChangeLoadState)
            isLoad.value = false
        }

    }
}




fun handleApiDiffStatus(result : BaseModResponse? ,
                        toastMsg :  MutableStateFlow<String> ,
                        log: Logger):Boolean {
    // True means the call failed; a null result shows an empty toast.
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

        // Reached only when block finishes without throwing, so the return value reports full
        // completion.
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
