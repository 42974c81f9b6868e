package tw.com.v8.twtaxidriver.old.viewmodel;

public final class UploadValidCertificateViewModel_HiltModules {
  private UploadValidCertificateViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the entry's presence under this view model's key matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
