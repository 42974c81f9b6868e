package tw.com.v8.twtaxidriver.ui.page.main.ridesharing;

public final class RideSharingListViewModel_HiltModules {
  private RideSharingListViewModel_HiltModules() {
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
