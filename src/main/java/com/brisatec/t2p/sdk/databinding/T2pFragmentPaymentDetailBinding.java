/*
 * Builds a binding for the payment detail fragment: a LinearLayout root holding a confirm button,
 * a refund amount EditText, a QR code ImageView, a FrameLayout container, four TextViews and a
 * nested toolbar binding. bind and both inflate overloads hand a fixed id to dispatchStatic, whose
 * branch comes from the id modulo a value from RandomSource.nextInt(). The binding branch looks up
 * nine children in a fixed order and constructs the binding only when every one is present. On the
 * first missing child it builds an error message and throws NullPointerException. Inflation always
 * ends in bind, and the root accessors go through resolveInstance.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.CharCursor;
import app.loader.ByteTransform;
import app.loader.RandomSource;
import app.loader.SeedState;

public final class T2pFragmentPaymentDetailBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button btnConfirm;

   @NonNull
   public final EditText etRefundAmount;

   @NonNull
   public final ImageView imgQrcode;

   /**
    * Built by T2pIncludeToolbarBinding.bind right after the included view is found, before the
    * container and text views are checked.
    */
   @NonNull
   public final T2pIncludeToolbarBinding includeToolbar;

   /**
    * The container FrameLayout is held only as a view; no nested binding is made for it.
    */
   @NonNull
   public final FrameLayout layContainer;

   @NonNull
   public final TextView tvEmailSend;

   @NonNull
   public final TextView tvErrorMessage;

   @NonNull
   public final TextView tvRefundTitle;

   @NonNull
   public final TextView tvScanQrcode;

   /**
    * Private; reached only from dispatchStatic once all nine lookups have returned non-null views.
    */
   private T2pFragmentPaymentDetailBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnConfirm,
      @NonNull EditText etRefundAmount,
      @NonNull ImageView imgQrcode,
      @NonNull T2pIncludeToolbarBinding includeToolbar,
      @NonNull FrameLayout layContainer,
      @NonNull TextView tvEmailSend,
      @NonNull TextView tvErrorMessage,
      @NonNull TextView tvRefundTitle,
      @NonNull TextView tvScanQrcode
   ) {
      this.rootView = rootView;
      this.btnConfirm = btnConfirm;
      this.etRefundAmount = etRefundAmount;
      this.imgQrcode = imgQrcode;
      this.includeToolbar = includeToolbar;
      this.layContainer = layContainer;
      this.tvEmailSend = tvEmailSend;
      this.tvErrorMessage = tvErrorMessage;
      this.tvRefundTitle = tvRefundTitle;
      this.tvScanQrcode = tvScanQrcode;
   }

   @NonNull
   public static T2pFragmentPaymentDetailBinding bind(@NonNull View view) {
      Object result = dispatchStatic(281887, view);
      return (T2pFragmentPaymentDetailBinding)result;
   }

   @NonNull
   public static T2pFragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
      Object result = dispatchStatic(307851, inflater);
      return (T2pFragmentPaymentDetailBinding)result;
   }

   @NonNull
   public static T2pFragmentPaymentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      Object result = dispatchStatic(289307, inflater, parent, attachToParent);
      return (T2pFragmentPaymentDetailBinding)result;
   }

   // Routes an instance call by the selector derived from the id
   private Object resolveInstance(int id, Object... args) {
      // Selector 1 gives rootView, selector 1470 calls getRootLayout, which calls back here with
      // its own id, and all other selectors give null; args is unused.
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector != 1) {
         return selector != 1470 ? null : this.getRootLayout();
      } else {
         return this.rootView;
      }
   }

   // Routes a static call by the selector derived from the id
   public static Object dispatchStatic(int id, Object... args) {
      // The divisor is RandomSource.nextInt() XOR 0x7c4c1f39, read again on each call, so the
      // branch is not fixed by id alone.
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector == 3) {
         View view = (View)args[0];
         // resId is set before every lookup, so after a failed lookup it holds the first missing
         // id, which the message then names.
         int resId = R.id.btn_confirm;
         Button confirm = (Button)ViewBindings.findChildViewById(view, resId);
         if (confirm != null) {
            resId = R.id.et_refund_amount;
            EditText refundAmount = (EditText)ViewBindings.findChildViewById(view, resId);
            if (refundAmount != null) {
               resId = R.id.img_qrcode;
               ImageView qrcode = (ImageView)ViewBindings.findChildViewById(view, resId);
               if (qrcode != null) {
                  resId = R.id.include_toolbar;
                  View toolbarView = ViewBindings.findChildViewById(view, resId);
                  if (toolbarView != null) {
                     // If the nested toolbar bind throws, the remaining five lookups are skipped.
                     T2pIncludeToolbarBinding toolbar = T2pIncludeToolbarBinding.bind(toolbarView);
                     resId = R.id.lay_container;
                     FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(view, resId);
                     if (container != null) {
                        resId = R.id.tv_email_send;
                        TextView emailSend = (TextView)ViewBindings.findChildViewById(view, resId);
                        if (emailSend != null) {
                           resId = R.id.tv_error_message;
                           TextView errorMessage = (TextView)ViewBindings.findChildViewById(view, resId);
                           if (errorMessage != null) {
                              resId = R.id.tv_refund_title;
                              TextView refundTitle = (TextView)ViewBindings.findChildViewById(view, resId);
                              if (refundTitle != null) {
                                 resId = R.id.tv_scan_qrcode;
                                 TextView scanQrcode = (TextView)ViewBindings.findChildViewById(view, resId);
                                 if (scanQrcode != null) {
                                    // The root must be a LinearLayout; any other root type throws
                                    // ClassCastException here.
                                    LinearLayout layout = (LinearLayout)view;
                                    return new T2pFragmentPaymentDetailBinding(layout, confirm, refundAmount, qrcode, toolbar, container, emailSend, errorMessage, refundTitle, scanQrcode);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Runs only after a failed lookup; getResourceName turns the missing id into its full
         // resource name for the message.
         String resourceName = view.getResources().getResourceName(resId);
         int baseKey = SeedState.nextInt();
         // base is baseKey XOR 0x2a23 and offset is offsetKey XOR 0x48c1 (the two constants in the
         // offset expression are bitwise complements in the low 16 bits), each kept as a signed
         // short.
         short base = (short)(~baseKey & 0x2a23 | ~0x2a23 & baseKey);
         int offsetKey = SeedState.nextInt();
         short offset = (short)((~offsetKey | 0xffffb73e) & (offsetKey | 0x48c1));
         // Decodes the message prefix for the missing view
         int[] codes = new int[31];
         CharCursor cursor = new CharCursor("");
         int index = 0;
         while (cursor.hasNext()) {
            int ch = cursor.next();
            ByteTransform transform = ByteTransform.of(ch);
            int code = transform.toCode(ch);
            // Each code is shifted by offset minus (base + index); for example, with base 10 and
            // offset 4, index 3 subtracts 9 in total.
            codes[index] = transform.fromCode(code - (base + index) + offset);
            index++;
         }

         // Only the filled part of codes is turned into text, and the resource name goes after it.
         String message = new String(codes, 0, index).concat(resourceName);
         throw new NullPointerException(message);
      } else if (selector == 4) {
         // Uses the public three-argument inflate with a null parent, which goes through
         // dispatchStatic again.
         return inflate((LayoutInflater)args[0], null, false);
      } else if (selector == 5) {
         LayoutInflater inflater = (LayoutInflater)args[0];
         ViewGroup parent = (ViewGroup)args[1];
         boolean attachToParent = (Boolean)args[2];
         // Inflated unattached so the layout root is what gets bound; with attachToParent true,
         // parent must be non-null or addView throws NullPointerException.
         View view = inflater.inflate(R.layout.t2p_fragment_payment_detail, parent, false);
         if (attachToParent) {
            parent.addView(view);
         }

         // bind checks all nine ids on the new view, so a layout lacking one fails during
         // inflation.
         return bind(view);
      } else {
         // Unmatched selectors return null.
         return null;
      }
   }

   /**
    * Public entry to resolveInstance; args are passed through but not read.
    */
   public Object dispatchInstance(int id, Object... args) {
      return this.resolveInstance(id, args);
   }

   @Override
   @NonNull
   public View getRoot() {
      // A null result passes the View cast unchanged, so getRoot returns null when the selector is
      // neither 1 nor 1470.
      return (View)this.resolveInstance(68232);
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return (LinearLayout)this.resolveInstance(107562);
   }
}
