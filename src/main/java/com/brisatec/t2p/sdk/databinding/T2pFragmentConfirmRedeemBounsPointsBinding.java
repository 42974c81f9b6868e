/*
 * Builds a binding for the bonus-points redeem confirmation fragment: a LinearLayout root with
 * cancel and confirm buttons, a product code EditText, an error TextView and nested bindings for
 * an included confirm list and toolbar. bind and both inflate overloads send a fixed id to
 * dispatchStatic, which picks a branch from the id modulo a value from RandomSource.nextInt(). The
 * binding branch checks each child in a fixed order and, on the first missing one, builds an error
 * message in place and throws NullPointerException. The inflate branches finish by calling bind,
 * and getRoot and getRootLayout route through resolveInstance.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import app.loader.StringDecoder;
import app.loader.SecureRandomSource2;

public final class T2pFragmentConfirmRedeemBounsPointsBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button btnCancel;

   @NonNull
   public final Button btnConfirm;

   @NonNull
   public final EditText etProductCode;

   /**
    * Created by T2pIncludeConfirmListBinding.bind as soon as the included view is found, before
    * the toolbar lookup.
    */
   @NonNull
   public final T2pIncludeConfirmListBinding includeConfirmList;

   @NonNull
   public final T2pIncludeToolbarBinding includeToolbar;

   @NonNull
   public final TextView tvErrorMessage;

   /**
    * Private; dispatchStatic calls it only after all six lookups have succeeded.
    */
   private T2pFragmentConfirmRedeemBounsPointsBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnCancel,
      @NonNull Button btnConfirm,
      @NonNull EditText etProductCode,
      @NonNull T2pIncludeConfirmListBinding includeConfirmList,
      @NonNull T2pIncludeToolbarBinding includeToolbar,
      @NonNull TextView tvErrorMessage
   ) {
      this.rootView = rootView;
      this.btnCancel = btnCancel;
      this.btnConfirm = btnConfirm;
      this.etProductCode = etProductCode;
      this.includeConfirmList = includeConfirmList;
      this.includeToolbar = includeToolbar;
      this.tvErrorMessage = tvErrorMessage;
   }

   @NonNull
   public static T2pFragmentConfirmRedeemBounsPointsBinding bind(@NonNull View view) {
      Object result = dispatchStatic(133527, view);
      return (T2pFragmentConfirmRedeemBounsPointsBinding)result;
   }

   @NonNull
   public static T2pFragmentConfirmRedeemBounsPointsBinding inflate(@NonNull LayoutInflater inflater) {
      Object result = dispatchStatic(185454, inflater);
      return (T2pFragmentConfirmRedeemBounsPointsBinding)result;
   }

   @NonNull
   public static T2pFragmentConfirmRedeemBounsPointsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      Object result = dispatchStatic(40804, inflater, parent, attachToParent);
      return (T2pFragmentConfirmRedeemBounsPointsBinding)result;
   }

   // Routes a static call by the selector derived from the id
   public static Object dispatchStatic(int id, Object... args) {
      // The branch is id modulo (RandomSource.nextInt() XOR 0x7c4c1f39), with the divisor read on
      // each call.
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector == 3) {
         View view = (View)args[0];
         // Each lookup sets resId first, so a failure leaves resId on the missing id and the
         // message names it.
         int resId = R.id.btn_cancel;
         Button cancel = (Button)ViewBindings.findChildViewById(view, resId);
         if (cancel != null) {
            resId = R.id.btn_confirm;
            Button confirm = (Button)ViewBindings.findChildViewById(view, resId);
            if (confirm != null) {
               resId = R.id.et_product_code;
               EditText productCode = (EditText)ViewBindings.findChildViewById(view, resId);
               if (productCode != null) {
                  resId = R.id.include_confirm_list;
                  View confirmListView = ViewBindings.findChildViewById(view, resId);
                  if (confirmListView != null) {
                     T2pIncludeConfirmListBinding confirmList = T2pIncludeConfirmListBinding.bind(confirmListView);
                     resId = R.id.include_toolbar;
                     View toolbarView = ViewBindings.findChildViewById(view, resId);
                     if (toolbarView != null) {
                        // A failure inside either nested bind propagates out of this method before
                        // the remaining lookups run.
                        T2pIncludeToolbarBinding toolbar = T2pIncludeToolbarBinding.bind(toolbarView);
                        resId = R.id.tv_error_message;
                        TextView errorMessage = (TextView)ViewBindings.findChildViewById(view, resId);
                        if (errorMessage != null) {
                           // The root must be a LinearLayout, or this cast throws
                           // ClassCastException.
                           LinearLayout layout = (LinearLayout)view;
                           return new T2pFragmentConfirmRedeemBounsPointsBinding(layout, cancel, confirm, productCode, confirmList, toolbar, errorMessage);
                        }
                     }
                  }
               }
            }
         }

         String resourceName = view.getResources().getResourceName(resId);
         int baseKey = SecureRandomSource2.nextInt();
         // base is the complement of baseKey XOR 0x49a0 and step the complement of stepKey XOR
         // 0x4117, each cut to a signed 16-bit value by the short cast.
         short base = (short)(~baseKey & ~0x49a0 | 0x49a0 & baseKey);
         int stepKey = SecureRandomSource2.nextInt();
         short step = (short)(~stepKey & ~0x4117 | 0x4117 & stepKey);
         // Decodes the message prefix for the missing view
         int[] codes = new int[31];
         CharCursor cursor = new CharCursor("");
         int index = 0;
         while (cursor.hasNext()) {
            int ch = cursor.next();
            ByteTransform transform = ByteTransform.of(ch);
            int code = transform.toCode(ch);
            short[] keys = StringDecoder.keys;
            // The key table is used cyclically, so index 5 with a four-entry table takes entry 1.
            short mask = keys[index % keys.length];
            // The shift grows by step per position; for example, with base 7 and step 5, index 2
            // gives a shift of 17.
            int shift = index * step + base;
            // The subtracted amount is mask XOR shift, and the ByteTransform picked for the
            // character converts to and from the code space.
            codes[index] = transform.fromCode(code - (~mask & shift | ~shift & mask));
            index++;
         }

         // Only the first index entries are used, then the full resource name of the missing id is
         // appended.
         String message = new String(codes, 0, index).concat(resourceName);
         throw new NullPointerException(message);
      } else if (selector == 4) {
         // Calls the public three-argument inflate with a null parent, which dispatches again with
         // that overload's id.
         return inflate((LayoutInflater)args[0], null, false);
      } else if (selector == 5) {
         LayoutInflater inflater = (LayoutInflater)args[0];
         ViewGroup parent = (ViewGroup)args[1];
         boolean attachToParent = (Boolean)args[2];
         // Inflated unattached so the returned view is the layout root; with attachToParent true,
         // parent must be non-null, or addView throws NullPointerException.
         View view = inflater.inflate(R.layout.t2p_fragment_confirm_redeem_bouns_points, parent, false);
         if (attachToParent) {
            parent.addView(view);
         }

         // bind runs the full lookup chain, so a layout missing any required id fails at
         // inflation.
         return bind(view);
      } else {
         // Any other remainder returns null.
         return null;
      }
   }

   // Routes an instance call by the selector derived from the id
   private Object resolveInstance(int id, Object... args) {
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector != 1) {
         // Selector 1 returns rootView, selector 1470 defers to getRootLayout, which re-enters
         // with its own id, and other selectors return null.
         return selector != 1470 ? null : this.getRootLayout();
      } else {
         return this.rootView;
      }
   }

   /**
    * Public passthrough to resolveInstance; the args are not read there.
    */
   public Object dispatchInstance(int id, Object... args) {
      return this.resolveInstance(id, args);
   }

   @Override
   @NonNull
   public View getRoot() {
      // A null result passes the View cast unchanged.
      return (View)this.resolveInstance(320444);
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return (LinearLayout)this.resolveInstance(215123);
   }
}
