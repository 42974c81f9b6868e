/*
 * On resume, this passes the context, the company id and the scope's log to fareState.p6302Handle,
 * and does nothing else.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import tw.com.v8.twtaxidriver.extension.log

fun MainViewModel.onResumeAction4211(context: Context, companyId: String, scope: CoroutineScope) {
    val log = scope.log

    fareState.p6302Handle(
        context,
        companyId,
        log
    )
}
