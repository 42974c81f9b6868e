/*
 * Base activity that injects its own members once a context becomes available. The constructor
 * registers a listener that calls inject(), and inject() gets the activity's component through
 * GeneratedComponentManagerHolder and passes the activity to
 * UploadValidCertificateActivity_GeneratedInjector. Both casts assume the runtime object is an
 * UploadValidCertificateActivity whose component implements that injector; otherwise they throw
 * ClassCastException.
 */
package tw.com.v8.twtaxidriver.old;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UploadValidCertificateActivity extends BaseSocketActivity {

  /**
   * Tracks whether the activity has been injected yet.
   */
  private boolean injected = false;

  Hilt_UploadValidCertificateActivity() {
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
      // The flag is set first, so any repeated call skips a second injection.
      injected = true;
      ((UploadValidCertificateActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<UploadValidCertificateActivity>unsafeCast(this)).generatedComponent()).injectUploadValidCertificateActivity(UnsafeCasts.<UploadValidCertificateActivity>unsafeCast(this));
    }
  }
}
