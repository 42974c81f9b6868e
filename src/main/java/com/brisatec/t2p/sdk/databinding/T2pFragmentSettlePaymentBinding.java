package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisatec.t2p.sdk.R;

/**
 * View binding of t2p_fragment_settle_payment.xml (settlement page (T2PSettlePaymentFragment)), written from the views its page reads.
 */
public final class T2pFragmentSettlePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final T2pIncludeToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout laySettleToolbar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvSettleMessage;

  @NonNull
  public final TextView tvSearchDate;

  @NonNull
  public final LinearLayout laySettleEmpty;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final T2pIncludeSettlePaymentBinding includePayment;

  @NonNull
  public final T2pIncludeSettlePaymentBinding includeRefund;

  @NonNull
  public final View viewGradient;

  @NonNull
  public final Button btnConfirm;

  private T2pFragmentSettlePaymentBinding(@NonNull LinearLayout rootView, @NonNull T2pIncludeToolbarBinding includeToolbar, @NonNull LinearLayout laySettleToolbar, @NonNull ImageView imgClose, @NonNull TextView tvSettleMessage, @NonNull TextView tvSearchDate, @NonNull LinearLayout laySettleEmpty, @NonNull ScrollView scrollView, @NonNull T2pIncludeSettlePaymentBinding includePayment, @NonNull T2pIncludeSettlePaymentBinding includeRefund, @NonNull View viewGradient, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.laySettleToolbar = laySettleToolbar;
    this.imgClose = imgClose;
    this.tvSettleMessage = tvSettleMessage;
    this.tvSearchDate = tvSearchDate;
    this.laySettleEmpty = laySettleEmpty;
    this.scrollView = scrollView;
    this.includePayment = includePayment;
    this.includeRefund = includeRefund;
    this.viewGradient = viewGradient;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static T2pFragmentSettlePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static T2pFragmentSettlePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t2p_fragment_settle_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static T2pFragmentSettlePaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarView == null) {
        break missingId;
      }
      T2pIncludeToolbarBinding includeToolbar = T2pIncludeToolbarBinding.bind(includeToolbarView);

      id = R.id.lay_settle_toolbar;
      LinearLayout laySettleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (laySettleToolbar == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_settle_message;
      TextView tvSettleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettleMessage == null) {
        break missingId;
      }

      id = R.id.tv_search_date;
      TextView tvSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDate == null) {
        break missingId;
      }

      id = R.id.lay_settle_empty;
      LinearLayout laySettleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (laySettleEmpty == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.include_payment;
      View includePaymentView = ViewBindings.findChildViewById(rootView, id);
      if (includePaymentView == null) {
        break missingId;
      }
      T2pIncludeSettlePaymentBinding includePayment = T2pIncludeSettlePaymentBinding.bind(includePaymentView);

      id = R.id.include_refund;
      View includeRefundView = ViewBindings.findChildViewById(rootView, id);
      if (includeRefundView == null) {
        break missingId;
      }
      T2pIncludeSettlePaymentBinding includeRefund = T2pIncludeSettlePaymentBinding.bind(includeRefundView);

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new T2pFragmentSettlePaymentBinding((LinearLayout) rootView, includeToolbar, laySettleToolbar, imgClose, tvSettleMessage, tvSearchDate, laySettleEmpty, scrollView, includePayment, includeRefund, viewGradient, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
