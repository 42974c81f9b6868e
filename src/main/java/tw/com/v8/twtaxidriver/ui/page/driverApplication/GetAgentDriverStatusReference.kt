/*
 * Exposes a view model's suspend getAgentDriverStatus as a Function1 over its Continuation, with
 * arity 1 counting only that continuation.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import retrofit2.Response

private class GetAgentDriverStatusReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ChauffeurApplyViewModel::class.java,
        "getAgentDriverStatus",
        "getAgentDriverStatus(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    Function1<Continuation<Response<*>>, Any?> {
    /**
     * Starts the call on the caller's continuation and returns the Response or
     * COROUTINE_SUSPENDED; a receiver that is not a ChauffeurApplyViewModel fails the cast.
     */
    override fun invoke(continuation: Continuation<Response<*>>): Any? = (this.receiver as ChauffeurApplyViewModel)::getAgentDriverStatus.startCoroutineUninterceptedOrReturn(continuation)
}
