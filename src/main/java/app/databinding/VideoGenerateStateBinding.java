/*
 * Holds typed references to the views of the view_video_generate_state layout, which is a merge
 * layout inflated into VideoGenerateStateView. inflate therefore needs the parent and always
 * attaches to it; bind resolves each ID in a fixed order through ViewFinder.findView, and the
 * first missing one ends the walk in a NullPointerException naming that ID's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yt.aispeed.R;
import app.util2.ViewFinder;

/**
 * Has no public constructor; every instance comes from bind, which inflate also ends in.
 */
public final class VideoGenerateStateBinding implements ViewBinding {
  /**
   * Private, and after inflate it is the parent passed in, since the merge layout contributes
   * children but no root of its own.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView btnImmediately;
  @NonNull
  public final TextView btnRetry;
  @NonNull
  public final LinearLayout generateStateContent;
  @NonNull
  public final FrameLayout generateStateFlBtnContainer;
  @NonNull
  public final ProgressBar generateStateGroupProgress;
  @NonNull
  public final ImageView generateStateIvCover;
  @NonNull
  public final ImageView generateStateIvLoading;
  @NonNull
  public final ImageView generateStateIvMask;
  @NonNull
  public final ImageView generateStateIvState;
  @NonNull
  public final TextView generateStateTvCreateTime;
  @NonNull
  public final TextView generateStateTvDesc;
  @NonNull
  public final TextView generateStateTvProgress;
  @NonNull
  public final TextView generateStateTvSubtitle;
  @NonNull
  public final TextView generateStateTvTitle;
  @NonNull
  public final TextView generateStateTvTryOther;

  /**
   * Private so every instance has passed bind's checks; the root and all fifteen child views are
   * stored as given.
   */
  private VideoGenerateStateBinding(@NonNull View rootView,
      @NonNull TextView btnImmediately,
      @NonNull TextView btnRetry,
      @NonNull LinearLayout generateStateContent,
      @NonNull FrameLayout generateStateFlBtnContainer,
      @NonNull ProgressBar generateStateGroupProgress,
      @NonNull ImageView generateStateIvCover,
      @NonNull ImageView generateStateIvLoading,
      @NonNull ImageView generateStateIvMask,
      @NonNull ImageView generateStateIvState,
      @NonNull TextView generateStateTvCreateTime,
      @NonNull TextView generateStateTvDesc,
      @NonNull TextView generateStateTvProgress,
      @NonNull TextView generateStateTvSubtitle,
      @NonNull TextView generateStateTvTitle,
      @NonNull TextView generateStateTvTryOther) {
    this.rootView = rootView;
    this.btnImmediately = btnImmediately;
    this.btnRetry = btnRetry;
    this.generateStateContent = generateStateContent;
    this.generateStateFlBtnContainer = generateStateFlBtnContainer;
    this.generateStateGroupProgress = generateStateGroupProgress;
    this.generateStateIvCover = generateStateIvCover;
    this.generateStateIvLoading = generateStateIvLoading;
    this.generateStateIvMask = generateStateIvMask;
    this.generateStateIvState = generateStateIvState;
    this.generateStateTvCreateTime = generateStateTvCreateTime;
    this.generateStateTvDesc = generateStateTvDesc;
    this.generateStateTvProgress = generateStateTvProgress;
    this.generateStateTvSubtitle = generateStateTvSubtitle;
    this.generateStateTvTitle = generateStateTvTitle;
    this.generateStateTvTryOther = generateStateTvTryOther;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns a plain View because the root is whatever container the layout was inflated into.
    return rootView;
  }

  @NonNull
  public static VideoGenerateStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime; this check fails with the message
    // "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which a merge layout requires; the
    // returned view is that same parent, so it is ignored and bind runs on parent directly.
    inflater.inflate(R.layout.view_video_generate_state, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoGenerateStateBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so when a break leaves the block it holds the ID whose
    // lookup came back null.
    int id;
    missingId: {
      // Order matters for error reporting: with btnRetry and generateStateTvDesc both absent, the
      // walk stops at btnRetry and generateStateTvDesc is never looked up.
      id = R.id.btnImmediately;
      // Lookups here use ViewFinder.findView; a null return is the only signal of a missing view.
      TextView btnImmediately = (TextView) ViewFinder.findView(id, rootView);
      if (btnImmediately == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = (TextView) ViewFinder.findView(id, rootView);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.generateStateContent;
      LinearLayout generateStateContent = (LinearLayout) ViewFinder.findView(id, rootView);
      if (generateStateContent == null) {
        break missingId;
      }

      id = R.id.generateStateFlBtnContainer;
      FrameLayout generateStateFlBtnContainer = (FrameLayout) ViewFinder.findView(id, rootView);
      if (generateStateFlBtnContainer == null) {
        break missingId;
      }

      id = R.id.generateStateGroupProgress;
      // Bound as a ProgressBar, so the layout must declare a ProgressBar or subclass at this ID,
      // or the cast throws ClassCastException.
      ProgressBar generateStateGroupProgress = (ProgressBar) ViewFinder.findView(id, rootView);
      if (generateStateGroupProgress == null) {
        break missingId;
      }

      // The four image views (cover, loading, mask, state) are each required; a layout dropping
      // any one fails here before the text views are checked.
      id = R.id.generateStateIvCover;
      ImageView generateStateIvCover = (ImageView) ViewFinder.findView(id, rootView);
      if (generateStateIvCover == null) {
        break missingId;
      }

      id = R.id.generateStateIvLoading;
      ImageView generateStateIvLoading = (ImageView) ViewFinder.findView(id, rootView);
      if (generateStateIvLoading == null) {
        break missingId;
      }

      id = R.id.generateStateIvMask;
      ImageView generateStateIvMask = (ImageView) ViewFinder.findView(id, rootView);
      if (generateStateIvMask == null) {
        break missingId;
      }

      id = R.id.generateStateIvState;
      ImageView generateStateIvState = (ImageView) ViewFinder.findView(id, rootView);
      if (generateStateIvState == null) {
        break missingId;
      }

      // The text views from create time through try-other are looked up last, so an error naming
      // one of them means every earlier view was found.
      id = R.id.generateStateTvCreateTime;
      TextView generateStateTvCreateTime = (TextView) ViewFinder.findView(id, rootView);
      if (generateStateTvCreateTime == null) {
        break missingId;
      }

      id = R.id.generateStateTvDesc;
      TextView generateStateTvDesc = (TextView) ViewFinder.findView(id, rootView);
      if (generateStateTvDesc == null) {
        break missingId;
      }

      id = R.id.generateStateTvProgress;
      TextView generateStateTvProgress = (TextView) ViewFinder.findView(id, rootView);
      if (generateStateTvProgress == null) {
        break missingId;
      }

      id = R.id.generateStateTvSubtitle;
      TextView generateStateTvSubtitle = (TextView) ViewFinder.findView(id, rootView);
      if (generateStateTvSubtitle == null) {
        break missingId;
      }

      id = R.id.generateStateTvTitle;
      TextView generateStateTvTitle = (TextView) ViewFinder.findView(id, rootView);
      if (generateStateTvTitle == null) {
        break missingId;
      }

      id = R.id.generateStateTvTryOther;
      TextView generateStateTvTryOther = (TextView) ViewFinder.findView(id, rootView);
      if (generateStateTvTryOther == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View whose tree contains all fifteen IDs,
      // including the parent that inflate hands over.
      return new VideoGenerateStateBinding(rootView, btnImmediately, btnRetry, generateStateContent, generateStateFlBtnContainer, generateStateGroupProgress, generateStateIvCover, generateStateIvLoading, generateStateIvMask, generateStateIvState, generateStateTvCreateTime, generateStateTvDesc, generateStateTvProgress, generateStateTvSubtitle, generateStateTvTitle, generateStateTvTryOther);
    }
    // Only reachable through a break; getResourceName turns the failing ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
