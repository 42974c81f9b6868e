/*
 * Builds a MIDProtocolHelper from the ViewModelModule. On every get() call it takes a SocketHelper
 * from its provider and passes it to the module method. The static create() wraps the constructor,
 * and the static getMIDProtocolHelper accepts a SocketHelper directly.
 */
package tw.com.v8.twtaxidriver.dagger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper;

public final class ViewModelModule_GetMIDProtocolHelperFactory implements Provider<MIDProtocolHelper> {
  private final ViewModelModule module;

  private final Provider<SocketHelper> socketHelperProvider;

  public ViewModelModule_GetMIDProtocolHelperFactory(ViewModelModule module,
      Provider<SocketHelper> socketHelperProvider) {
    this.module = module;
    this.socketHelperProvider = socketHelperProvider;
  }

  @Override
  public MIDProtocolHelper get() {
    // The SocketHelper is resolved at call time, not at construction, so any failure in building
    // it shows up here.
    return getMIDProtocolHelper(module, socketHelperProvider.get());
  }

  public static ViewModelModule_GetMIDProtocolHelperFactory create(ViewModelModule module,
      Provider<SocketHelper> socketHelperProvider) {
    return new ViewModelModule_GetMIDProtocolHelperFactory(module, socketHelperProvider);
  }

  public static MIDProtocolHelper getMIDProtocolHelper(ViewModelModule instance,
      SocketHelper socketHelper) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getMIDProtocolHelper(socketHelper));
  }
}
