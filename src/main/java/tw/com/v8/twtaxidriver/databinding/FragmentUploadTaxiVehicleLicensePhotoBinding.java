/*
 * Gives typed access to every required widget in the fragment_upload_taxi_vehicle_license_photo
 * layout, so callers avoid repeated findViewById calls. inflate builds the layout and passes its
 * root to bind, and bind can also be used on a view inflated elsewhere. bind looks up each
 * required ID under that root in a fixed order. It calls the private constructor only when every
 * lookup succeeds, so a finished binding never holds a missing view. The first ID that is not
 * found ends the process with a NullPointerException naming that resource.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.DataSelectView;
import tw.com.v8.twtaxidriver.old.view.TopBar;

/**
 * A view binding class for the layout file R.layout.fragment_upload_taxi_vehicle_license_photo.
 */
public final class FragmentUploadTaxiVehicleLicensePhotoBinding {
  /**
   * Root of the layout, cast in bind; it is private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDataUpload;

  @NonNull
  public final Guideline guildStartPhoto;

  @NonNull
  public final AppCompatImageView ivPhotoItem1;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * The year, month and day fields are DataSelectView instances; bind only checks that each ID
   * exists and that its view is of that class.
   */
  @NonNull
  public final DataSelectView layoutDaySelect;

  @NonNull
  public final ConstraintLayout layoutMiddleTitle;

  @NonNull
  public final DataSelectView layoutMonthSelect;

  @NonNull
  public final ConstraintLayout layoutPhotoItem1;

  @NonNull
  public final ConstraintLayout layoutTopTitle;

  @NonNull
  public final DataSelectView layoutYearSelect;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvRoc;

  @NonNull
  public final AppCompatTextView tvTeachingDesc;

  @NonNull
  public final AppCompatTextView tvTeachingLink;

  @NonNull
  public final AppCompatTextView tvYear;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each final field is
   * set to a non-null reference for the binding's lifetime.
   */
  private FragmentUploadTaxiVehicleLicensePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDataUpload, @NonNull Guideline guildStartPhoto,
      @NonNull AppCompatImageView ivPhotoItem1, @NonNull ConstraintLayout layoutContent,
      @NonNull DataSelectView layoutDaySelect, @NonNull ConstraintLayout layoutMiddleTitle,
      @NonNull DataSelectView layoutMonthSelect, @NonNull ConstraintLayout layoutPhotoItem1,
      @NonNull ConstraintLayout layoutTopTitle, @NonNull DataSelectView layoutYearSelect,
      @NonNull TopBar topbar, @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvRoc, @NonNull AppCompatTextView tvTeachingDesc,
      @NonNull AppCompatTextView tvTeachingLink, @NonNull AppCompatTextView tvYear) {
    this.rootView = rootView;
    this.btnDataUpload = btnDataUpload;
    this.guildStartPhoto = guildStartPhoto;
    this.ivPhotoItem1 = ivPhotoItem1;
    this.layoutContent = layoutContent;
    this.layoutDaySelect = layoutDaySelect;
    this.layoutMiddleTitle = layoutMiddleTitle;
    this.layoutMonthSelect = layoutMonthSelect;
    this.layoutPhotoItem1 = layoutPhotoItem1;
    this.layoutTopTitle = layoutTopTitle;
    this.layoutYearSelect = layoutYearSelect;
    this.topbar = topbar;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvRoc = tvRoc;
    this.tvTeachingDesc = tvTeachingDesc;
    this.tvTeachingLink = tvTeachingLink;
    this.tvYear = tvYear;
  }

  /**
   * Returns the stored root field itself; no new lookup is made.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is called with attachToRoot false, so the returned view is the layout's own top
   * view, which bind then casts. When attachToParent is true the root is added with addView
   * afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentUploadTaxiVehicleLicensePhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_taxi_vehicle_license_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadTaxiVehicleLicensePhotoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and assigned before each lookup, so after a break
    // it still holds the ID that was not found.
    int id;
    // Each ViewBindings.findChildViewById call searches the root's descendants. A null result
    // breaks out of the block, skipping construction and falling through to the throw below.
    missingId: {
      id = R.id.btn_data_upload;
      // The generic result is cast on assignment, so a view with this ID but a different class
      // fails with ClassCastException rather than the missing-view error.
      AppCompatButton btnDataUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnDataUpload == null) {
        break missingId;
      }

      id = R.id.guild_start_photo;
      Guideline guildStartPhoto = ViewBindings.findChildViewById(rootView, id);
      if (guildStartPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_item1;
      AppCompatImageView ivPhotoItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoItem1 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_day_select;
      DataSelectView layoutDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaySelect == null) {
        break missingId;
      }

      id = R.id.layout_middle_title;
      ConstraintLayout layoutMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleTitle == null) {
        break missingId;
      }

      id = R.id.layout_month_select;
      DataSelectView layoutMonthSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthSelect == null) {
        break missingId;
      }

      id = R.id.layout_photo_item1;
      ConstraintLayout layoutPhotoItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoItem1 == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      ConstraintLayout layoutTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTitle == null) {
        break missingId;
      }

      id = R.id.layout_year_select;
      DataSelectView layoutYearSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearSelect == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_roc;
      AppCompatTextView tvRoc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoc == null) {
        break missingId;
      }

      id = R.id.tv_teaching_desc;
      AppCompatTextView tvTeachingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachingDesc == null) {
        break missingId;
      }

      id = R.id.tv_teaching_link;
      AppCompatTextView tvTeachingLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachingLink == null) {
        break missingId;
      }

      id = R.id.tv_year;
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups returned views. The cast assumes the
      // layout's top view is a ConstraintLayout, and any other root type throws ClassCastException
      // here.
      return new FragmentUploadTaxiVehicleLicensePhotoBinding((ConstraintLayout) rootView,
          btnDataUpload, guildStartPhoto, ivPhotoItem1, layoutContent, layoutDaySelect,
          layoutMiddleTitle, layoutMonthSelect, layoutPhotoItem1, layoutTopTitle, layoutYearSelect,
          topbar, tvDay, tvMonth, tvRoc, tvTeachingDesc, tvTeachingLink, tvYear);
    }
    // Example: if the layout lacks tv_roc, the first thirteen lookups succeed, id holds
    // R.id.tv_roc at the break, and getResourceName turns it into a readable package:id/tv_roc
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
