/*
 * Binds a web-view dialog layout to a Barrier, a WebView body, a Guideline divider, two buttons
 * and a title under a ConstraintLayout root. inflate builds the tree unattached, optionally adds
 * it to parent, and passes the root to bind. bind checks six IDs in order, drawn from the app's,
 * the Material library's and an SDK's R classes. It either returns a holder with every field set
 * or throws for the first ID it cannot find.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class DialogWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout layout helpers; they are bound like any other view
   * and must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final WebView body;

  @NonNull
  public final Guideline divider;

  @NonNull
  public final Button first;

  @NonNull
  public final Button second;

  @NonNull
  public final TextView title;

  private DialogWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull WebView body, @NonNull Guideline divider, @NonNull Button first,
      @NonNull Button second, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.body = body;
    this.divider = divider;
    this.first = first;
    this.second = second;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The barrier ID comes from the Material library's R class, and the title ID from
      // com.brisatec.t2p.sdk.R. The layout must use those same IDs, or bind throws.
      id = com.google.android.material.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.body;
      WebView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.divider;
      Guideline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first;
      Button first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      Button second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = com.brisatec.t2p.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups returned non-null; rootView must also be a ConstraintLayout or the cast
      // throws.
      return new DialogWebViewBinding((ConstraintLayout) rootView, barrier, body, divider, first,
          second, title);
    }
    // If, say, the barrier and body are found but divider is not, id is R.id.divider and the
    // message ends with its id/divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
