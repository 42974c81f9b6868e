/*
 * Wraps an inflated item layout whose root is a TextView and hands that root to callers. The
 * static bind and inflate entry points each pass a fixed op code into dispatchStatic. There the
 * remainder of that code against a value from RandomSource picks the branch. The inflate paths end
 * in bind, so each successful path builds the binding from one View cast to TextView. The instance
 * getters route through dispatchInternal the same way, and a remainder with no matching case
 * yields null rather than an error.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brisatec.t2p.sdk.R;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.KeyTable;
import app.loader.RandomSource;

public final class T2pItemWalletNameBinding implements ViewBinding {
  /**
   * The inflated root view and the only state; it is set once by the constructor and never
   * replaced.
   */
  private final TextView rootView;

  private T2pItemWalletNameBinding(TextView rootView) {
    this.rootView = rootView;
  }

  // The operation is chosen by the remainder of op against a runtime key.
  private Object dispatchInternal(int op, java.lang.Object... args) {
    // If the divisor works out to zero, the % throws ArithmeticException instead of returning.
    final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
    switch (selector) {
      default:
        return null;
      case 1:
        return rootView;
      // getRootTextView re-enters this method with its own op code, so what it returns depends on
      // what that second remainder selects.
      case 1470:
        return getRootTextView();
    }
  }

  public static T2pItemWalletNameBinding bind(View view) {
    return (T2pItemWalletNameBinding) dispatchStatic(296723, view);
  }

  public static T2pItemWalletNameBinding inflate(LayoutInflater inflater) {
    return (T2pItemWalletNameBinding) dispatchStatic(96438, inflater);
  }

  /**
   * The parent may be null only when attachToParent is false, since attaching calls
   * parent.addView.
   */
  public static T2pItemWalletNameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return (T2pItemWalletNameBinding) dispatchStatic(326397, inflater, parent, attachToParent);
  }

  public static java.lang.Object dispatchStatic(int op, java.lang.Object... args) {
    final int selector = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
    switch (selector) {
      default:
        return null;
      case 3:
        final android.view.View view = (android.view.View) args[0];
        if (view != null) {
          // A view that is not a TextView fails here with ClassCastException; nothing else about
          // the layout is checked.
          final TextView textView = (TextView) view;
          return new T2pItemWalletNameBinding(textView);
        } else {
          // Decodes the exception message at runtime.
          final short xor_key = (short) (KeyTable.getSeed() ^ 0x76b3);
          final short mask = (short) (KeyTable.getSeed() ^ 0x448);
          // One slot per character of the cursor's source text; i counts the slots written and
          // bounds the String built from them.
          final int[] codePoints = new int[8];
          final CharCursor cursor = new CharCursor("_\rw\f\u00193\"\\");
          int i = 0;
          while (cursor.hasNext()) {
            final int head = cursor.nextChar();
            final ByteTransform transform = ByteTransform.select(head);
            final int expanded = transform.expand(head);
            final int step = i * mask;
            // ((~a | ~b) & (a | b)) equals a XOR b, so each position adds index times mask, XORed
            // with the seed-derived key, to the expanded character before ByteTransform maps it.
            codePoints[i] = transform.transform(((~step | ~xor_key) & (step | xor_key)) + expanded);
            i++;
          }
          throw new NullPointerException(new String(codePoints, 0, i));
        }
      case 4:
        final android.view.LayoutInflater inflater = (android.view.LayoutInflater) args[0];
        // No parent and no attachment, so the returned root is detached.
        return inflate(inflater, null, false);
      case 5:
        final android.view.LayoutInflater layoutInflater = (android.view.LayoutInflater) args[0];
        final android.view.ViewGroup parent = (android.view.ViewGroup) args[1];
        final boolean attachToParent = (boolean) args[2];
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind must cast to TextView; attaching is done on its own just below.
        final android.view.View root = layoutInflater.inflate(R.layout.t2p_item_wallet_name, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        // bind goes back through dispatchStatic, so the root is checked for null and cast there.
        return T2pItemWalletNameBinding.bind(root);
    }
  }

  public java.lang.Object dispatch(int op, java.lang.Object... args) {
    return dispatchInternal(op, args);
  }

  @Override
  public View getRoot() {
    return (View) dispatchInternal(331571);
  }

  /**
   * Returns the same root as getRoot, typed as TextView.
   */
  public TextView getRootTextView() {
    return (TextView) dispatchInternal(3710);
  }
}
