/*
 * Declares the component method that fills a BaseActivity's injected fields.
 */
package tw.com.v8.twtaxidriver.old;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
