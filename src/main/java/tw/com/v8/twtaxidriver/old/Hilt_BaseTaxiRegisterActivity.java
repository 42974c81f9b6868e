/*
 * Base activity that injects its own members once a context becomes available. The constructor
 * registers a listener that calls inject(), and inject() gets the activity's component through
 * GeneratedComponentManagerHolder and hands the activity to
 * BaseTaxiRegisterActivity_GeneratedInjector. Both casts assume the runtime object is a
 * BaseTaxiRegisterActivity whose component implements that injector; otherwise they throw
 * ClassCastException.
 */
package tw.com.v8.twtaxidriver.old;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseTaxiRegisterActivity extends BaseActivity {

  /**
   * Tracks whether the activity has been injected yet.
   */
  private boolean injected = false;

  Hilt_BaseTaxiRegisterActivity() {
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
    if (!injected) {
      // The flag is set before injecting, so any later call, from the listener or elsewhere, does
      // nothing.
      injected = true;
      ((BaseTaxiRegisterActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<BaseTaxiRegisterActivity>unsafeCast(this)).generatedComponent()).injectBaseTaxiRegisterActivity(UnsafeCasts.<BaseTaxiRegisterActivity>unsafeCast(this));
    }
  }
}
