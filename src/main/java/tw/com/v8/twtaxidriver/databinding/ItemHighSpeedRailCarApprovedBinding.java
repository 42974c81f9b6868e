/*
 * Binds the layout for one approved entry in a list: two guidelines and three text views for
 * admission time, status and team number. inflate builds the item detached from its layout
 * resource, adds it to the parent only if asked, and passes it to bind. bind searches the root for
 * each child in a fixed order, stopping at the first missing one to throw with its resource name,
 * and otherwise returns a binding whose fields all hold the found views.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ItemHighSpeedRailCarApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline028;

  @NonNull
  public final Guideline guideline072;

  @NonNull
  public final AppCompatTextView tvAdmissionTime;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTeamNumber;

  /**
   * Only bind calls this, after confirming all five children exist.
   */
  private ItemHighSpeedRailCarApprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline028, @NonNull Guideline guideline072,
      @NonNull AppCompatTextView tvAdmissionTime, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTeamNumber) {
    this.rootView = rootView;
    this.guideline028 = guideline028;
    this.guideline072 = guideline072;
    this.tvAdmissionTime = tvAdmissionTime;
    this.tvStatus = tvStatus;
    this.tvTeamNumber = tvTeamNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighSpeedRailCarApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the item's own root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.item_high_speed_rail_car_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighSpeedRailCarApprovedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These guideline ids are the same ones the approved fragment binding uses, but
      // findChildViewById searches only under this rootView, so each binding gets the guideline
      // inside its own layout.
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

      id = R.id.tv_admission_time;
      AppCompatTextView tvAdmissionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmissionTime == null) {
        break missingId;
      }

      // Status is checked after admission time and before team number; when several text views are
      // missing, the earliest in this order is the one reported.
      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      AppCompatTextView tvTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; arguments follow the constructor's
      // order.
      return new ItemHighSpeedRailCarApprovedBinding((ConstraintLayout) rootView, guideline028,
          guideline072, tvAdmissionTime, tvStatus, tvTeamNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A renamed or removed id in the item layout surfaces here with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
