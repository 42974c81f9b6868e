/*
 * Supplies a SocketClient by passing each get() call to ActivitySocketModule.getSocketClient. The
 * static create() and getSocketClient offer the same path, with or without a factory instance.
 */
package tw.com.v8.twtaxidriver.dagger;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivitySocketModule_GetSocketClientFactory implements Provider<SocketClient> {
  private final ActivitySocketModule module;

  public ActivitySocketModule_GetSocketClientFactory(ActivitySocketModule module) {
    this.module = module;
  }

  @Override
  public SocketClient get() {
    return getSocketClient(module);
  }

  public static ActivitySocketModule_GetSocketClientFactory create(ActivitySocketModule module) {
    return new ActivitySocketModule_GetSocketClientFactory(module);
  }

  public static SocketClient getSocketClient(ActivitySocketModule instance) {
    // If the module method returns null, a NullPointerException is thrown here, so the consumer
    // never receives null.
    return Preconditions.checkNotNullFromProvides(instance.getSocketClient());
  }
}
