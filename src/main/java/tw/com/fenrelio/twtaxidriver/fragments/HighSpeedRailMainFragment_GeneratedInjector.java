/*
 * Hilt entry point, installed in the fragment component, through which HighSpeedRailMainFragment
 * receives its injected fields.
 */
package tw.com.fenrelio.twtaxidriver.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HighSpeedRailMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HighSpeedRailMainFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields from the fragment component.
   */
  void injectHighSpeedRailMainFragment(HighSpeedRailMainFragment highSpeedRailMainFragment);
}
