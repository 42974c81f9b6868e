/*
 * Binds the fragment_high_speed_rail_driver_list layout: a RecyclerView of drivers, a
 * SwipeRefreshLayout and a title row that is wrapped in its own ItemHighSpeedRailBinding. bind
 * finds each view by id, turns the title view into that nested binding before the last lookup, and
 * builds the result only when all three are present.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentHighSpeedRailDriverListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView driverList;

  /**
   * A nested binding for the view with id list_title, giving access to that row's child views
   * through ItemHighSpeedRailBinding.
   */
  @NonNull
  public final ItemHighSpeedRailBinding listTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHighSpeedRailDriverListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView driverList, @NonNull ItemHighSpeedRailBinding listTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.driverList = driverList;
    this.listTitle = listTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighSpeedRailDriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_driver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSpeedRailDriverListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.driver_list;
      RecyclerView driverList = ViewBindings.findChildViewById(rootView, id);
      if (driverList == null) {
        break missingId;
      }

      id = R.id.list_title;
      // Fetched as a plain View because only its presence is checked here; its child views are
      // resolved by ItemHighSpeedRailBinding.bind.
      View listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }
      // This nested bind runs before swipe_refresh_layout is checked, so anything it throws comes
      // ahead of a report about a missing swipe_refresh_layout.
      ItemHighSpeedRailBinding binding_listTitle = ItemHighSpeedRailBinding.bind(listTitle);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHighSpeedRailDriverListBinding((ConstraintLayout) rootView, driverList,
          binding_listTitle, swipeRefreshLayout);
    }
    // Only a null from one of this method's own lookups leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
