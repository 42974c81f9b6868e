/*
 * Wraps the approved-list fragment layout and gives callers typed, final references to its views.
 * inflate builds the view tree from the layout resource without attaching it, adds it to the
 * parent only when asked, then passes it to bind. bind looks up each required child by id in a
 * fixed order and either constructs the binding or throws. Callers take the root from getRoot and
 * reach the list and refresh container through the public fields, which cannot be reassigned after
 * construction.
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

/**
 * 已核准
 * */
public final class FragmentHighSpeedRailPageApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline028;

  @NonNull
  public final Guideline guideline072;

  @NonNull
  public final ConstraintLayout layoutFormTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances only come from bind, which has already checked that every lookup
   * returned a view.
   */
  private FragmentHighSpeedRailPageApprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline028, @NonNull Guideline guideline072,
      @NonNull ConstraintLayout layoutFormTitle, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.guideline028 = guideline028;
    this.guideline072 = guideline072;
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
  public static FragmentHighSpeedRailPageApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is what bind casts to ConstraintLayout; the parent is still used for layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_page_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSpeedRailPageApprovedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is the two guidelines, then the title row, list and refresh layout; if
      // several are absent, the exception names whichever comes first in this order.
      id = R.id.guideline_0_28;
      Guideline guideline028 = ViewBindings.findChildViewById(rootView, id);
      if (guideline028 == null) {
        break missingId;
      }

      id = R.id.guideline_0_72;
      Guideline guideline072 = ViewBindings.findChildViewById(rootView, id);
      if (guideline072 == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentHighSpeedRailPageApprovedBinding((ConstraintLayout) rootView,
          guideline028, guideline072, layoutFormTitle, rvList, swipeRefreshLayout);
    }
    // Turns the numeric id into its full resource name so the message identifies the view, for
    // example the package name followed by :id/rv_list when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
