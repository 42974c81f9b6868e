/*
 * View binding for a message dialog layout: a FrameLayout root holding a card container, title,
 * scrollable message text, positive and negative buttons, two spacers and a FrameLayout named
 * customView. inflate and bind route fixed opcodes into dispatchStatic, which inflates the layout,
 * looks up all ten children in a fixed order and builds the binding. When a child is missing, it
 * throws NullPointerException whose text is built in a per-character loop and ends with that
 * child's resource name. getRoot and dispatch share accessRoot.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.RandomSource;
import app.loader.TwisterRandom;

public final class T2pDialogMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final CardView container;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final ScrollView svMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only the lookup in dispatchStatic creates instances; it stores each view reference
   * unchanged.
   */
  private T2pDialogMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull CardView container, @NonNull FrameLayout customView,
      @NonNull LinearLayout layRoot, @NonNull Space space2, @NonNull Space space3,
      @NonNull ScrollView svMessage, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.container = container;
    this.customView = customView;
    this.layRoot = layRoot;
    this.space2 = space2;
    this.space3 = space3;
    this.svMessage = svMessage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return (FrameLayout) accessRoot(140943);
  }

  @NonNull
  public static T2pDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return (T2pDialogMessageBinding) dispatchStatic(207708, inflater);
  }

  @NonNull
  public static T2pDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return (T2pDialogMessageBinding) dispatchStatic(159492, inflater, parent, attachToParent);
  }

  @NonNull
  public static T2pDialogMessageBinding bind(@NonNull View rootView) {
    return (T2pDialogMessageBinding) dispatchStatic(122400, rootView);
  }

  public static Object dispatchStatic(int opcode, Object... args) {
    switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
      // Case 3 checks the views in the order listed and stops at the first absent one, leaving its
      // id for the resource-name lookup.
      case 3: {
        View rootView = (View) args[0];
        int id;
        missingId: {
          id = R.id.btnNegative;
          TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
          if (btnNegative == null) {
            break missingId;
          }

          id = R.id.btnPositive;
          TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
          if (btnPositive == null) {
            break missingId;
          }

          id = R.id.container;
          CardView container = ViewBindings.findChildViewById(rootView, id);
          if (container == null) {
            break missingId;
          }

          id = R.id.custom_view;
          FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
          if (customView == null) {
            break missingId;
          }

          id = R.id.layRoot;
          LinearLayout layRoot = ViewBindings.findChildViewById(rootView, id);
          if (layRoot == null) {
            break missingId;
          }

          id = R.id.space2;
          Space space2 = ViewBindings.findChildViewById(rootView, id);
          if (space2 == null) {
            break missingId;
          }

          id = R.id.space3;
          Space space3 = ViewBindings.findChildViewById(rootView, id);
          if (space3 == null) {
            break missingId;
          }

          id = R.id.svMessage;
          ScrollView svMessage = ViewBindings.findChildViewById(rootView, id);
          if (svMessage == null) {
            break missingId;
          }

          id = R.id.tvMessage;
          TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
          if (tvMessage == null) {
            break missingId;
          }

          id = R.id.tvTitle;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle == null) {
            break missingId;
          }

          // The root must be a FrameLayout, or the cast throws ClassCastException.
          return new T2pDialogMessageBinding((FrameLayout) rootView, btnNegative, btnPositive,
              container, customView, layRoot, space2, space3, svMessage, tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // the message prefix is decoded at runtime, character by character
        int keyBase = TwisterRandom.current();
        // ~keyBase & C | ~C & keyBase is keyBase XOR the constant, truncated to a short; for
        // example, 0b0110 XOR 0b0011 gives 0b0101.
        short key = (short) (~keyBase & 0x1a8c | ~0x1a8c & keyBase);
        // Room for 31 output code points; the loop fills one slot per character, so the cursor
        // must yield at most 31.
        int[] codes = new int[31];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          // Each character picks its own transform, which maps the character to a number and later
          // maps the adjusted number back.
          ByteTransform transform = ByteTransform.forChar(ch);
          int code = transform.decode(ch);
          // This is index XOR key, so each position gets its own offset; with key 0b1010, index 0
          // gives 0b1010 and index 3 gives 0b1001.
          int sum = ~index & key | ~key & index;
          // adds code to sum using only bit operations
          while (code != 0) {
            // XOR gives the sum without carries, and the AND shifted left gives the carries. For
            // sum 5 and code 3, the passes give (sum, code) = (6,2), (4,4), (0,8), (8,0), ending
            // with 8.
            int partial = sum ^ code;
            code = (code & sum) << 1;
            sum = partial;
          }
          // The re-encoded value goes into the character's slot, and index then counts how many
          // slots hold output.
          codes[index] = transform.encode(sum);
          index++;
        }
        // new String(int[], offset, count) reads the entries as Unicode code points and throws
        // IllegalArgumentException on an invalid one; only the first index slots are used.
        String message = new String(codes, 0, index).concat(missingId);
        throw new NullPointerException(message);
      }
      case 4:
        // Case 4 is the parentless inflate, forwarding null and false.
        return inflate((LayoutInflater) args[0], null, false);
      case 5: {
        LayoutInflater inflater = (LayoutInflater) args[0];
        ViewGroup parent = (ViewGroup) args[1];
        boolean attachToParent = (Boolean) args[2];
        // The view is always inflated detached and added by hand, so a parent is needed only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.t2p_dialog_message, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }
      default:
        return null;
    }
  }

  private Object accessRoot(int opcode, Object... args) {
    switch (opcode % (RandomSource.seed() ^ 0x7C4C1F39)) {
      // Case 1 gives the stored root; case 1470 calls getRoot() again, so it returns whatever
      // getRoot's opcode reaches.
      case 1:
        return rootView;
      case 1470:
        return getRoot();
      default:
        return null;
    }
  }

  public Object dispatch(int opcode, Object... args) {
    return accessRoot(opcode, args);
  }
}
