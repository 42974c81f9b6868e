/*
 * Binds the fragment_high_speed_rail_off_site layout, which has a title ConstraintLayout, a
 * FrameLayout for a map and an AppCompatTextView title. inflate builds the tree and delegates to
 * bind. bind requires all three children and otherwise throws, naming the first missing id.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentHighSpeedRailOffSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Uses the same R.id.map constant as FragmentHighSpeedRailMainBinding; lookups stay under this
   * layout's root, so the two bindings never reach each other's views.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final AppCompatTextView tvOffSiteTitle;

  private FragmentHighSpeedRailOffSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTitle, @NonNull FrameLayout map,
      @NonNull AppCompatTextView tvOffSiteTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.map = map;
    this.tvOffSiteTitle = tvOffSiteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighSpeedRailOffSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_off_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSpeedRailOffSiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tv_off_site_title;
      // The title is looked up last, so it is reported only when layout_title and map are both
      // present.
      AppCompatTextView tvOffSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOffSiteTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails the cast here.
      return new FragmentHighSpeedRailOffSiteBinding((ConstraintLayout) rootView, layoutTitle, map,
          tvOffSiteTitle);
    }
    // The resource name of the failed id makes the exception message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
