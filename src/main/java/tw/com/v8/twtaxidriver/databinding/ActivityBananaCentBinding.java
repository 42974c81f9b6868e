/*
 * Binds the layout R.layout.activity_banana_cent to typed fields: a ComposeView, a
 * ConstraintLayout description area, a RecyclerView list, a TopBar and two AppCompatTextViews.
 * inflate creates the tree, optionally attaches it to a parent, and returns bind's result. bind
 * checks the six ids one after another and throws on the first that is absent, so a returned
 * instance never holds null views.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.TopBar;

public final class ActivityBananaCentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeBaseView;

  @NonNull
  public final ConstraintLayout layoutDesc;

  /**
   * RecyclerView found under R.id.rv_row_banana_cent_list; this object only holds the reference.
   */
  @NonNull
  public final RecyclerView rvRowBananaCentList;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvWhatIsBananaCent;

  /**
   * Private; bind supplies the arguments in the same order it looked them up.
   */
  private ActivityBananaCentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeBaseView, @NonNull ConstraintLayout layoutDesc,
      @NonNull RecyclerView rvRowBananaCentList, @NonNull TopBar topBar,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvWhatIsBananaCent) {
    this.rootView = rootView;
    this.composeBaseView = composeBaseView;
    this.layoutDesc = layoutDesc;
    this.rvRowBananaCentList = rvRowBananaCentList;
    this.topBar = topBar;
    this.tvDesc = tvDesc;
    this.tvWhatIsBananaCent = tvWhatIsBananaCent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBananaCentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent is ever touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBananaCentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the explicit addView
    // below does the attaching, and it runs only for attachToParent true, where a null parent
    // would throw.
    View root = inflater.inflate(R.layout.activity_banana_cent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBananaCentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.compose_base_view;
      ComposeView composeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (composeBaseView == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      ConstraintLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.rv_row_banana_cent_list;
      RecyclerView rvRowBananaCentList = ViewBindings.findChildViewById(rootView, id);
      if (rvRowBananaCentList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Checked last in this chain; if it fails after the earlier five succeeded, the error names
      // tv_what_is_banana_cent.
      id = R.id.tv_what_is_banana_cent;
      AppCompatTextView tvWhatIsBananaCent = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatIsBananaCent == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivityBananaCentBinding((ConstraintLayout) rootView, composeBaseView, layoutDesc,
          rvRowBananaCentList, topBar, tvDesc, tvWhatIsBananaCent);
    }
    // id is left at the value that failed, so the message names exactly one view even when several
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
