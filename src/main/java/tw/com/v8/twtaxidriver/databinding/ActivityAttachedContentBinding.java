/*
 * Binds the layout R.layout.activity_attached_content (agree, disagree and read buttons, a button
 * row, a guideline, a TopBar and a WebView) to final fields. The inflate methods create the view
 * tree and delegate to bind. bind resolves each child by id in a fixed order and builds the object
 * only once all seven are found.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.TopBar;

public final class ActivityAttachedContentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonDisagree;

  @NonNull
  public final Button buttonRead;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TopBar topBar;

  /**
   * The only WebView among the bound views, found under R.id.wv_content.
   */
  @NonNull
  public final WebView wvContent;

  /**
   * Reached only from bind, so every field is set from a non-null lookup result.
   */
  private ActivityAttachedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAgree, @NonNull Button buttonDisagree, @NonNull Button buttonRead,
      @NonNull ConstraintLayout buttons, @NonNull Guideline guideline, @NonNull TopBar topBar,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonDisagree = buttonDisagree;
    this.buttonRead = buttonRead;
    this.buttons = buttons;
    this.guideline = guideline;
    this.topBar = topBar;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater itself never attaches; adding to the
    // parent happens only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attached_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachedContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_agree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_disagree;
      Button buttonDisagree = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisagree == null) {
        break missingId;
      }

      id = R.id.button_read;
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
      return new ActivityAttachedContentBinding((ConstraintLayout) rootView, buttonAgree,
          buttonDisagree, buttonRead, buttons, guideline, topBar, wvContent);
    }
    // getResourceName yields a full name of the form package:id/entry. For example, a missing
    // wv_content reports its entry as id/wv_content, and only the first missing id in lookup order
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
