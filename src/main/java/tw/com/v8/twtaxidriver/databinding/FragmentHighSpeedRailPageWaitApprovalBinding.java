/*
 * Binds the pending-approval fragment layout, exposing its three guidelines, title row, list and
 * swipe-to-refresh container as typed fields. inflate creates the tree from the layout resource,
 * adds it to the parent only when attachToParent is true, and always finishes through bind, so
 * both entry points share the same checks. bind resolves every child by id and either returns a
 * fully populated instance or throws, so a binding it returns has no null view fields.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentHighSpeedRailPageWaitApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline025;

  @NonNull
  public final Guideline guideline065;

  @NonNull
  public final Guideline guideline09;

  @NonNull
  public final ConstraintLayout layoutFormTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only reachable from bind, after each lookup has succeeded; the root is kept private and handed
   * out through getRoot.
   */
  private FragmentHighSpeedRailPageWaitApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline025, @NonNull Guideline guideline065,
      @NonNull Guideline guideline09, @NonNull ConstraintLayout layoutFormTitle,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.guideline025 = guideline025;
    this.guideline065 = guideline065;
    this.guideline09 = guideline09;
    this.layoutFormTitle = layoutFormTitle;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighSpeedRailPageWaitApprovalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root instead of the parent, which bind needs
    // for its ConstraintLayout cast; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_page_wait_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSpeedRailPageWaitApprovalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break it still holds the id that failed;
      // if only the list is absent, the first four lookups succeed and id ends as R.id.rv_list.
      id = R.id.guideline_0_25;
      Guideline guideline025 = ViewBindings.findChildViewById(rootView, id);
      if (guideline025 == null) {
        break missingId;
      }

      id = R.id.guideline_0_65;
      Guideline guideline065 = ViewBindings.findChildViewById(rootView, id);
      if (guideline065 == null) {
        break missingId;
      }

      id = R.id.guideline_0_9;
      Guideline guideline09 = ViewBindings.findChildViewById(rootView, id);
      if (guideline09 == null) {
        break missingId;
      }

      id = R.id.layout_form_title;
      ConstraintLayout layoutFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Argument order must match the private constructor: the three guidelines, then title row,
      // list and refresh container.
      return new FragmentHighSpeedRailPageWaitApprovalBinding((ConstraintLayout) rootView,
          guideline025, guideline065, guideline09, layoutFormTitle, rvList, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of the six ids fails here at bind time, with its resource
    // name in the message, rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
