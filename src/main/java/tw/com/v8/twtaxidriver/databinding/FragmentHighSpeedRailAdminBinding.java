/*
 * Holds typed references to the views of the fragment_high_speed_rail_admin layout, so callers
 * avoid repeated id lookups. inflate builds the view tree and hands it to bind; a caller may also
 * pass an existing tree to bind directly. bind finds each of the eighteen child views by id, and
 * only when every one is present does it call the private constructor, which stores them in final
 * fields. getRoot then returns the top ConstraintLayout for display.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.fenrelio.twtaxidriver.R;

public final class FragmentHighSpeedRailAdminBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind obtains it by
   * casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five admin entries each come as a ConstraintLayout container with an ImageView icon and a
   * TextView label, declared and looked up in that container, icon, text order.
   */
  @NonNull
  public final ConstraintLayout adminAdjustNumContainer;

  @NonNull
  public final ImageView adminAdjustNumIcon;

  @NonNull
  public final TextView adminAdjustNumText;

  @NonNull
  public final ConstraintLayout adminCarEntryApproval;

  @NonNull
  public final ImageView adminCarEntryApprovalIcon;

  @NonNull
  public final TextView adminCarEntryApprovalText;

  @NonNull
  public final ConstraintLayout adminControlContainer;

  @NonNull
  public final ImageView adminControlIcon;

  @NonNull
  public final TextView adminControlText;

  @NonNull
  public final ConstraintLayout adminLackLevel1Container;

  @NonNull
  public final ImageView adminLackLevel1Icon;

  @NonNull
  public final TextView adminLackLevel1Text;

  @NonNull
  public final ConstraintLayout adminOffSiteCar;

  @NonNull
  public final ImageView adminOffSiteCarIcon;

  @NonNull
  public final TextView adminOffSiteCarText;

  /**
   * A Guideline only positions other views, yet it is bound like the rest, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * lackCount and siteCount stand apart from the five container groups and are plain TextViews.
   */
  @NonNull
  public final TextView lackCount;

  @NonNull
  public final TextView siteCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself just stores references.
   */
  private FragmentHighSpeedRailAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adminAdjustNumContainer, @NonNull ImageView adminAdjustNumIcon,
      @NonNull TextView adminAdjustNumText, @NonNull ConstraintLayout adminCarEntryApproval,
      @NonNull ImageView adminCarEntryApprovalIcon, @NonNull TextView adminCarEntryApprovalText,
      @NonNull ConstraintLayout adminControlContainer, @NonNull ImageView adminControlIcon,
      @NonNull TextView adminControlText, @NonNull ConstraintLayout adminLackLevel1Container,
      @NonNull ImageView adminLackLevel1Icon, @NonNull TextView adminLackLevel1Text,
      @NonNull ConstraintLayout adminOffSiteCar, @NonNull ImageView adminOffSiteCarIcon,
      @NonNull TextView adminOffSiteCarText, @NonNull Guideline guideline,
      @NonNull TextView lackCount, @NonNull TextView siteCount) {
    this.rootView = rootView;
    this.adminAdjustNumContainer = adminAdjustNumContainer;
    this.adminAdjustNumIcon = adminAdjustNumIcon;
    this.adminAdjustNumText = adminAdjustNumText;
    this.adminCarEntryApproval = adminCarEntryApproval;
    this.adminCarEntryApprovalIcon = adminCarEntryApprovalIcon;
    this.adminCarEntryApprovalText = adminCarEntryApprovalText;
    this.adminControlContainer = adminControlContainer;
    this.adminControlIcon = adminControlIcon;
    this.adminControlText = adminControlText;
    this.adminLackLevel1Container = adminLackLevel1Container;
    this.adminLackLevel1Icon = adminLackLevel1Icon;
    this.adminLackLevel1Text = adminLackLevel1Text;
    this.adminOffSiteCar = adminOffSiteCar;
    this.adminOffSiteCarIcon = adminOffSiteCarIcon;
    this.adminOffSiteCarText = adminOffSiteCarText;
    this.guideline = guideline;
    this.lackCount = lackCount;
    this.siteCount = siteCount;
  }

  /**
   * Returns the same root that bind received, the view to place in the hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the inflater can still use parent to build layout
   * parameters for the root, then attaches by hand with addView when attachToParent is true; that
   * branch needs a non-null parent because addView is called on it. With attachToParent false,
   * parent may be null and the root stays unattached.
   */
  @NonNull
  public static FragmentHighSpeedRailAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_high_speed_rail_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order inside the labelled block missingId; the first lookup
   * that returns null breaks out, and the code after the block reports that id. For example, if
   * admin_control_icon is absent, the first seven lookups succeed, id then holds
   * R.id.admin_control_icon, the break skips the constructor and the exception names that
   * resource.
   */
  @NonNull
  public static FragmentHighSpeedRailAdminBinding bind(@NonNull View rootView) {
    // id is set before each lookup rather than after it, so at a break it holds exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.admin_adjust_num_container;
      ConstraintLayout adminAdjustNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminAdjustNumContainer == null) {
        break missingId;
      }

      id = R.id.admin_adjust_num_icon;
      ImageView adminAdjustNumIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminAdjustNumIcon == null) {
        break missingId;
      }

      id = R.id.admin_adjust_num_text;
      TextView adminAdjustNumText = ViewBindings.findChildViewById(rootView, id);
      if (adminAdjustNumText == null) {
        break missingId;
      }

      id = R.id.admin_car_entry_approval;
      ConstraintLayout adminCarEntryApproval = ViewBindings.findChildViewById(rootView, id);
      if (adminCarEntryApproval == null) {
        break missingId;
      }

      id = R.id.admin_car_entry_approval_icon;
      ImageView adminCarEntryApprovalIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminCarEntryApprovalIcon == null) {
        break missingId;
      }

      id = R.id.admin_car_entry_approval_text;
      TextView adminCarEntryApprovalText = ViewBindings.findChildViewById(rootView, id);
      if (adminCarEntryApprovalText == null) {
        break missingId;
      }

      id = R.id.admin_control_container;
      ConstraintLayout adminControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminControlContainer == null) {
        break missingId;
      }

      id = R.id.admin_control_icon;
      ImageView adminControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminControlIcon == null) {
        break missingId;
      }

      id = R.id.admin_control_text;
      TextView adminControlText = ViewBindings.findChildViewById(rootView, id);
      if (adminControlText == null) {
        break missingId;
      }

      id = R.id.admin_lack_level_1_container;
      ConstraintLayout adminLackLevel1Container = ViewBindings.findChildViewById(rootView, id);
      if (adminLackLevel1Container == null) {
        break missingId;
      }

      id = R.id.admin_lack_level_1_icon;
      ImageView adminLackLevel1Icon = ViewBindings.findChildViewById(rootView, id);
      if (adminLackLevel1Icon == null) {
        break missingId;
      }

      id = R.id.admin_lack_level_1_text;
      TextView adminLackLevel1Text = ViewBindings.findChildViewById(rootView, id);
      if (adminLackLevel1Text == null) {
        break missingId;
      }

      id = R.id.admin_off_site_car;
      ConstraintLayout adminOffSiteCar = ViewBindings.findChildViewById(rootView, id);
      if (adminOffSiteCar == null) {
        break missingId;
      }

      id = R.id.admin_off_site_car_icon;
      ImageView adminOffSiteCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminOffSiteCarIcon == null) {
        break missingId;
      }

      id = R.id.admin_off_site_car_text;
      TextView adminOffSiteCarText = ViewBindings.findChildViewById(rootView, id);
      if (adminOffSiteCarText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lack_count;
      TextView lackCount = ViewBindings.findChildViewById(rootView, id);
      if (lackCount == null) {
        break missingId;
      }

      id = R.id.site_count;
      TextView siteCount = ViewBindings.findChildViewById(rootView, id);
      if (siteCount == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new FragmentHighSpeedRailAdminBinding((ConstraintLayout) rootView,
          adminAdjustNumContainer, adminAdjustNumIcon, adminAdjustNumText, adminCarEntryApproval,
          adminCarEntryApprovalIcon, adminCarEntryApprovalText, adminControlContainer,
          adminControlIcon, adminControlText, adminLackLevel1Container, adminLackLevel1Icon,
          adminLackLevel1Text, adminOffSiteCar, adminOffSiteCarIcon, adminOffSiteCarText, guideline,
          lackCount, siteCount);
    }
    // Reached only through a break. getResourceName turns the integer id into its readable
    // resource name for the message, and a NullPointerException is thrown instead of returning a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
