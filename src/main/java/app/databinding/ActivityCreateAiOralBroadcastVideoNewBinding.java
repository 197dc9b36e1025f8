/*
 * Wraps the activity_create_ai_oral_broadcast_video_new layout in typed fields: layouts, text
 * views, icons, a title bar, a loading indicator, an upload progress view and a video view.
 * inflate creates the tree and passes the root to bind, which looks up each child by id in a fixed
 * order and stops at the first one missing by throwing with that view's resource name. Only when
 * every lookup succeeds does it call the constructor, which just stores the views, so a binding
 * made by bind has no null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.cymenix.android.readmore.ReadMoreTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CircleProgress5View;
import com.yt.aispeed.widget.CustomGSYVideoView;

import app.util2.ViewFinder;

public final class ActivityCreateAiOralBroadcastVideoNewBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout unchecked.
   */
  public final ConstraintLayout root;

  /**
   * Bound from the id RLinearLayout.
   */
  public final RLinearLayout linearLayout;

  /**
   * Bound from add_video; addDubLayout below comes from ll_add_dub.
   */
  public final RLinearLayout addVideoLayout;

  /**
   * Bound from btn_create, and closeVideoText below from close_video.
   */
  public final FontWeightValueTextView createButton;

  public final TextView closeVideoText;

  /**
   * Found under com.lxj.xpopup.R.id.content, an id taken from that library's R class rather than
   * the app's, so the layout's ReadMoreTextView must carry that id.
   */
  public final ReadMoreTextView contentText;

  /**
   * deleteIcon and playerIcon come from iv_delete and iv_player.
   */
  public final ImageView deleteIcon;

  public final ImageView playerIcon;

  public final RLinearLayout addDubLayout;

  /**
   * bottomCreateLayout, mineVipLayout and musicLayout come from ll_bottom_create, ll_mine_vip and
   * ll_music_layout.
   */
  public final FrameLayout bottomCreateLayout;

  public final LinearLayout mineVipLayout;

  public final LinearLayout musicLayout;

  /**
   * Bound from loading_pare.
   */
  public final AVLoadingIndicatorView loadingView;

  public final CommonTitleBar titleBar;

  /**
   * This and the text fields below come from tv_ ids of matching names, e.g. createdAtText from
   * tv_created_at and recommendCoinText from tv_recommend_coin.
   */
  public final FontWeightValueTextView createdAtText;

  /**
   * Unlike its neighbours this is an RTextView, and bind casts to that type.
   */
  public final RTextView mineCoinText;

  public final FontWeightValueTextView nameText;

  public final FontWeightValueTextView peiyinText;

  public final FontWeightValueTextView recommendCoinText;

  public final FontWeightValueTextView voiceLengthText;

  /**
   * Bound from up_load_view; uploadProgress below is a CircleProgress5View from up_progress_view.
   */
  public final RLinearLayout uploadLayout;

  public final CircleProgress5View uploadProgress;

  /**
   * videoLayout is the RFrameLayout under video_view, and videoContent the CustomGSYVideoView
   * under video_view_content.
   */
  public final RFrameLayout videoLayout;

  public final CustomGSYVideoView videoContent;

  /**
   * Bound from the id view and kept as a plain View, so any widget type under that id satisfies
   * bind.
   */
  public final View divider;

  /**
   * Only stores the given views and checks nothing; non-null fields are guaranteed only for
   * bindings built by bind.
   */
  public ActivityCreateAiOralBroadcastVideoNewBinding(ConstraintLayout root,
      RLinearLayout linearLayout, RLinearLayout addVideoLayout,
      FontWeightValueTextView createButton, TextView closeVideoText,
      ReadMoreTextView contentText, ImageView deleteIcon,
      ImageView playerIcon, RLinearLayout addDubLayout,
      FrameLayout bottomCreateLayout, LinearLayout mineVipLayout,
      LinearLayout musicLayout, AVLoadingIndicatorView loadingView,
      CommonTitleBar titleBar, FontWeightValueTextView createdAtText,
      RTextView mineCoinText, FontWeightValueTextView nameText,
      FontWeightValueTextView peiyinText, FontWeightValueTextView recommendCoinText,
      FontWeightValueTextView voiceLengthText, RLinearLayout uploadLayout,
      CircleProgress5View uploadProgress, RFrameLayout videoLayout,
      CustomGSYVideoView videoContent, View divider) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.addVideoLayout = addVideoLayout;
    this.createButton = createButton;
    this.closeVideoText = closeVideoText;
    this.contentText = contentText;
    this.deleteIcon = deleteIcon;
    this.playerIcon = playerIcon;
    this.addDubLayout = addDubLayout;
    this.bottomCreateLayout = bottomCreateLayout;
    this.mineVipLayout = mineVipLayout;
    this.musicLayout = musicLayout;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.createdAtText = createdAtText;
    this.mineCoinText = mineCoinText;
    this.nameText = nameText;
    this.peiyinText = peiyinText;
    this.recommendCoinText = recommendCoinText;
    this.voiceLengthText = voiceLengthText;
    this.uploadLayout = uploadLayout;
    this.uploadProgress = uploadProgress;
    this.videoLayout = videoLayout;
    this.videoContent = videoContent;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityCreateAiOralBroadcastVideoNewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no parent layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityCreateAiOralBroadcastVideoNewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching is the
    // separate addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_ai_oral_broadcast_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup throws with the view already in the
    // parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityCreateAiOralBroadcastVideoNewBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null: a layout missing both iv_player and
    // tv_name fails naming iv_player, and no later lookup runs.
    missingId: {
      id = R.id.RLinearLayout;
      // Each cast assumes the view under that id has the stated type; a mismatch throws
      // ClassCastException rather than the missing-view exception.
      RLinearLayout linearLayout = (RLinearLayout) ViewFinder.findChildView(R.id.RLinearLayout, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.add_video;
      RLinearLayout addVideoLayout = (RLinearLayout) ViewFinder.findChildView(R.id.add_video, rootView);
      if (addVideoLayout == null) {
        break missingId;
      }

      id = R.id.btn_create;
      FontWeightValueTextView createButton = (FontWeightValueTextView) ViewFinder.findChildView(R.id.btn_create, rootView);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.close_video;
      TextView closeVideoText = (TextView) ViewFinder.findChildView(R.id.close_video, rootView);
      if (closeVideoText == null) {
        break missingId;
      }

      // id records the library's id too, so a missing content view is reported under that library
      // resource's name.
      id = com.lxj.xpopup.R.id.content;
      ReadMoreTextView contentText = (ReadMoreTextView) ViewFinder.findChildView(com.lxj.xpopup.R.id.content, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.et_content;
      RLinearLayout etContent = (RLinearLayout) ViewFinder.findChildView(R.id.et_content, rootView);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = (ImageView) ViewFinder.findChildView(R.id.iv_delete, rootView);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView playerIcon = (ImageView) ViewFinder.findChildView(R.id.iv_player, rootView);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_dub;
      RLinearLayout addDubLayout = (RLinearLayout) ViewFinder.findChildView(R.id.ll_add_dub, rootView);
      if (addDubLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_create;
      FrameLayout bottomCreateLayout = (FrameLayout) ViewFinder.findChildView(R.id.ll_bottom_create, rootView);
      if (bottomCreateLayout == null) {
        break missingId;
      }

      id = R.id.ll_mine_vip;
      LinearLayout mineVipLayout = (LinearLayout) ViewFinder.findChildView(R.id.ll_mine_vip, rootView);
      if (mineVipLayout == null) {
        break missingId;
      }

      id = R.id.ll_music_layout;
      LinearLayout musicLayout = (LinearLayout) ViewFinder.findChildView(R.id.ll_music_layout, rootView);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.ll_peiyin;
      LinearLayout llPeiyin = (LinearLayout) ViewFinder.findChildView(R.id.ll_peiyin, rootView);
      if (llPeiyin == null) {
        break missingId;
      }

      id = R.id.loading_pare;
      AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) ViewFinder.findChildView(R.id.loading_pare, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findChildView(R.id.title_bar, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      FontWeightValueTextView createdAtText = (FontWeightValueTextView) ViewFinder.findChildView(R.id.tv_created_at, rootView);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.tv_mine_coin;
      RTextView mineCoinText = (RTextView) ViewFinder.findChildView(R.id.tv_mine_coin, rootView);
      if (mineCoinText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontWeightValueTextView nameText = (FontWeightValueTextView) ViewFinder.findChildView(R.id.tv_name, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_peiyin;
      FontWeightValueTextView peiyinText = (FontWeightValueTextView) ViewFinder.findChildView(R.id.tv_peiyin, rootView);
      if (peiyinText == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      FrameLayout tvRecommend = (FrameLayout) ViewFinder.findChildView(R.id.tv_recommend, rootView);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_coin;
      FontWeightValueTextView recommendCoinText = (FontWeightValueTextView) ViewFinder.findChildView(R.id.tv_recommend_coin, rootView);
      if (recommendCoinText == null) {
        break missingId;
      }

      id = R.id.tv_voice_length;
      FontWeightValueTextView voiceLengthText = (FontWeightValueTextView) ViewFinder.findChildView(R.id.tv_voice_length, rootView);
      if (voiceLengthText == null) {
        break missingId;
      }

      id = R.id.up_load_view;
      RLinearLayout uploadLayout = (RLinearLayout) ViewFinder.findChildView(R.id.up_load_view, rootView);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.up_progress_view;
      CircleProgress5View uploadProgress = (CircleProgress5View) ViewFinder.findChildView(R.id.up_progress_view, rootView);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.video_view;
      RFrameLayout videoLayout = (RFrameLayout) ViewFinder.findChildView(R.id.video_view, rootView);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view_content;
      CustomGSYVideoView videoContent = (CustomGSYVideoView) ViewFinder.findChildView(R.id.video_view_content, rootView);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast here, so this lookup only checks that some view has the id.
      View divider = ViewFinder.findChildView(R.id.view, rootView);
      if (divider == null) {
        break missingId;
      }

      // The unchecked root cast runs last, so a wrong root type fails only after every child was
      // found.
      return new ActivityCreateAiOralBroadcastVideoNewBinding((ConstraintLayout) rootView,
          linearLayout, addVideoLayout, createButton, closeVideoText, contentText, deleteIcon,
          playerIcon, addDubLayout, bottomCreateLayout, mineVipLayout, musicLayout, loadingView,
          titleBar, createdAtText, mineCoinText, nameText, peiyinText, recommendCoinText,
          voiceLengthText, uploadLayout, uploadProgress, videoLayout, videoContent, divider);
    }
    // Reached only by a break; id still holds the failed lookup's id, which getResourceName turns
    // into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
