/*
 * Supplies a SocketClient by calling ServiceSocketModule.getSocketClient on every get(). The
 * static create() and getSocketClient offer the same path, with or without a factory instance.
 */
package tw.com.v8.twtaxidriver.dagger;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceSocketModule_GetSocketClientFactory implements Provider<SocketClient> {
  private final ServiceSocketModule module;

  public ServiceSocketModule_GetSocketClientFactory(ServiceSocketModule module) {
    this.module = module;
  }

  @Override
  public SocketClient get() {
    return getSocketClient(module);
  }

  public static ServiceSocketModule_GetSocketClientFactory create(ServiceSocketModule module) {
    return new ServiceSocketModule_GetSocketClientFactory(module);
  }

  public static SocketClient getSocketClient(ServiceSocketModule instance) {
    // If the module method returns null, a NullPointerException is thrown, so consumers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.getSocketClient());
  }
}
