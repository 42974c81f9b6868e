/*
 * Declares the one method that injects a BaseTaxiRegisterActivity's members.
 */
package tw.com.v8.twtaxidriver.old;

public interface BaseTaxiRegisterActivity_GeneratedInjector {
  void injectBaseTaxiRegisterActivity(BaseTaxiRegisterActivity baseTaxiRegisterActivity);
}
