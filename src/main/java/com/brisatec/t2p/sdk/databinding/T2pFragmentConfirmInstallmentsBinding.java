/*
 * Builds a binding for the installments confirmation fragment: a LinearLayout root holding cancel
 * and confirm buttons, an installment EditText, an error TextView, and two nested bindings for an
 * included confirm list and toolbar. bind and both inflate overloads send a fixed id and their
 * arguments to dispatchStatic, whose branch comes from the id modulo a value from
 * RandomSource.nextInt(). The binding branch looks up each child in a fixed order and builds the
 * object only if all six are found. Otherwise it throws NullPointerException naming the first
 * missing id. The inflate branches end in bind, so every inflated view goes through the same
 * checks.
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

import app.loader.SecureRandomSource;
import app.loader.RandomSource;
import app.loader.ReflectionHelper2;

public final class T2pFragmentConfirmInstallmentsBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button btnCancel;

   @NonNull
   public final Button btnConfirm;

   @NonNull
   public final EditText etInstallment;

   /**
    * Built by T2pIncludeConfirmListBinding.bind on the included view, so that binding's own checks
    * run while this one is being built.
    */
   @NonNull
   public final T2pIncludeConfirmListBinding includeConfirmList;

   /**
    * Built by T2pIncludeToolbarBinding.bind on the included view before the error TextView is
    * looked up.
    */
   @NonNull
   public final T2pIncludeToolbarBinding includeToolbar;

   @NonNull
   public final TextView tvErrorMessage;

   /**
    * Private, so instances come only from dispatchStatic after every lookup has returned a
    * non-null view.
    */
   private T2pFragmentConfirmInstallmentsBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnCancel,
      @NonNull Button btnConfirm,
      @NonNull EditText etInstallment,
      @NonNull T2pIncludeConfirmListBinding includeConfirmList,
      @NonNull T2pIncludeToolbarBinding includeToolbar,
      @NonNull TextView tvErrorMessage
   ) {
      this.rootView = rootView;
      this.btnCancel = btnCancel;
      this.btnConfirm = btnConfirm;
      this.etInstallment = etInstallment;
      this.includeConfirmList = includeConfirmList;
      this.includeToolbar = includeToolbar;
      this.tvErrorMessage = tvErrorMessage;
   }

   // Routes a static call by the selector derived from the id
   public static Object dispatchStatic(int id, Object... args) {
      // The divisor is RandomSource.nextInt() XOR 0x7c4c1f39, read on every call, so the same id
      // can take different branches if that value changes.
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector == 3) {
         View view = (View)args[0];
         // resId is reassigned just before each lookup, so when a lookup fails it still holds the
         // id that was not found, and the exception after the chain names that id.
         int resId = R.id.btn_cancel;
         Button cancel = (Button)ViewBindings.findChildViewById(view, resId);
         if (cancel != null) {
            resId = R.id.btn_confirm;
            Button confirm = (Button)ViewBindings.findChildViewById(view, resId);
            if (confirm != null) {
               resId = R.id.et_installment;
               EditText installment = (EditText)ViewBindings.findChildViewById(view, resId);
               if (installment != null) {
                  resId = R.id.include_confirm_list;
                  View confirmListView = ViewBindings.findChildViewById(view, resId);
                  if (confirmListView != null) {
                     // Nested bindings are built as soon as their view is found; if the nested
                     // bind throws, the later lookups never run.
                     T2pIncludeConfirmListBinding confirmList = T2pIncludeConfirmListBinding.bind(confirmListView);
                     resId = R.id.include_toolbar;
                     View toolbarView = ViewBindings.findChildViewById(view, resId);
                     if (toolbarView != null) {
                        T2pIncludeToolbarBinding toolbar = T2pIncludeToolbarBinding.bind(toolbarView);
                        resId = R.id.tv_error_message;
                        TextView errorMessage = (TextView)ViewBindings.findChildViewById(view, resId);
                        if (errorMessage != null) {
                           // The root must be a LinearLayout; any other type throws
                           // ClassCastException here.
                           return new T2pFragmentConfirmInstallmentsBinding((LinearLayout)view, cancel, confirm, installment, confirmList, toolbar, errorMessage);
                        }
                     }
                  }
               }
            }
         }

         // Reached only when some lookup returned null. Both masks are XORs of fresh
         // SecureRandomSource.nextInt2() values, with 0x53c2 and 0x1862, kept to 16 bits, and
         // ReflectionHelper2 builds the message prefix from them before the resource name is
         // appended.
         String resourceName = view.getResources().getResourceName(resId);
         int firstKey = SecureRandomSource.nextInt2();
         short firstMask = (short)((~firstKey | 0xffffac3d) & (firstKey | 0x53c2));
         int secondKey = SecureRandomSource.nextInt2();
         short secondMask = (short)(~secondKey & 0x1862 | ~0x1862 & secondKey);
         throw new NullPointerException(ReflectionHelper2.decodeString("", firstMask, secondMask).concat(resourceName));
      } else if (selector == 4) {
         // Re-enters the public three-argument inflate with a null parent and false, so this is
         // dispatched a second time.
         return inflate((LayoutInflater)args[0], null, false);
      } else if (selector == 5) {
         LayoutInflater inflater = (LayoutInflater)args[0];
         ViewGroup parent = (ViewGroup)args[1];
         boolean attachToParent = (Boolean)args[2];
         // Inflated with attachToParent false so the layout root is what gets bound; when
         // attachToParent is true, parent must be non-null or addView throws NullPointerException.
         View view = inflater.inflate(R.layout.t2p_fragment_confirm_installments, parent, false);
         if (attachToParent) {
            parent.addView(view);
         }

         // bind performs the whole lookup chain on the new view, so a layout missing any of the
         // six ids fails here rather than later.
         return bind(view);
      } else {
         // Other remainders return null.
         return null;
      }
   }

   // Routes an instance call by the selector derived from the id
   private Object resolveInstance(int id, Object... args) {
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector != 1) {
         // Selector 1470 calls getRootLayout, which calls this method again with its own id;
         // selector 1 returns rootView; anything else returns null.
         return selector != 1470 ? null : this.getRootLayout();
      } else {
         return this.rootView;
      }
   }

   @NonNull
   public static T2pFragmentConfirmInstallmentsBinding bind(@NonNull View view) {
      Object result = dispatchStatic(174326, view);
      return (T2pFragmentConfirmInstallmentsBinding)result;
   }

   @NonNull
   public static T2pFragmentConfirmInstallmentsBinding inflate(@NonNull LayoutInflater inflater) {
      Object result = dispatchStatic(48221, inflater);
      return (T2pFragmentConfirmInstallmentsBinding)result;
   }

   @NonNull
   public static T2pFragmentConfirmInstallmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      Object result = dispatchStatic(281889, inflater, parent, attachToParent);
      return (T2pFragmentConfirmInstallmentsBinding)result;
   }

   /**
    * Public entry to resolveInstance; the extra args are passed along but not read there.
    */
   public Object dispatchInstance(int id, Object... args) {
      return this.resolveInstance(id, args);
   }

   @Override
   @NonNull
   public View getRoot() {
      // A null result passes the View cast unchanged.
      return (View)this.resolveInstance(16306);
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return (LinearLayout)this.resolveInstance(170615);
   }
}
