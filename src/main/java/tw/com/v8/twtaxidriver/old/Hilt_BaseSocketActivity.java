/*
 * Wires Hilt injection into BaseSocketActivity. The constructor registers a listener that calls
 * inject once a Context is available. inject then asks the activity's generated component for its
 * injector and runs it a single time.
 */
package tw.com.v8.twtaxidriver.old;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseSocketActivity extends BaseActivity {
  private boolean injected = false;
  
  Hilt_BaseSocketActivity() {
    super();
    _initHiltInternal();
  }
  
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
  
  @Override
  protected void inject() {
    // The flag makes later calls, from the listener or a subclass, do nothing after the first
    // injection.
    if (!injected) {
      injected = true;
      BaseSocketActivity_GeneratedInjector injector = (BaseSocketActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectBaseSocketActivity((BaseSocketActivity) UnsafeCasts.<BaseSocketActivity>unsafeCast(this));
    }
  }
}
