/*
 * Declares one method that injects a NotifyAir instance's dependencies.
 */
package tw.com.v8.twtaxidriver.old.view;

public interface NotifyAir_GeneratedInjector {
  void injectNotifyAir(NotifyAir notifyAir);
}
