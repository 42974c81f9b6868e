/*
 * Binds the data-update view layout to two text views, a first and second title, under a
 * ConstraintLayout root. inflate produces the unattached root, attaches it on request, and passes
 * it to bind. bind fills both final fields or throws naming the missing ID.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class DataUpdateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFirstTitle;

  @NonNull
  public final AppCompatTextView tvSecondTitle;

  private DataUpdateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFirstTitle, @NonNull AppCompatTextView tvSecondTitle) {
    this.rootView = rootView;
    this.tvFirstTitle = tvFirstTitle;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. addView then needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.data_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUpdateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // If tv_first_title is missing, tv_second_title is never looked up and the message names the
    // first.
    missingId: {
      id = R.id.tv_first_title;
      AppCompatTextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      AppCompatTextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // passed.
      return new DataUpdateViewBinding((ConstraintLayout) rootView, tvFirstTitle, tvSecondTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
