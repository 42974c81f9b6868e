/*
 * Binds the layout R.layout.activity_money_record, which holds twenty views, to public final
 * fields. Among them are a LineChart, page arrows and a CircleIndicator, a help panel, an
 * ExpandableListView, a RecyclerView and several TextViews for totals and chart axes. inflate
 * creates the view tree and passes its root to bind. bind checks every id in turn, throws a
 * NullPointerException naming the first missing one, and otherwise passes all twenty to the
 * private constructor. After that, each field is a non-null reference into the same tree that
 * getRoot returns.
 */
package tw.com.v8.twtaxidriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.flexbox.FlexboxLayout;

import me.relex.circleindicator.CircleIndicator;

import tw.com.fenrelio.twtaxidriver.R;
import tw.com.v8.twtaxidriver.old.view.TopBar;

public final class ActivityMoneyRecordBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An MPAndroidChart LineChart found under R.id.chart_money_record; this class holds it but feeds
   * it no data.
   */
  @NonNull
  public final LineChart chartMoneyRecord;

  @NonNull
  public final ComposeView composeBaseView;

  /**
   * A CircleIndicator from the me.relex library, found under R.id.date_indicator.
   */
  @NonNull
  public final CircleIndicator dateIndicator;

  /**
   * Found under the camel-case id R.id.expandableListView, which sorts between date_indicator and
   * help_close in the lookup order.
   */
  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final Button helpClose;

  @NonNull
  public final ConstraintLayout helpPanel;

  /**
   * Typed as plain View, so any kind of view under R.id.help_spilt satisfies the lookup; callers
   * get only View methods from it.
   */
  @NonNull
  public final View helpSpilt;

  /**
   * Typed as FrameLayout, so the view under R.id.help_web_view must be a FrameLayout or subclass,
   * and callers see only FrameLayout methods.
   */
  @NonNull
  public final FrameLayout helpWebView;

  /**
   * The left and right ImageButtons are looked up separately; either one missing fails the whole
   * bind.
   */
  @NonNull
  public final ImageButton imageButtonMoneyRecordChangeLeft;

  @NonNull
  public final ImageButton imageButtonMoneyRecordChangeRight;

  /**
   * A FlexboxLayout from the Google flexbox library, found under R.id.job_assign.
   */
  @NonNull
  public final FlexboxLayout jobAssign;

  @NonNull
  public final TextView noneDataMsg;

  /**
   * The seven TextViews from here to textViewMoneyRecordTotalJobCount are all required; none is
   * optional even if a screen state would hide it.
   */
  @NonNull
  public final TextView textViewMoneyRecordChartX;

  @NonNull
  public final TextView textViewMoneyRecordChartY;

  @NonNull
  public final TextView textViewMoneyRecordPeriodNumber;

  @NonNull
  public final TextView textViewMoneyRecordPeriodText;

  @NonNull
  public final TextView textViewMoneyRecordTotal;

  @NonNull
  public final TextView textViewMoneyRecordTotalJobCount;

  @NonNull
  public final RecyclerView todayRecordList;

  /**
   * Found under R.id.topbar, a different id from the top_bar used by the other bound screens, so
   * the two ids are not interchangeable.
   */
  @NonNull
  public final TopBar topbar;

  /**
   * Takes twenty views plus the root, in the same order bind resolves them; it is private, so only
   * bind can build an instance.
   */
  private ActivityMoneyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chartMoneyRecord, @NonNull ComposeView composeBaseView,
      @NonNull CircleIndicator dateIndicator, @NonNull ExpandableListView expandableListView,
      @NonNull Button helpClose, @NonNull ConstraintLayout helpPanel, @NonNull View helpSpilt,
      @NonNull FrameLayout helpWebView, @NonNull ImageButton imageButtonMoneyRecordChangeLeft,
      @NonNull ImageButton imageButtonMoneyRecordChangeRight, @NonNull FlexboxLayout jobAssign,
      @NonNull TextView noneDataMsg, @NonNull TextView textViewMoneyRecordChartX,
      @NonNull TextView textViewMoneyRecordChartY,
      @NonNull TextView textViewMoneyRecordPeriodNumber,
      @NonNull TextView textViewMoneyRecordPeriodText, @NonNull TextView textViewMoneyRecordTotal,
      @NonNull TextView textViewMoneyRecordTotalJobCount, @NonNull RecyclerView todayRecordList,
      @NonNull TopBar topbar) {
    this.rootView = rootView;
    this.chartMoneyRecord = chartMoneyRecord;
    this.composeBaseView = composeBaseView;
    this.dateIndicator = dateIndicator;
    this.expandableListView = expandableListView;
    this.helpClose = helpClose;
    this.helpPanel = helpPanel;
    this.helpSpilt = helpSpilt;
    this.helpWebView = helpWebView;
    this.imageButtonMoneyRecordChangeLeft = imageButtonMoneyRecordChangeLeft;
    this.imageButtonMoneyRecordChangeRight = imageButtonMoneyRecordChangeRight;
    this.jobAssign = jobAssign;
    this.noneDataMsg = noneDataMsg;
    this.textViewMoneyRecordChartX = textViewMoneyRecordChartX;
    this.textViewMoneyRecordChartY = textViewMoneyRecordChartY;
    this.textViewMoneyRecordPeriodNumber = textViewMoneyRecordPeriodNumber;
    this.textViewMoneyRecordPeriodText = textViewMoneyRecordPeriodText;
    this.textViewMoneyRecordTotal = textViewMoneyRecordTotal;
    this.textViewMoneyRecordTotalJobCount = textViewMoneyRecordTotalJobCount;
    this.todayRecordList = todayRecordList;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching waits for the explicit
    // addView, which throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_money_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With twenty lookups, a layout missing several ids still reports just one. The lookup order
   * here is alphabetical by id, so chart_money_record is checked first and topbar last.
   */
  @NonNull
  public static ActivityMoneyRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.chart_money_record;
      LineChart chartMoneyRecord = ViewBindings.findChildViewById(rootView, id);
      if (chartMoneyRecord == null) {
        break missingId;
      }

      id = R.id.compose_base_view;
      ComposeView composeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (composeBaseView == null) {
        break missingId;
      }

      id = R.id.date_indicator;
      CircleIndicator dateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dateIndicator == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.help_close;
      Button helpClose = ViewBindings.findChildViewById(rootView, id);
      if (helpClose == null) {
        break missingId;
      }

      id = R.id.help_panel;
      ConstraintLayout helpPanel = ViewBindings.findChildViewById(rootView, id);
      if (helpPanel == null) {
        break missingId;
      }

      id = R.id.help_spilt;
      View helpSpilt = ViewBindings.findChildViewById(rootView, id);
      if (helpSpilt == null) {
        break missingId;
      }

      id = R.id.help_web_view;
      FrameLayout helpWebView = ViewBindings.findChildViewById(rootView, id);
      if (helpWebView == null) {
        break missingId;
      }

      // The two arrow buttons use mixed-case ids starting with imageButton_, and the text views
      // use ids starting with textView_. Each must match the layout exactly.
      id = R.id.imageButton_money_record_change_left;
      ImageButton imageButtonMoneyRecordChangeLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMoneyRecordChangeLeft == null) {
        break missingId;
      }

      id = R.id.imageButton_money_record_change_right;
      ImageButton imageButtonMoneyRecordChangeRight = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMoneyRecordChangeRight == null) {
        break missingId;
      }

      id = R.id.job_assign;
      FlexboxLayout jobAssign = ViewBindings.findChildViewById(rootView, id);
      if (jobAssign == null) {
        break missingId;
      }

      id = R.id.none_data_msg;
      TextView noneDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (noneDataMsg == null) {
        break missingId;
      }

      id = R.id.textView_money_record_chart_x;
      TextView textViewMoneyRecordChartX = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyRecordChartX == null) {
        break missingId;
      }

      id = R.id.textView_money_record_chart_y;
      TextView textViewMoneyRecordChartY = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyRecordChartY == null) {
        break missingId;
      }

      id = R.id.textView_money_record_period_number;
      TextView textViewMoneyRecordPeriodNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyRecordPeriodNumber == null) {
        break missingId;
      }

      id = R.id.textView_money_record_period_text;
      TextView textViewMoneyRecordPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyRecordPeriodText == null) {
        break missingId;
      }

      id = R.id.textView_money_record_total;
      TextView textViewMoneyRecordTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyRecordTotal == null) {
        break missingId;
      }

      id = R.id.textView_money_record_total_job_count;
      TextView textViewMoneyRecordTotalJobCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyRecordTotalJobCount == null) {
        break missingId;
      }

      id = R.id.today_record_list;
      RecyclerView todayRecordList = ViewBindings.findChildViewById(rootView, id);
      if (todayRecordList == null) {
        break missingId;
      }

      // Last check. Reaching the constructor below means all twenty children were found.
      id = R.id.topbar;
      TopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown
      // before any instance exists.
      return new ActivityMoneyRecordBinding((ConstraintLayout) rootView, chartMoneyRecord,
          composeBaseView, dateIndicator, expandableListView, helpClose, helpPanel, helpSpilt,
          helpWebView, imageButtonMoneyRecordChangeLeft, imageButtonMoneyRecordChangeRight,
          jobAssign, noneDataMsg, textViewMoneyRecordChartX, textViewMoneyRecordChartY,
          textViewMoneyRecordPeriodNumber, textViewMoneyRecordPeriodText, textViewMoneyRecordTotal,
          textViewMoneyRecordTotalJobCount, todayRecordList, topbar);
    }
    // Turns the failing int id into its package:id/entry name. For example, a layout without
    // none_data_msg but with every view before it gives a message ending in id/none_data_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
