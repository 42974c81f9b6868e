/*
 * A reusable callback that does nothing; invoking it just returns Unit.
 */
package tw.com.v8.twtaxidriver.ui.page.login

object LocationFindPermissionCheckForRNoOp : () -> Unit {
    override fun invoke() = Unit
}
