/*
 * Declares the one call a component exposes to fill a LoginActivity's fields.
 */
package tw.com.v8.twtaxidriver.ui.page.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
