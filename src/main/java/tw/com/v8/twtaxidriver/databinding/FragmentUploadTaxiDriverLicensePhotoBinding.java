/*
 * Wraps an inflated screen layout that holds one photo slot, three DataSelectView pickers with
 * matching text views, an upload button and a top bar, and gives direct, non-null references to
 * each of those views. inflate turns the layout resource into a view tree and hands it to bind.
 * bind looks up each required child by ID in a fixed order and either builds the object or throws.
 * The constructor is private, so these two static methods are the only way to get an instance, and
 * every field is set once there and never changes. Callers read the public view fields and use
 * getRoot as the view to display.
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
 * A view binding class for the layout file {@code fragment_upload_taxi_driver_license_photo.xml}.
 */
public final class FragmentUploadTaxiDriverLicensePhotoBinding {
  /**
   * The same view object given to bind, cast to ConstraintLayout; it is the top of the hierarchy
   * that every other field lives under.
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
   * layoutDaySelect, layoutMonthSelect and layoutYearSelect share the custom DataSelectView type;
   * this class only locates them and leaves their setup to the caller.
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
   * Only bind calls this, and only after confirming that every argument was found, so each field
   * is non-null for the life of the object.
   */
  private FragmentUploadTaxiDriverLicensePhotoBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadTaxiDriverLicensePhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. The parent is still used to resolve the root's layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_upload_taxi_driver_license_photo, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadTaxiDriverLicensePhotoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup searches beneath rootView, and the first null result breaks out of this block.
    // Later IDs are never looked up, so only the first missing view in this order is reported. For
    // example, if both layout_day_select and tv_year are absent, the exception names
    // layout_day_select only.
    missingId: {
      id = R.id.btn_data_upload;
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

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not itself a ConstraintLayout.
      return new FragmentUploadTaxiDriverLicensePhotoBinding((ConstraintLayout) rootView,
          btnDataUpload, guildStartPhoto, ivPhotoItem1, layoutContent, layoutDaySelect,
          layoutMiddleTitle, layoutMonthSelect, layoutPhotoItem1, layoutTopTitle, layoutYearSelect,
          topbar, tvDay, tvMonth, tvRoc, tvTeachingDesc, tvTeachingLink, tvYear);
    }
    // Converts the failing numeric ID into its full resource name, of the form package:id/entry,
    // so the message names the absent view; for instance, it ends in "id/tv_year" when tv_year was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException carrying that name; null is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
