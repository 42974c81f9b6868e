package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisatec.t2p.sdk.R;

/**
 * View binding of t2p_fragment_proximity_card.xml (card-reading page (T2PProximityCardFragment)), written from the views its page reads.
 */
public final class T2pFragmentProximityCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layPaymentInfo;

  @NonNull
  public final TextView tvPayTo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final ImageView imgTransaction;

  @NonNull
  public final LinearLayout layCountdownSeconds;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final Button btnCancel;

  private T2pFragmentProximityCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout layPaymentInfo, @NonNull TextView tvPayTo, @NonNull TextView tvAmount, @NonNull ImageView imgTransaction, @NonNull LinearLayout layCountdownSeconds, @NonNull TextView tvSeconds, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layPaymentInfo = layPaymentInfo;
    this.tvPayTo = tvPayTo;
    this.tvAmount = tvAmount;
    this.imgTransaction = imgTransaction;
    this.layCountdownSeconds = layCountdownSeconds;
    this.tvSeconds = tvSeconds;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static T2pFragmentProximityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static T2pFragmentProximityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t2p_fragment_proximity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static T2pFragmentProximityCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.lay_payment_info;
      LinearLayout layPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tv_pay_to;
      TextView tvPayTo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.img_transaction;
      ImageView imgTransaction = ViewBindings.findChildViewById(rootView, id);
      if (imgTransaction == null) {
        break missingId;
      }

      id = R.id.lay_countdown_seconds;
      LinearLayout layCountdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (layCountdownSeconds == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new T2pFragmentProximityCardBinding((LinearLayout) rootView, tvTitle, layPaymentInfo, tvPayTo, tvAmount, imgTransaction, layCountdownSeconds, tvSeconds, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
