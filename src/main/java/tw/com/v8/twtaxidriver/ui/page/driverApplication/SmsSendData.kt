/*
 * Holds the Compose state for the SMS code input step and the countdown before a resend.
 * startTimer sets sendSmsTimer to 60 and starts an RxJava ticker that lowers it by one each second
 * on the main thread. stopTimer sets it to zero and ends that ticker.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class SmsSendData {
    var smsCodeText by mutableStateOf("")
    var smsCodeErrorText by mutableStateOf("")
    var remainingSendTime by mutableIntStateOf(0)
    var sendSmsTimer by mutableIntStateOf(0)
    private var disposable: Disposable? = null

    /**
     * 清除
     */
    fun inputInit() {
        smsCodeText = ""
        smsCodeErrorText = ""
    }


    /**
     * The first tick comes after one second, and take(60) ends the stream after 60 ticks, when the
     * count has reached 0.
     */
    fun startTimer() {
        sendSmsTimer = 60
        // LATEST keeps only the newest tick if the main thread falls behind, so the count drops by
        // at most one per tick it handles.
        disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(60L)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: Long ->
                // 重發短信計時器倒數
                if (sendSmsTimer <= 0) {
                    disposable?.dispose()
                } else {
                    sendSmsTimer--
                }
            }
    }

    fun stopTimer() {
        sendSmsTimer = 0
        // Clearing the count before disposing means the screen shows zero even if a tick was still
        // pending.
        disposable?.dispose()
    }

    companion object
}
