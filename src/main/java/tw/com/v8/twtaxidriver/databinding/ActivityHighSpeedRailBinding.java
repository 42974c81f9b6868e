/*
 * Binds the layout R.layout.activity_high_speed_rail: a ComposeView, a NotifyAir view, a
 * ViewPager2, a TabLayout and a TopBar. inflate builds the tree and passes its root to bind. bind
 * fetches each child by id, stopping at the first missing one with a NullPointerException that
 * names it. Linking the tabs to the pager is left to whoever uses the fields.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.NotifyAir;
import tw.com.v8.twtaxidriver.old.view.TopBar;

public final class ActivityHighSpeedRailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeBaseView;

  @NonNull
  public final NotifyAir notifyAir;

  /**
   * ViewPager2 found under R.id.pager and TabLayout under R.id.tab_layout; this class does not
   * connect the two.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar topBar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityHighSpeedRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeBaseView, @NonNull NotifyAir notifyAir, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.composeBaseView = composeBaseView;
    this.notifyAir = notifyAir;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighSpeedRailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighSpeedRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends only on attachToParent, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.activity_high_speed_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighSpeedRailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.compose_base_view;
      ComposeView composeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (composeBaseView == null) {
        break missingId;
      }

      id = R.id.notify_air;
      NotifyAir notifyAir = ViewBindings.findChildViewById(rootView, id);
      if (notifyAir == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new ActivityHighSpeedRailBinding((ConstraintLayout) rootView, composeBaseView,
          notifyAir, pager, tabLayout, topBar);
    }
    // Names the failing id from the resources, so a missing pager shows up as id/pager in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
