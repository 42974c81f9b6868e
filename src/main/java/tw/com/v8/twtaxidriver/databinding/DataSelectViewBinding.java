/*
 * Binds the data-select view layout to a down-arrow image and a text view under a ConstraintLayout
 * root. Only a three-argument inflate exists, so callers always state the parent and whether to
 * attach. It inflates, optionally attaches, then resolves both views in bind or throws.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class DataSelectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  @NonNull
  public final AppCompatTextView tvSelectContext;

  private DataSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownArrow, @NonNull AppCompatTextView tvSelectContext) {
    this.rootView = rootView;
    this.ivDownArrow = ivDownArrow;
    this.tvSelectContext = tvSelectContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, and parent, if given, only
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.data_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSelectViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The arrow is looked up first, so a layout missing both views reports iv_down_arrow.
    missingId: {
      id = R.id.iv_down_arrow;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.tv_select_context;
      AppCompatTextView tvSelectContext = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContext == null) {
        break missingId;
      }

      // Both views were found; the root must still be a ConstraintLayout for this cast.
      return new DataSelectViewBinding((ConstraintLayout) rootView, ivDownArrow, tvSelectContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
