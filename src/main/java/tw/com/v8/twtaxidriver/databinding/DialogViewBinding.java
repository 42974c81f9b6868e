/*
 * Binds a dialog layout to a body text, two buttons and a title under a ConstraintLayout root.
 * inflate builds the tree and bind looks up the four views in order, throwing with the resource
 * name of the first one missing. Three of the IDs come from the app's R class and the title's from
 * an SDK's R class.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class DialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * This class attaches no listeners to first or second.
   */
  @NonNull
  public final Button first;

  @NonNull
  public final Button second;

  @NonNull
  public final TextView title;

  private DialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Button first, @NonNull Button second, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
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
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; if attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // body, first and second are checked before title, so a layout missing both body and title
    // reports body.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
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

      // The title ID comes from com.brisatec.t2p.sdk.R rather than the app's R. The layout's title
      // view must carry the ID this constant holds.
      id = com.brisatec.t2p.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached with all four views present; a root of another type fails the ConstraintLayout
      // cast.
      return new DialogViewBinding((ConstraintLayout) rootView, body, first, second, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
