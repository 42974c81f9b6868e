/*
 * Declares the one hook through which a TestTakePhotoActivity instance is handed over for
 * injection.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication;

public interface TestTakePhotoActivity_GeneratedInjector {
  void injectTestTakePhotoActivity(TestTakePhotoActivity testTakePhotoActivity);
}
