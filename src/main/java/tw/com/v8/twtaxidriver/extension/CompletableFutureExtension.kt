/*
 * Completes a non-null, still-pending Boolean future with true; otherwise does nothing.
 */
package tw.com.v8.twtaxidriver.extension

import java9.util.concurrent.CompletableFuture

fun CompletableFuture<Boolean>?.toComplete() {
    if(this != null && !this.isDone){
        this.complete(true)
    }
}
