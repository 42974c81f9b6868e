/*
 * Static setters that store a SocketClient, a SocketHelper and a PreferenceHelper straight into
 * fields of HighSpeedRailMainFragment, so those fields must be visible from this package. Each
 * setter is independent, so they can run in any order.
 */
package tw.com.fenrelio.twtaxidriver.fragments;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.internal.InjectedFieldSignature;
import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class HighSpeedRailMainFragment_MembersInjector {
  /**
   * Names the exact target field so Hilt can match this method to it.
   */
  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailMainFragment.socketClient")
  public static void injectSocketClient(HighSpeedRailMainFragment instance,
      SocketClient socketClient) {
    // Assigns without a null check, replacing any earlier value.
    instance.socketClient = socketClient;
  }

  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailMainFragment.socketHelper")
  public static void injectSocketHelper(HighSpeedRailMainFragment instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  /**
   * Unlike most of the other fragments here, this one also receives a PreferenceHelper.
   */
  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailMainFragment.preferenceHelper")
  public static void injectPreferenceHelper(HighSpeedRailMainFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
