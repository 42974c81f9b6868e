/*
 * Binds the row_banana_cent layout, a row holding two ItemBananaCentView children, viewFirst and
 * viewSecond. inflate builds the row from the layout and calls bind, which requires both children
 * and throws naming the first absent id, so a returned binding carries both views.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.ItemBananaCentView;

public final class RowBananaCentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemBananaCentView viewFirst;

  @NonNull
  public final ItemBananaCentView viewSecond;

  private RowBananaCentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBananaCentView viewFirst, @NonNull ItemBananaCentView viewSecond) {
    this.rootView = rootView;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBananaCentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_banana_cent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBananaCentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.view_first;
      // The generic lookup casts to ItemBananaCentView at this assignment, so a view of another
      // class under this id fails with ClassCastException instead of reaching the missing-id path.
      ItemBananaCentView viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.view_second;
      ItemBananaCentView viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new RowBananaCentBinding((ConstraintLayout) rootView, viewFirst, viewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
