/*
 * Binds the fragment_high_speed_rail_car_entry_approval layout, which holds a ViewPager2 and a
 * Material TabLayout under a ConstraintLayout root. inflate builds the tree, optionally attaches
 * it to parent and then delegates to bind, which requires both children before it creates the
 * binding.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentHighSpeedRailCarEntryApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * pager and tabLayout are only referenced here; nothing in this class links the tabs to the
   * pager's pages.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentHighSpeedRailCarEntryApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighSpeedRailCarEntryApprovalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_car_entry_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighSpeedRailCarEntryApprovalBinding bind(@NonNull View rootView) {
    int id;
    // pager is looked up before tabLayout, so if both are absent the exception names pager.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentHighSpeedRailCarEntryApprovalBinding((ConstraintLayout) rootView, pager,
          tabLayout);
    }
    // The id left by the failed lookup becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
