/*
 * Binds a screen layout made of a button, two container ConstraintLayouts, a top bar and a
 * WebView. inflate builds the tree and delegates to bind. bind requires all five child IDs and
 * throws a NullPointerException naming the first one it cannot find.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.TopBar;

/**
 * A view binding class for the layout file {@code fragment_upload_taxi_teach.xml}.
 */
public final class FragmentUploadTaxiTeachBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnIKnow;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutTopTitle;

  @NonNull
  public final TopBar topbar;

  /**
   * The WebView is only located here; any loading or configuration is up to the code holding the
   * binding.
   */
  @NonNull
  public final WebView wv;

  private FragmentUploadTaxiTeachBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnIKnow, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutTopTitle, @NonNull TopBar topbar, @NonNull WebView wv) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.layoutContent = layoutContent;
    this.layoutTopTitle = layoutTopTitle;
    this.topbar = topbar;
    this.wv = wv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadTaxiTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself. A non-null parent is needed only when
    // attachToParent is true, because of the addView below.
    View root = inflater.inflate(R.layout.fragment_upload_taxi_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadTaxiTeachBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first missing ID in the order btn_i_know, layout_content, layout_top_title,
    // topbar, wv, and leaves id set to that ID for the error message.
    missingId: {
      id = R.id.btn_i_know;
      AppCompatButton btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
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

      id = R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentUploadTaxiTeachBinding((ConstraintLayout) rootView, btnIKnow,
          layoutContent, layoutTopTitle, topbar, wv);
    }
    // Turns the numeric ID into its package:id/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
