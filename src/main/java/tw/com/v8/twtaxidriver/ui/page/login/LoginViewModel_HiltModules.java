package tw.com.v8.twtaxidriver.ui.page.login;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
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
