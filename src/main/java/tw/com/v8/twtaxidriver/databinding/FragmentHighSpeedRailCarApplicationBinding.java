/*
 * Binds the fragment_high_speed_rail_car_application layout: a reservation application button,
 * three Guideline helpers, two title ConstraintLayouts, a RecyclerView and a SwipeRefreshLayout.
 * inflate creates the tree and passes it to bind. bind looks up all eight child views by id and
 * builds the binding only when none is missing; otherwise it throws, naming the first absent id.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentHighSpeedRailCarApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReservationApplication;

  /**
   * The three Guidelines only position other views, but they are bound like ordinary ones, so
   * dropping any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline025;

  @NonNull
  public final Guideline guideline065;

  @NonNull
  public final Guideline guideline09;

  @NonNull
  public final ConstraintLayout layoutFormTitle;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rvReservationApplication;

  /**
   * Found through R.id.swipe_refresh_layout, the same constant
   * FragmentHighSpeedRailDriverListBinding uses; each binding searches only under its own root, so
   * the shared id does not mix their views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private FragmentHighSpeedRailCarApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReservationApplication, @NonNull Guideline guideline025,
      @NonNull Guideline guideline065, @NonNull Guideline guideline09,
      @NonNull ConstraintLayout layoutFormTitle, @NonNull ConstraintLayout layoutTitle,
      @NonNull RecyclerView rvReservationApplication,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnReservationApplication = btnReservationApplication;
    this.guideline025 = guideline025;
    this.guideline065 = guideline065;
    this.guideline09 = guideline09;
    this.layoutFormTitle = layoutFormTitle;
    this.layoutTitle = layoutTitle;
    this.rvReservationApplication = rvReservationApplication;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is given to the inflater only so it can build layout parameters for the root;
   * attachment, when requested, is done through addView and needs a non-null parent.
   */
  @NonNull
  public static FragmentHighSpeedRailCarApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_car_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSpeedRailCarApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id still holds the current constant at a break. For example,
    // a layout without layout_title passes five lookups and stops at the sixth with id equal to
    // R.id.layout_title.
    missingId: {
      id = R.id.btn_reservation_application;
      AppCompatButton btnReservationApplication = ViewBindings.findChildViewById(rootView, id);
      if (btnReservationApplication == null) {
        break missingId;
      }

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

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_reservation_application;
      RecyclerView rvReservationApplication = ViewBindings.findChildViewById(rootView, id);
      if (rvReservationApplication == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new FragmentHighSpeedRailCarApplicationBinding((ConstraintLayout) rootView,
          btnReservationApplication, guideline025, guideline065, guideline09, layoutFormTitle,
          layoutTitle, rvReservationApplication, swipeRefreshLayout);
    }
    // Converts the missing id to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
