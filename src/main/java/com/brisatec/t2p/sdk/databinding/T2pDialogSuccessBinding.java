/*
 * Builds a binding for the success dialog layout: a FrameLayout root with one required TextView,
 * tvMessage. bind and both inflate overloads hand a fixed id and their arguments to
 * dispatchStatic, which chooses a branch from the id modulo a value from RandomSource.nextInt().
 * The binding branch looks up tv_message under the given view and fails with NullPointerException
 * if it is absent. The inflate branch inflates without attaching, attaches by hand if asked, and
 * then goes back through bind. getRoot and getRootLayout resolve through resolveInstance in the
 * same way.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.RandomSource;
import app.loader.ReflectionHelper2;
import app.loader.SeedGenerator;

public final class T2pDialogSuccessBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   /**
    * Found by id under the root view; a binding is only constructed once this lookup has returned
    * a non-null view.
    */
   @NonNull
   public final TextView tvMessage;

   private T2pDialogSuccessBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMessage) {
      this.rootView = rootView;
      this.tvMessage = tvMessage;
   }

   @NonNull
   public static T2pDialogSuccessBinding bind(@NonNull View view) {
      Object result = dispatchStatic(330104, view);
      return (T2pDialogSuccessBinding)result;
   }

   @NonNull
   public static T2pDialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
      Object result = dispatchStatic(330105, inflater);
      return (T2pDialogSuccessBinding)result;
   }

   @NonNull
   public static T2pDialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      Object result = dispatchStatic(122402, inflater, parent, attachToParent);
      return (T2pDialogSuccessBinding)result;
   }

   // Routes an instance call by the selector derived from the id
   private Object resolveInstance(int id, Object... args) {
      // Same routing as getRoot: selector 1 yields rootView, 1470 defers to getRootLayout,
      // anything else yields null, and args is ignored.
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector != 1) {
         return selector != 1470 ? null : this.getRootLayout();
      } else {
         return this.rootView;
      }
   }

   // Routes a static call by the selector derived from the id
   public static Object dispatchStatic(int id, Object... args) {
      // The branch depends on id modulo (RandomSource.nextInt() XOR 0x7c4c1f39), taken fresh on
      // each call.
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector == 3) {
         View view = (View)args[0];
         int resId = R.id.tv_message;
         // Searches the children of view for tv_message; the root itself must be a FrameLayout, or
         // the cast on construction throws ClassCastException.
         TextView message = (TextView)ViewBindings.findChildViewById(view, resId);
         if (message == null) {
            // The error message ends with the full resource name of the missing id; the mask is
            // the bitwise complement of key XOR 0x384e, kept to 16 bits.
            String resourceName = view.getResources().getResourceName(resId);
            int key = SeedGenerator.getCachedInt();
            short mask = (short)(~key & ~0x384e | 0x384e & key);
            throw new NullPointerException(ReflectionHelper2.decodeWithShift("", mask).concat(resourceName));
         } else {
            return new T2pDialogSuccessBinding((FrameLayout)view, message);
         }
      } else if (selector == 4) {
         // Delegates to the public three-argument inflate with a null parent, which dispatches
         // again with that method's id.
         return inflate((LayoutInflater)args[0], null, false);
      } else if (selector == 5) {
         LayoutInflater inflater = (LayoutInflater)args[0];
         ViewGroup parent = (ViewGroup)args[1];
         boolean attachToParent = (Boolean)args[2];
         // Passing false here keeps the inflated root as the returned view; attaching with
         // attachToParent true and a null parent throws NullPointerException in addView.
         View view = inflater.inflate(R.layout.t2p_dialog_success, parent, false);
         if (attachToParent) {
            parent.addView(view);
         }

         return bind(view);
      } else {
         // Unmatched selectors return null to the caller.
         return null;
      }
   }

   public Object dispatchInstance(int id, Object... args) {
      return this.resolveInstance(id, args);
   }

   @Override
   @NonNull
   public View getRoot() {
      // A null from resolveInstance passes the View cast unchanged.
      return (View)this.resolveInstance(153539);
   }

   @NonNull
   public FrameLayout getRootLayout() {
      return (FrameLayout)this.resolveInstance(11128);
   }
}
