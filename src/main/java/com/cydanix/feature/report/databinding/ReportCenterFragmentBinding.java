/*
 * Binds report_center_fragment, a RelativeLayout screen holding a header, text inputs, list views,
 * a switch, a loading view and several labels. inflate builds the tree and hands it to bind, which
 * resolves twenty-two child views one by one. bind builds the holder only if every child is
 * present. The lookups run in the alphabetical order of the field names. The first absent view
 * stops the sequence and raises a NullPointerException naming its resource. rootView and root hold
 * the same RelativeLayout.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.report.R;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.core.uikit.view.UiKitScrollViewWithRecycleView;
import com.torrato.core.uikit.view.UiKitSlidEditText;
import com.cydanix.feature.report.view.SwitchButton;

public final class ReportCenterFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final EditText etMoneySum;

  @NonNull
  public final UiKitSlidEditText etReason;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout llMoneySum;

  @NonNull
  public final UiKitLoadingView reportCenterLoading;

  @NonNull
  public final TextView reportConnectTv;

  @NonNull
  public final TextView reportPictureType;

  @NonNull
  public final RelativeLayout reportRl;

  @NonNull
  public final RelativeLayout root;

  /**
   * rvReportFirst and rvReportSecond share the uikit scroll-with-recycler type, while rvReportImg
   * is a plain RecyclerView.
   */
  @NonNull
  public final UiKitScrollViewWithRecycleView rvReportFirst;

  @NonNull
  public final RecyclerView rvReportImg;

  @NonNull
  public final UiKitScrollViewWithRecycleView rvReportSecond;

  @NonNull
  public final SwitchButton sbSetDialog;

  @NonNull
  public final TextView textReportDesc;

  @NonNull
  public final TextView tvComplaintContent;

  @NonNull
  public final TextView tvImageCounts;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTextCounts;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFirst;

  @NonNull
  public final TextView tvTitleSecond;

  /**
   * Takes each bound view in the order bind supplies them. The two RelativeLayout parameters
   * rootView and root receive the same object from bind. layoutHeader and reportRl are separate
   * child views.
   */
  public ReportCenterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editTitle, @NonNull EditText etMoneySum,
      @NonNull UiKitSlidEditText etReason, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout llMoneySum,
      @NonNull UiKitLoadingView reportCenterLoading, @NonNull TextView reportConnectTv,
      @NonNull TextView reportPictureType, @NonNull RelativeLayout reportRl,
      @NonNull RelativeLayout root, @NonNull UiKitScrollViewWithRecycleView rvReportFirst,
      @NonNull RecyclerView rvReportImg, @NonNull UiKitScrollViewWithRecycleView rvReportSecond,
      @NonNull SwitchButton sbSetDialog, @NonNull TextView textReportDesc,
      @NonNull TextView tvComplaintContent, @NonNull TextView tvImageCounts,
      @NonNull TextView tvSubmit, @NonNull TextView tvTextCounts, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleFirst, @NonNull TextView tvTitleSecond) {
    this.rootView = rootView;
    this.editTitle = editTitle;
    this.etMoneySum = etMoneySum;
    this.etReason = etReason;
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.llMoneySum = llMoneySum;
    this.reportCenterLoading = reportCenterLoading;
    this.reportConnectTv = reportConnectTv;
    this.reportPictureType = reportPictureType;
    this.reportRl = reportRl;
    this.root = root;
    this.rvReportFirst = rvReportFirst;
    this.rvReportImg = rvReportImg;
    this.rvReportSecond = rvReportSecond;
    this.sbSetDialog = sbSetDialog;
    this.textReportDesc = textReportDesc;
    this.tvComplaintContent = tvComplaintContent;
    this.tvImageCounts = tvImageCounts;
    this.tvSubmit = tvSubmit;
    this.tvTextCounts = tvTextCounts;
    this.tvTitle = tvTitle;
    this.tvTitleFirst = tvTitleFirst;
    this.tvTitleSecond = tvTitleSecond;
  }

  /**
   * Returns rootView, the view that inflate adds to the parent when attachToParent is true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater take layout params from it.
    // The view is added only on request, and bind runs in both cases.
    View root = inflater.inflate(R.layout.report_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns the generic result to a typed local. A view whose class in the XML differs
   * from the field type therefore raises ClassCastException rather than taking the missing-view
   * path.
   */
  @NonNull
  public static ReportCenterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field-name order, so the first absent view in that order is the one
      // reported. For example, with both et_money_sum and tv_submit absent, the message names
      // et_money_sum. Once et_money_sum is present again, the next call reports tv_submit.
      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.et_money_sum;
      EditText etMoneySum = ViewBindings.findChildViewById(rootView, id);
      if (etMoneySum == null) {
        break missingId;
      }

      id = R.id.et_reason;
      UiKitSlidEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      // R.id.ivBack and, further down, R.id.tvTitle keep camelCase names while the other ids are
      // snake_case. Each constant must match its name in the layout XML exactly.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.ll_money_sum;
      LinearLayout llMoneySum = ViewBindings.findChildViewById(rootView, id);
      if (llMoneySum == null) {
        break missingId;
      }

      id = R.id.report_center_loading;
      UiKitLoadingView reportCenterLoading = ViewBindings.findChildViewById(rootView, id);
      if (reportCenterLoading == null) {
        break missingId;
      }

      id = R.id.report_connect_tv;
      TextView reportConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (reportConnectTv == null) {
        break missingId;
      }

      id = R.id.report_picture_type;
      TextView reportPictureType = ViewBindings.findChildViewById(rootView, id);
      if (reportPictureType == null) {
        break missingId;
      }

      id = R.id.report_rl;
      RelativeLayout reportRl = ViewBindings.findChildViewById(rootView, id);
      if (reportRl == null) {
        break missingId;
      }

      // The root is cast inside the block, between report_rl and rv_report_first. A root that is
      // not a RelativeLayout therefore fails with ClassCastException only after the first ten
      // children were found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv_report_first;
      UiKitScrollViewWithRecycleView rvReportFirst = ViewBindings.findChildViewById(rootView, id);
      if (rvReportFirst == null) {
        break missingId;
      }

      id = R.id.rv_report_img;
      RecyclerView rvReportImg = ViewBindings.findChildViewById(rootView, id);
      if (rvReportImg == null) {
        break missingId;
      }

      id = R.id.rv_report_second;
      UiKitScrollViewWithRecycleView rvReportSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvReportSecond == null) {
        break missingId;
      }

      id = R.id.sb_set_dialog;
      // SwitchButton comes from this feature's own view package, so the sb_set_dialog element must
      // be declared with that class in the layout.
      SwitchButton sbSetDialog = ViewBindings.findChildViewById(rootView, id);
      if (sbSetDialog == null) {
        break missingId;
      }

      id = R.id.text_report_desc;
      TextView textReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (textReportDesc == null) {
        break missingId;
      }

      id = R.id.tv_complaint_content;
      TextView tvComplaintContent = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintContent == null) {
        break missingId;
      }

      id = R.id.tv_image_counts;
      TextView tvImageCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCounts == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_text_counts;
      TextView tvTextCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCounts == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_first;
      TextView tvTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirst == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // This line is reached only after all twenty-two lookups succeed. rootView is cast again
      // here and the earlier root cast is passed alongside it, giving the same object twice.
      return new ReportCenterFragmentBinding((RelativeLayout) rootView, editTitle, etMoneySum,
          etReason, ivBack, layoutHeader, llMoneySum, reportCenterLoading, reportConnectTv,
          reportPictureType, reportRl, root, rvReportFirst, rvReportImg, rvReportSecond,
          sbSetDialog, textReportDesc, tvComplaintContent, tvImageCounts, tvSubmit, tvTextCounts,
          tvTitle, tvTitleFirst, tvTitleSecond);
    }
    // This runs only after a break. id holds the last constant assigned, which is the view that
    // was not found. getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
