/*
 * Static setters that store a SocketClient, a SocketHelper and a PreferenceHelper straight into
 * fields of HighSpeedRailOffSiteFragment, so those fields must be visible from this package. Each
 * setter is independent, so they can run in any order.
 */
package tw.com.fenrelio.twtaxidriver.fragments;

import com.weltavan.rd.ivecore.socket.SocketClient;

import dagger.internal.InjectedFieldSignature;
import tw.com.v8.twtaxidriver.socket.SocketHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public final class HighSpeedRailOffSiteFragment_MembersInjector {
  /**
   * Names the exact target field so Hilt can match this method to it.
   */
  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailOffSiteFragment.socketClient")
  public static void injectSocketClient(HighSpeedRailOffSiteFragment instance,
      SocketClient socketClient) {
    // Assigns without a null check, replacing any earlier value.
    instance.socketClient = socketClient;
  }

  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailOffSiteFragment.socketHelper")
  public static void injectSocketHelper(HighSpeedRailOffSiteFragment instance,
      SocketHelper socketHelper) {
    instance.socketHelper = socketHelper;
  }

  /**
   * As with HighSpeedRailMainFragment, this fragment also receives a PreferenceHelper.
   */
  @InjectedFieldSignature("tw.com.fenrelio.twtaxidriver.fragments.HighSpeedRailOffSiteFragment.preferenceHelper")
  public static void injectPreferenceHelper(HighSpeedRailOffSiteFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
