/*
 * Supplies a SocketClient by calling ViewModelModule.getSocketClient on every get(). The static
 * create() and getSocketClient offer the same path, with or without a factory instance.
 */
package tw.com.v8.twtaxidriver.dagger;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_GetSocketClientFactory implements Provider<SocketClient> {
  private final ViewModelModule module;

  public ViewModelModule_GetSocketClientFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public SocketClient get() {
    return getSocketClient(module);
  }

  public static ViewModelModule_GetSocketClientFactory create(ViewModelModule module) {
    return new ViewModelModule_GetSocketClientFactory(module);
  }

  public static SocketClient getSocketClient(ViewModelModule instance) {
    // If the module method returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.getSocketClient());
  }
}
