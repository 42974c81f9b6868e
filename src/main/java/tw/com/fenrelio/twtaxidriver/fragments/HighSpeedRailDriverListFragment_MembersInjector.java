/*
 * Static setters that store a SocketClient and a SocketHelper straight into fields of
 * HighSpeedRailDriverListFragment, so those fields must be visible from this package.
 */
package tw.com.fenrelio.twtaxidriver.fragments;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.internal.InjectedFieldSignature;
import tw.com.v8.twtaxidriver.socket.SocketHelper;

public final class HighSpeedRailDriverListFragment_MembersInjector {
  /**
   * Names the exact target field so Hilt can match this method to it.
   */
  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailDriverListFragment.socketClient")
  public static void injectSocketClient(HighSpeedRailDriverListFragment instance,
      SocketClient socketClient) {
    // Assigns without a null check, replacing any earlier value.
    instance.socketClient = socketClient;
  }

  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailDriverListFragment.socketHelper")
  public static void injectSocketHelper(HighSpeedRailDriverListFragment instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }
}
