/*
 * Binds the statistics activity layout to a ComposeView, a RecyclerView and a TopBar under a
 * ConstraintLayout root. The one-argument inflate delegates with no parent, and the three-argument
 * one inflates and optionally attaches. Both hand the root to bind, which fills the final fields
 * once or throws.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.TopBar;

public final class ActivityStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeBaseView;

  @NonNull
  public final RecyclerView statisticGroupList;

  @NonNull
  public final TopBar topbar;

  private ActivityStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeBaseView, @NonNull RecyclerView statisticGroupList,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.composeBaseView = composeBaseView;
    this.statisticGroupList = statisticGroupList;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is then done by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so only the first missing view is reported: with no
    // compose_base_view, statistic_group_list and topbar are never checked.
    missingId: {
      id = R.id.compose_base_view;
      ComposeView composeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (composeBaseView == null) {
        break missingId;
      }

      id = R.id.statistic_group_list;
      RecyclerView statisticGroupList = ViewBindings.findChildViewById(rootView, id);
      if (statisticGroupList == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all three views exist; rootView must also be a ConstraintLayout or the
      // cast fails.
      return new ActivityStatisticBinding((ConstraintLayout) rootView, composeBaseView,
          statisticGroupList, topbar);
    }
    // getResourceName gives the package:id/name form, so the message names the ID that broke the
    // block, here one of the three above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
