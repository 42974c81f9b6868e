/*
 * Hilt entry point, installed in the fragment component, through which
 * HighSpeedRailDriverListFragment receives its injected fields.
 */
package tw.com.fenrelio.twtaxidriver.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HighSpeedRailDriverListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HighSpeedRailDriverListFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields from the fragment component.
   */
  void injectHighSpeedRailDriverListFragment(
      HighSpeedRailDriverListFragment highSpeedRailDriverListFragment);
}
