package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisatec.t2p.sdk.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * View binding of frag_scan_qrcode.xml (QR-code scanner page (T2PScanQRCodeFragment)), written from the views its page reads.
 */
public final class FragScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final LinearLayout layIconRow1;

  @NonNull
  public final LinearLayout layIconRow2;

  @NonNull
  public final FrameLayout layScanner;

  @NonNull
  public final DecoratedBarcodeView viewDecorateBarcode;

  private FragScanQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose, @NonNull TextView tvAmount, @NonNull LinearLayout layIconRow1, @NonNull LinearLayout layIconRow2, @NonNull FrameLayout layScanner, @NonNull DecoratedBarcodeView viewDecorateBarcode) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvAmount = tvAmount;
    this.layIconRow1 = layIconRow1;
    this.layIconRow2 = layIconRow2;
    this.layScanner = layScanner;
    this.viewDecorateBarcode = viewDecorateBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragScanQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.lay_icon_row_1;
      LinearLayout layIconRow1 = ViewBindings.findChildViewById(rootView, id);
      if (layIconRow1 == null) {
        break missingId;
      }

      id = R.id.lay_icon_row_2;
      LinearLayout layIconRow2 = ViewBindings.findChildViewById(rootView, id);
      if (layIconRow2 == null) {
        break missingId;
      }

      id = R.id.lay_scanner;
      FrameLayout layScanner = ViewBindings.findChildViewById(rootView, id);
      if (layScanner == null) {
        break missingId;
      }

      id = R.id.view_decorate_barcode;
      DecoratedBarcodeView viewDecorateBarcode = ViewBindings.findChildViewById(rootView, id);
      if (viewDecorateBarcode == null) {
        break missingId;
      }

      return new FragScanQrcodeBinding((LinearLayout) rootView, imgClose, tvAmount, layIconRow1, layIconRow2, layScanner, viewDecorateBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
