/*
 * Binds the liability-insurance photo layout to twenty typed view fields plus its ConstraintLayout
 * root. inflate builds the tree, optionally attaches it, and calls bind. bind looks up each child
 * by id in a fixed order, builds no nested sub-layout bindings, and hands all the views to the
 * private constructor. Because bind returns only after every lookup succeeds, a constructed
 * binding never holds a null field. Instead, the first id not found is named in the thrown
 * NullPointerException.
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

public final class FragmentUploadLiabilityInsurancePhotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDataUpload;

  /**
   * Guidelines are views inside a ConstraintLayout, so they are found by id like any other child,
   * and a layout that drops either one makes bind throw.
   */
  @NonNull
  public final Guideline guildEndPhoto;

  @NonNull
  public final Guideline guildStartPhoto;

  @NonNull
  public final AppCompatImageView ivPhotoItem1;

  @NonNull
  public final AppCompatImageView ivPhotoItem2;

  /**
   * These inner ConstraintLayout fields are plain views found beneath the root; they are distinct
   * from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final DataSelectView layoutDaySelect;

  @NonNull
  public final ConstraintLayout layoutMiddleTitle;

  @NonNull
  public final DataSelectView layoutMonthSelect;

  @NonNull
  public final ConstraintLayout layoutPhotoItem1;

  @NonNull
  public final ConstraintLayout layoutPhotoItem2;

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

  private FragmentUploadLiabilityInsurancePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDataUpload, @NonNull Guideline guildEndPhoto,
      @NonNull Guideline guildStartPhoto, @NonNull AppCompatImageView ivPhotoItem1,
      @NonNull AppCompatImageView ivPhotoItem2, @NonNull ConstraintLayout layoutContent,
      @NonNull DataSelectView layoutDaySelect, @NonNull ConstraintLayout layoutMiddleTitle,
      @NonNull DataSelectView layoutMonthSelect, @NonNull ConstraintLayout layoutPhotoItem1,
      @NonNull ConstraintLayout layoutPhotoItem2, @NonNull ConstraintLayout layoutTopTitle,
      @NonNull DataSelectView layoutYearSelect, @NonNull TopBar topbar,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvRoc, @NonNull AppCompatTextView tvTeachingDesc,
      @NonNull AppCompatTextView tvTeachingLink, @NonNull AppCompatTextView tvYear) {
    this.rootView = rootView;
    this.btnDataUpload = btnDataUpload;
    this.guildEndPhoto = guildEndPhoto;
    this.guildStartPhoto = guildStartPhoto;
    this.ivPhotoItem1 = ivPhotoItem1;
    this.ivPhotoItem2 = ivPhotoItem2;
    this.layoutContent = layoutContent;
    this.layoutDaySelect = layoutDaySelect;
    this.layoutMiddleTitle = layoutMiddleTitle;
    this.layoutMonthSelect = layoutMonthSelect;
    this.layoutPhotoItem1 = layoutPhotoItem1;
    this.layoutPhotoItem2 = layoutPhotoItem2;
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
  public static FragmentUploadLiabilityInsurancePhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, with parent used here
    // only for layout params; the root is added to the parent below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_liability_insurance_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLiabilityInsurancePhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of id, from btn_data_upload to tv_year, and each stores
    // its id before searching. A break therefore leaves id at the alphabetically first missing
    // view, even when several are absent.
    missingId: {
      id = R.id.btn_data_upload;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      AppCompatButton btnDataUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnDataUpload == null) {
        break missingId;
      }

      // guild_end_photo is looked up before guild_start_photo, so if both are missing, the end
      // guideline's id is the one reported.
      id = R.id.guild_end_photo;
      Guideline guildEndPhoto = ViewBindings.findChildViewById(rootView, id);
      if (guildEndPhoto == null) {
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

      id = R.id.iv_photo_item2;
      AppCompatImageView ivPhotoItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoItem2 == null) {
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

      id = R.id.layout_photo_item2;
      ConstraintLayout layoutPhotoItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoItem2 == null) {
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

      // TopBar is found by a plain id lookup; its own internal children are not bound here and
      // must be reached through the TopBar itself.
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

      // The root is cast rather than looked up, so it must itself be a ConstraintLayout; the cast
      // happens only after all twenty children were found.
      return new FragmentUploadLiabilityInsurancePhotoBinding((ConstraintLayout) rootView,
          btnDataUpload, guildEndPhoto, guildStartPhoto, ivPhotoItem1, ivPhotoItem2, layoutContent,
          layoutDaySelect, layoutMiddleTitle, layoutMonthSelect, layoutPhotoItem1, layoutPhotoItem2,
          layoutTopTitle, layoutYearSelect, topbar, tvDay, tvMonth, tvRoc, tvTeachingDesc,
          tvTeachingLink, tvYear);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
