/*
 * Declares the one call a component exposes to fill a ForgetPwdActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd;

public interface ForgetPwdActivity_GeneratedInjector {
  void injectForgetPwdActivity(ForgetPwdActivity forgetPwdActivity);
}
