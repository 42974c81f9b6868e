/*
 * Builds a binding for the progress dialog layout, whose root ConstraintLayout is also exposed as
 * layProgressbar. bind and both inflate overloads pass a fixed id and their arguments to
 * dispatchStatic and cast what it returns. dispatchStatic picks a branch from the remainder of
 * that id modulo a value read from RandomSource.nextInt(). One branch wraps an existing view, one
 * re-enters the three-argument inflate with no parent, and one inflates, optionally attaches and
 * then calls bind. getRoot and getRootLayout are routed the same way through resolveInstance.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatec.t2p.sdk.R;

import app.loader.HelperUtil;
import app.loader.RandomSource;
import app.loader.TwisterRandom;

/** Dialog Progressbar */
public final class T2pDialogProgressBinding implements ViewBinding {
   /**
    * The root given to the constructor; resolveInstance returns it only when its selector is 1.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * When built by the selector-3 branch of dispatchStatic, this is the same object as rootView.
    */
   @NonNull
   public final ConstraintLayout layProgressbar;

   private T2pDialogProgressBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layProgressbar
   ) {
      this.rootView = rootView;
      this.layProgressbar = layProgressbar;
   }

   @NonNull
   public static T2pDialogProgressBinding bind(@NonNull View view) {
      Object result = dispatchStatic(211416, view);
      return (T2pDialogProgressBinding)result;
   }

   @NonNull
   public static T2pDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
      Object result = dispatchStatic(330105, inflater);
      return (T2pDialogProgressBinding)result;
   }

   @NonNull
   public static T2pDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      Object result = dispatchStatic(285598, inflater, parent, attachToParent);
      return (T2pDialogProgressBinding)result;
   }

   // Routes a static call by the selector derived from the id
   public static Object dispatchStatic(int id, Object... args) {
      // The divisor is RandomSource.nextInt() XOR 0x7c4c1f39, read again on every call, so the
      // branch depends on that value as well as on id. A positive id never gives a negative
      // remainder, and a zero divisor makes % throw ArithmeticException.
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      if (selector == 3) {
         View view = (View)args[0];
         // A null view throws NullPointerException; the mask is key XOR 0xd5d, cut to its low 16
         // bits by the short cast, and is passed with the message text to HelperUtil.
         if (view == null) {
            int key = TwisterRandom.nextInt();
            short mask = (short)(~key & 0xd5d | ~0xd5d & key);
            throw new NullPointerException(HelperUtil.decodeStringWithKey("", mask));
         }
         // No child lookup is done here; the view must itself be a ConstraintLayout or the cast
         // throws ClassCastException.
         ConstraintLayout layout = (ConstraintLayout)view;
         return new T2pDialogProgressBinding(layout, layout);
      } else if (selector == 4) {
         // Re-enters the public three-argument inflate, so this request goes through
         // dispatchStatic a second time with that method's own id.
         return inflate((LayoutInflater)args[0], null, false);
      } else if (selector == 5) {
         LayoutInflater inflater = (LayoutInflater)args[0];
         ViewGroup parent = (ViewGroup)args[1];
         boolean attachToParent = (Boolean)args[2];
         // Inflates with attachToParent false so the returned view is the layout root rather than
         // the parent, then attaches by hand; parent must be non-null when attachToParent is true,
         // or addView throws NullPointerException.
         View view = inflater.inflate(R.layout.t2p_dialog_progress, parent, false);
         if (attachToParent) {
            parent.addView(view);
         }

         return bind(view);
      } else {
         // Any other remainder returns null, which the public wrappers cast and hand back
         // unchanged.
         return null;
      }
   }

   // Routes an instance call by the selector derived from the id
   private Object resolveInstance(int id, Object... args) {
      int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
      // Selector 1 returns rootView, selector 1470 calls getRootLayout, which re-enters this
      // method with its own id, and any other selector gives null; args is never read.
      if (selector != 1) {
         return selector != 1470 ? null : this.getRootLayout();
      } else {
         return this.rootView;
      }
   }

   public Object dispatchInstance(int id, Object... args) {
      return this.resolveInstance(id, args);
   }

   @Override
   @NonNull
   public View getRoot() {
      // The cast lets a null result through, so getRoot can return null if the selector is neither
      // 1 nor 1470.
      return (View)this.resolveInstance(53396);
   }

   @NonNull
   public ConstraintLayout getRootLayout() {
      return (ConstraintLayout)this.resolveInstance(333811);
   }
}
