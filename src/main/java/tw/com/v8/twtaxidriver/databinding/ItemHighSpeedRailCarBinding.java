/*
 * Binds the layout for one pending entry in a list: three guidelines, an arrow image and three
 * text views under a ConstraintLayout root. inflate creates the item detached from its layout
 * resource, attaches it only when asked, then always goes through bind. bind resolves the seven
 * children one by one and stops at the first absent id, throwing with its resource name; otherwise
 * it returns a binding whose public fields hold every view. The guideline ids are shared with the
 * pending-approval fragment layout, but each lookup is confined to this item's root.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class ItemHighSpeedRailCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline025;

  @NonNull
  public final Guideline guideline065;

  @NonNull
  public final Guideline guideline09;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvAdmissionTime;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTeamNumber;

  /**
   * Private; bind supplies the seven views in this order once each lookup has succeeded.
   */
  private ItemHighSpeedRailCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline025, @NonNull Guideline guideline065,
      @NonNull Guideline guideline09, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvAdmissionTime, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTeamNumber) {
    this.rootView = rootView;
    this.guideline025 = guideline025;
    this.guideline065 = guideline065;
    this.guideline09 = guideline09;
    this.ivArrow = ivArrow;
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
  public static ItemHighSpeedRailCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the item's own root, not the parent, is what lets bind cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_high_speed_rail_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighSpeedRailCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Seven lookups run in sequence; if, say, only the status text is missing, the first five
      // succeed and id ends as R.id.tv_status for the message.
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

      // The arrow image is required like the text views, so a layout variant without it fails this
      // bind even if the rest is present.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_admission_time;
      AppCompatTextView tvAdmissionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmissionTime == null) {
        break missingId;
      }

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

      // The cast requires a ConstraintLayout root; argument order must match the constructor.
      return new ItemHighSpeedRailCarBinding((ConstraintLayout) rootView, guideline025,
          guideline065, guideline09, ivArrow, tvAdmissionTime, tvStatus, tvTeamNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
