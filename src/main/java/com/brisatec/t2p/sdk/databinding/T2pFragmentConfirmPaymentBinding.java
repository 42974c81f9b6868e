package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisatec.t2p.sdk.R;

/**
 * View binding of t2p_fragment_confirm_payment.xml (confirm page of a card payment (T2PConfirmPaymentFragment)), written from the views its page reads.
 */
public final class T2pFragmentConfirmPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final T2pIncludeToolbarBinding includeToolbar;

  @NonNull
  public final T2pIncludeConfirmListBinding includeConfirmList;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  private T2pFragmentConfirmPaymentBinding(@NonNull LinearLayout rootView, @NonNull T2pIncludeToolbarBinding includeToolbar, @NonNull T2pIncludeConfirmListBinding includeConfirmList, @NonNull TextView tvErrorMessage, @NonNull Button btnCancel, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.includeConfirmList = includeConfirmList;
    this.tvErrorMessage = tvErrorMessage;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static T2pFragmentConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static T2pFragmentConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t2p_fragment_confirm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static T2pFragmentConfirmPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarView == null) {
        break missingId;
      }
      T2pIncludeToolbarBinding includeToolbar = T2pIncludeToolbarBinding.bind(includeToolbarView);

      id = R.id.include_confirm_list;
      View includeConfirmListView = ViewBindings.findChildViewById(rootView, id);
      if (includeConfirmListView == null) {
        break missingId;
      }
      T2pIncludeConfirmListBinding includeConfirmList = T2pIncludeConfirmListBinding.bind(includeConfirmListView);

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new T2pFragmentConfirmPaymentBinding((LinearLayout) rootView, includeToolbar, includeConfirmList, tvErrorMessage, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
