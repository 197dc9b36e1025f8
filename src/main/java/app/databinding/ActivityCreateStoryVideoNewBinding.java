/*
 * Wraps activity_create_story_video_new, whose root is a ConstraintLayout, so code for that screen
 * can reach nineteen kept child views, among them the title bar, the input field, buttons,
 * counters, a loading indicator, a style list and a scroll view. bind walks twenty-two child ids
 * in a fixed order and stops at the first one not found. Three of them, et_content, ll_start and
 * tv_clear, are required but not kept. inflate builds the tree from the layout and always ends in
 * bind, so a tree made either way passes the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomEditText;

/** @noinspection ALL*/
public final class ActivityCreateStoryVideoNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiHelp;

  @NonNull
  public final FontWeightValueTextView btnCreate;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  /**
   * Bound to et_content_et, the CustomEditText, not to the RLinearLayout found under et_content.
   */
  @NonNull
  public final CustomEditText etContentEt;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final FrameLayout llBtnCreate;

  @NonNull
  public final LinearLayout llMineCoin;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final RelativeLayout reKeyboardView;

  @NonNull
  public final RecyclerView rvStyle;

  /**
   * Bound through the xpopup library's scrollView id rather than an app id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBgm;

  @NonNull
  public final FontWeightValueTextView tvDescription;

  @NonNull
  public final TextView tvDub;

  @NonNull
  public final FontWeightValueTextView tvInputCount;

  @NonNull
  public final RTextView tvMineCoin;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final FontWeightValueTextView tvRecommendCoin;

  /**
   * Parameter order matches field order; bind passes the root plus nineteen views in this same
   * order, so adding a field means changing both places.
   */
  public ActivityCreateStoryVideoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiHelp, @NonNull FontWeightValueTextView btnCreate,
      @NonNull CommonTitleBar commonTitleBar, @NonNull CustomEditText etContentEt,
      @NonNull ImageView ivPaste, @NonNull FrameLayout llBtnCreate,
      @NonNull LinearLayout llMineCoin, @NonNull LinearLayout llSetting,
      @NonNull AVLoadingIndicatorView loading, @NonNull RelativeLayout reKeyboardView,
      @NonNull RecyclerView rvStyle, @NonNull NestedScrollView scrollView, @NonNull TextView tvBgm,
      @NonNull FontWeightValueTextView tvDescription, @NonNull TextView tvDub,
      @NonNull FontWeightValueTextView tvInputCount, @NonNull RTextView tvMineCoin,
      @NonNull TextView tvRatio, @NonNull FontWeightValueTextView tvRecommendCoin) {
    this.rootView = rootView;
    this.aiHelp = aiHelp;
    this.btnCreate = btnCreate;
    this.commonTitleBar = commonTitleBar;
    this.etContentEt = etContentEt;
    this.ivPaste = ivPaste;
    this.llBtnCreate = llBtnCreate;
    this.llMineCoin = llMineCoin;
    this.llSetting = llSetting;
    this.loading = loading;
    this.reKeyboardView = reKeyboardView;
    this.rvStyle = rvStyle;
    this.scrollView = scrollView;
    this.tvBgm = tvBgm;
    this.tvDescription = tvDescription;
    this.tvDub = tvDub;
    this.tvInputCount = tvInputCount;
    this.tvMineCoin = tvMineCoin;
    this.tvRatio = tvRatio;
    this.tvRecommendCoin = tvRecommendCoin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateStoryVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateStoryVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_story_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateStoryVideoNewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run top to bottom; e.g. if tv_dub is absent, id holds R.id.tv_dub when the block is
    // left, tv_input_count and later ids are never searched, and the message names tv_dub.
    missingId: {
      id = R.id.ai_help;
      ImageView aiHelp = ViewFinder.findChildViewById(id, rootView);
      if (aiHelp == null) {
        break missingId;
      }

      id = R.id.btn_create;
      FontWeightValueTextView btnCreate = ViewFinder.findChildViewById(id, rootView);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewFinder.findChildViewById(id, rootView);
      if (commonTitleBar == null) {
        break missingId;
      }

      // et_content must be found for bind to succeed, yet the binding keeps only et_content_et
      // below.
      id = R.id.et_content;
      RLinearLayout etContent = ViewFinder.findChildViewById(id, rootView);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_content_et;
      CustomEditText etContentEt = ViewFinder.findChildViewById(id, rootView);
      if (etContentEt == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = ViewFinder.findChildViewById(id, rootView);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.ll_btn_create;
      FrameLayout llBtnCreate = ViewFinder.findChildViewById(id, rootView);
      if (llBtnCreate == null) {
        break missingId;
      }

      id = R.id.ll_mine_coin;
      LinearLayout llMineCoin = ViewFinder.findChildViewById(id, rootView);
      if (llMineCoin == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewFinder.findChildViewById(id, rootView);
      if (llSetting == null) {
        break missingId;
      }

      // ll_start is required here but has no field.
      id = R.id.ll_start;
      LinearLayout llStart = ViewFinder.findChildViewById(id, rootView);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewFinder.findChildViewById(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.re_keyboard_view;
      RelativeLayout reKeyboardView = ViewFinder.findChildViewById(id, rootView);
      if (reKeyboardView == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewFinder.findChildViewById(id, rootView);
      if (rvStyle == null) {
        break missingId;
      }

      // Unlike the others, this id is taken from the xpopup library's resource class, so the
      // layout's NestedScrollView must carry that library id.
      id = com.lxj.xpopup.R.id.scrollView;
      NestedScrollView scrollView = ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bgm;
      TextView tvBgm = ViewFinder.findChildViewById(id, rootView);
      if (tvBgm == null) {
        break missingId;
      }

      // tv_clear is checked for presence only; no field holds it.
      id = R.id.tv_clear;
      TextView tvClear = ViewFinder.findChildViewById(id, rootView);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_description;
      FontWeightValueTextView tvDescription = ViewFinder.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_dub;
      TextView tvDub = ViewFinder.findChildViewById(id, rootView);
      if (tvDub == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      FontWeightValueTextView tvInputCount = ViewFinder.findChildViewById(id, rootView);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_mine_coin;
      RTextView tvMineCoin = ViewFinder.findChildViewById(id, rootView);
      if (tvMineCoin == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewFinder.findChildViewById(id, rootView);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_recommend_coin;
      FontWeightValueTextView tvRecommendCoin = ViewFinder.findChildViewById(id, rootView);
      if (tvRecommendCoin == null) {
        break missingId;
      }

      // The argument list skips etContent, llStart and tvClear and must stay aligned with the
      // constructor, since several neighbours share a type and a swap between them would still
      // compile.
      return new ActivityCreateStoryVideoNewBinding((ConstraintLayout) rootView, aiHelp, btnCreate,
          commonTitleBar, etContentEt, ivPaste, llBtnCreate, llMineCoin, llSetting, loading,
          reKeyboardView, rvStyle, scrollView, tvBgm, tvDescription, tvDub, tvInputCount,
          tvMineCoin, tvRatio, tvRecommendCoin);
    }
    // Reached only through a break, so id is always the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
