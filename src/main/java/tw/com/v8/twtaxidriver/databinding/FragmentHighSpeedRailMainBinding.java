/*
 * Binds the fragment_high_speed_rail_main layout. It exposes a control entry made of a container,
 * an icon and a text, a FrameLayout for a map, a RecyclerView of messages, and a note container
 * with a Lottie animation view. inflate creates the tree and calls bind. bind resolves the seven
 * child views by id in field order and throws on the first missing one, so a returned binding has
 * every field set.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentHighSpeedRailMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlContainer;

  @NonNull
  public final ImageView controlIcon;

  @NonNull
  public final TextView controlText;

  /**
   * map is a plain FrameLayout; whatever fills it is added by other code, not by this binding.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ConstraintLayout noteContainer;

  /**
   * noteIcon is a LottieAnimationView rather than an ImageView, so its animation is driven through
   * the Lottie API.
   */
  @NonNull
  public final LottieAnimationView noteIcon;

  private FragmentHighSpeedRailMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlContainer, @NonNull ImageView controlIcon,
      @NonNull TextView controlText, @NonNull FrameLayout map, @NonNull RecyclerView messageList,
      @NonNull ConstraintLayout noteContainer, @NonNull LottieAnimationView noteIcon) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.controlIcon = controlIcon;
    this.controlText = controlText;
    this.map = map;
    this.messageList = messageList;
    this.noteContainer = noteContainer;
    this.noteIcon = noteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attaching to parent, when requested, happens through addView after inflation and needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentHighSpeedRailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSpeedRailMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is followed by a null check that leaves the block. For example, with note_icon
    // missing, all six earlier lookups succeed and id stays R.id.note_icon for the message.
    missingId: {
      id = R.id.control_container;
      ConstraintLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.control_icon;
      ImageView controlIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon == null) {
        break missingId;
      }

      id = R.id.control_text;
      TextView controlText = ViewBindings.findChildViewById(rootView, id);
      if (controlText == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.note_container;
      ConstraintLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_icon;
      LottieAnimationView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentHighSpeedRailMainBinding((ConstraintLayout) rootView, controlContainer,
          controlIcon, controlText, map, messageList, noteContainer, noteIcon);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
