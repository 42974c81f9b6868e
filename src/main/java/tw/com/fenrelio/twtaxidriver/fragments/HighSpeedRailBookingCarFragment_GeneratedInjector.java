/*
 * Hilt entry point, installed in the fragment component, through which
 * HighSpeedRailBookingCarFragment receives its injected fields.
 */
package tw.com.fenrelio.twtaxidriver.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HighSpeedRailBookingCarFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HighSpeedRailBookingCarFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields from the fragment component.
   */
  void injectHighSpeedRailBookingCarFragment(
      HighSpeedRailBookingCarFragment highSpeedRailBookingCarFragment);
}
