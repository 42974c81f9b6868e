/*
 * Static setters that store a SocketClient and a SocketHelper straight into fields of
 * HighSpeedRailCarEntryApprovalFragment, so those fields must be visible from this package.
 */
package tw.com.fenrelio.twtaxidriver.fragments;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.internal.InjectedFieldSignature;
import tw.com.v8.twtaxidriver.socket.SocketHelper;

public final class HighSpeedRailCarEntryApprovalFragment_MembersInjector {
  /**
   * Names the exact target field so Hilt can match this method to it.
   */
  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailCarEntryApprovalFragment.socketClient")
  public static void injectSocketClient(HighSpeedRailCarEntryApprovalFragment instance,
      SocketClient socketClient) {
    // Assigns without a null check, replacing any earlier value.
    instance.socketClient = socketClient;
  }

  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailCarEntryApprovalFragment.socketHelper")
  public static void injectSocketHelper(HighSpeedRailCarEntryApprovalFragment instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }
}
