/*
 * Binds the license_image_input layout: two guidelines, hint, status and title text views, and an
 * image view, all under a ConstraintLayout root. inflate loads the layout and passes its root to
 * bind. bind checks six descendant IDs in order and also exposes the root a second time as
 * layoutLicenseImageRoot. A missing ID raises a NullPointerException naming it.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

/**
 * A view binding class for the layout file R.layout.license_image_input.
 */
public final class LicenseImageInputBinding {
  /**
   * Returned by getRoot; it is the same object as layoutLicenseImageRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guildLineAvatarEnd;

  @NonNull
  public final Guideline guildLineAvatarStart;

  @NonNull
  public final TextView imageHint;

  @NonNull
  public final AppCompatImageView imageInput;

  @NonNull
  public final TextView imageStatus;

  @NonNull
  public final AppCompatTextView imageTitle;

  /**
   * This is not looked up by ID, so it can never be the cause of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout layoutLicenseImageRoot;

  private LicenseImageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guildLineAvatarEnd, @NonNull Guideline guildLineAvatarStart,
      @NonNull TextView imageHint, @NonNull AppCompatImageView imageInput,
      @NonNull TextView imageStatus, @NonNull AppCompatTextView imageTitle,
      @NonNull ConstraintLayout layoutLicenseImageRoot) {
    this.rootView = rootView;
    this.guildLineAvatarEnd = guildLineAvatarEnd;
    this.guildLineAvatarStart = guildLineAvatarStart;
    this.imageHint = imageHint;
    this.imageInput = imageInput;
    this.imageStatus = imageStatus;
    this.imageTitle = imageTitle;
    this.layoutLicenseImageRoot = layoutLicenseImageRoot;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseImageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root for bind; addView then
    // attaches it only on request, so a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.license_image_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseImageInputBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.guild_line_avatar_end;
      Guideline guildLineAvatarEnd = ViewBindings.findChildViewById(rootView, id);
      if (guildLineAvatarEnd == null) {
        break missingId;
      }

      id = R.id.guild_line_avatar_start;
      Guideline guildLineAvatarStart = ViewBindings.findChildViewById(rootView, id);
      if (guildLineAvatarStart == null) {
        break missingId;
      }

      // imageHint and imageStatus are typed as plain TextView, so any TextView subclass satisfies
      // them. imageTitle must be an AppCompatTextView, otherwise the assignment throws
      // ClassCastException.
      id = R.id.image_hint;
      TextView imageHint = ViewBindings.findChildViewById(rootView, id);
      if (imageHint == null) {
        break missingId;
      }

      id = R.id.image_input;
      AppCompatImageView imageInput = ViewBindings.findChildViewById(rootView, id);
      if (imageInput == null) {
        break missingId;
      }

      id = R.id.image_status;
      TextView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.image_title;
      AppCompatTextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      // The root view itself is exposed as layoutLicenseImageRoot
      ConstraintLayout layoutLicenseImageRoot = (ConstraintLayout) rootView;

      // The first and last arguments are the same root. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new LicenseImageInputBinding((ConstraintLayout) rootView, guildLineAvatarEnd,
          guildLineAvatarStart, imageHint, imageInput, imageStatus, imageTitle,
          layoutLicenseImageRoot);
    }
    // Example: if image_status is missing, the four lookups before it succeed and the message
    // names image_status, whether or not image_title exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
