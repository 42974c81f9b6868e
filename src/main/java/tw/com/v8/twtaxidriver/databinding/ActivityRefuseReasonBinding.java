/*
 * Binds the refuse-reason activity layout to typed fields: a confirm button, a ComposeView, a
 * RecyclerView and a TopBar under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind looks up each view by ID in a fixed order, then either builds the holder or throws for the
 * first ID it cannot find.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.TopBar;

public final class ActivityRefuseReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmSend;

  @NonNull
  public final ComposeView composeBaseView;

  @NonNull
  public final RecyclerView rvRefuseReasonList;

  @NonNull
  public final TopBar topbar;

  private ActivityRefuseReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmSend, @NonNull ComposeView composeBaseView,
      @NonNull RecyclerView rvRefuseReasonList, @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.btnConfirmSend = btnConfirmSend;
    this.composeBaseView = composeBaseView;
    this.rvRefuseReasonList = rvRefuseReasonList;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefuseReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefuseReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, not parent, which is what
    // bind expects. If attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_refuse_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefuseReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw with id holding the failed lookup. For
    // example, if the button and ComposeView are found but the list is not, id is
    // R.id.rv_refuse_reason_list.
    missingId: {
      id = R.id.btn_confirm_send;
      AppCompatButton btnConfirmSend = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSend == null) {
        break missingId;
      }

      id = R.id.compose_base_view;
      ComposeView composeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (composeBaseView == null) {
        break missingId;
      }

      id = R.id.rv_refuse_reason_list;
      RecyclerView rvRefuseReasonList = ViewBindings.findChildViewById(rootView, id);
      if (rvRefuseReasonList == null) {
        break missingId;
      }

      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after all
      // four lookups succeed.
      return new ActivityRefuseReasonBinding((ConstraintLayout) rootView, btnConfirmSend,
          composeBaseView, rvRefuseReasonList, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
