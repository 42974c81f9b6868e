/*
 * Declares the component method that fills a BaseSocketActivity's injected fields.
 */
package tw.com.v8.twtaxidriver.old;

public interface BaseSocketActivity_GeneratedInjector {
  void injectBaseSocketActivity(BaseSocketActivity baseSocketActivity);
}
