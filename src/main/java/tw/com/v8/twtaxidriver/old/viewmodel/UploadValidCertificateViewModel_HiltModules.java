package tw.com.v8.twtaxidriver.old.viewmodel;

public final class UploadValidCertificateViewModel_HiltModules {
  private UploadValidCertificateViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is a literal class name; it does not follow a rename or move of the view model.
     */
    public static String provide() {
        return "tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel";
    }
  }
}
