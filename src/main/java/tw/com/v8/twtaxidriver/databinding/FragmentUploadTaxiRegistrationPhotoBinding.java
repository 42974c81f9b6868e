/*
 * Gives typed access to a screen layout with two photo slots, each made of an image view inside
 * its own ConstraintLayout, plus two Guidelines, an upload button, a top bar and two text views.
 * inflate creates the view tree from its layout resource and passes it to bind. bind resolves
 * twelve child IDs in turn and constructs the binding only when all are present; otherwise it
 * throws an exception that names the absent view. Instances come only from those static methods,
 * and every field is fixed at construction.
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
import tw.com.v8.twtaxidriver.old.view.TopBar;

/**
 * A view binding class for the layout file {@code fragment_upload_taxi_registration_photo.xml}.
 */
public final class FragmentUploadTaxiRegistrationPhotoBinding {
  /**
   * Root of the bound hierarchy; getRoot hands back this same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDataUpload;

  /**
   * Guideline children are resolved like any other view, so the layout must give them these IDs or
   * bind fails.
   */
  @NonNull
  public final Guideline guildEndPhoto;

  @NonNull
  public final Guideline guildStartPhoto;

  @NonNull
  public final AppCompatImageView ivPhotoItem1;

  @NonNull
  public final AppCompatImageView ivPhotoItem2;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutPhotoItem1;

  @NonNull
  public final ConstraintLayout layoutPhotoItem2;

  @NonNull
  public final ConstraintLayout layoutTopTitle;

  @NonNull
  public final TopBar topbar;

  @NonNull
  public final AppCompatTextView tvTeachingDesc;

  @NonNull
  public final AppCompatTextView tvTeachingLink;

  /**
   * Private so that only bind, which has already null-checked every view, can create instances.
   */
  private FragmentUploadTaxiRegistrationPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDataUpload, @NonNull Guideline guildEndPhoto,
      @NonNull Guideline guildStartPhoto, @NonNull AppCompatImageView ivPhotoItem1,
      @NonNull AppCompatImageView ivPhotoItem2, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutPhotoItem1, @NonNull ConstraintLayout layoutPhotoItem2,
      @NonNull ConstraintLayout layoutTopTitle, @NonNull TopBar topbar,
      @NonNull AppCompatTextView tvTeachingDesc, @NonNull AppCompatTextView tvTeachingLink) {
    this.rootView = rootView;
    this.btnDataUpload = btnDataUpload;
    this.guildEndPhoto = guildEndPhoto;
    this.guildStartPhoto = guildStartPhoto;
    this.ivPhotoItem1 = ivPhotoItem1;
    this.ivPhotoItem2 = ivPhotoItem2;
    this.layoutContent = layoutContent;
    this.layoutPhotoItem1 = layoutPhotoItem1;
    this.layoutPhotoItem2 = layoutPhotoItem2;
    this.layoutTopTitle = layoutTopTitle;
    this.topbar = topbar;
    this.tvTeachingDesc = tvTeachingDesc;
    this.tvTeachingLink = tvTeachingLink;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadTaxiRegistrationPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout's own root rather than the parent, which is
    // what bind expects; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_upload_taxi_registration_photo, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadTaxiRegistrationPhotoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the exception path below can read which ID failed.
    int id;
    // Lookups run in this fixed order and stop at the first null. If both iv_photo_item2 and
    // topbar are absent, only iv_photo_item2 is reported.
    missingId: {
      id = R.id.btn_data_upload;
      AppCompatButton btnDataUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnDataUpload == null) {
        break missingId;
      }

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

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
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

      // Reached after all twelve lookups succeed; rootView must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentUploadTaxiRegistrationPhotoBinding((ConstraintLayout) rootView,
          btnDataUpload, guildEndPhoto, guildStartPhoto, ivPhotoItem1, ivPhotoItem2, layoutContent,
          layoutPhotoItem1, layoutPhotoItem2, layoutTopTitle, topbar, tvTeachingDesc,
          tvTeachingLink);
    }
    // getResourceName yields the full package:id/entry name for the failing ID, so the thrown
    // message identifies the view rather than giving just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
