package tw.com.fenrelio.twtaxidriver.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in FragmentComponent for injecting HighSpeedRailOffSiteFragment.
 */
@OriginatingElement(
    topLevelClass = HighSpeedRailOffSiteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HighSpeedRailOffSiteFragment_GeneratedInjector {
  void injectHighSpeedRailOffSiteFragment(
      HighSpeedRailOffSiteFragment highSpeedRailOffSiteFragment);
}
