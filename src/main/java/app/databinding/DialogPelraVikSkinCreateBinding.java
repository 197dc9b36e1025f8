/*
 * Binds the AI star skin creation dialog: a prompt card with edit field, clear and random prompt
 * controls, an upload card with preview, mask, hint and animation view, coin cost and balance
 * texts, a tab layout, an image switch frame and a submit text. inflate hands the tree to bind,
 * which resolves twenty-one ids in alphabetical order of id name and fails on the first absent
 * one. Eighteen become fields; the AI tab, upload tab and prompt tools container must exist but
 * are held only as locals. getRoot returns the RConstraintLayout root once bind has succeeded.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.angcyo.tablayout.DslTabLayout;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.NestedScrollEditText;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class DialogPelraVikSkinCreateBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final RLinearLayout aiCard;

  public final RTextView clearPromptText;

  public final LinearLayout coinContainer;

  public final CckRTextView coinCostText;

  public final RTextView coinCountText;

  public final NestedScrollEditText promptEdit;

  public final LinearLayout randomPromptContainer;

  public final ImageView randomPromptIcon;

  public final ProgressBar randomPromptLoading;

  public final RTextView submitText;

  public final FrameLayout switchImageButton;

  public final DslTabLayout tabContainer;

  public final RadiusConstraintLayout uploadCard;

  public final LinearLayout uploadEntryContainer;

  public final TextView uploadHintText;

  public final RLinearLayout uploadMask;

  public final ImageView uploadPreviewIcon;

  public final LottieAnimationView uploadProgressView;

  /**
   * Only stores references; arguments are positional and several share a type (three RTextView,
   * three LinearLayout, two ImageView, two RLinearLayout), so a swapped argument compiles yet
   * binds the wrong view.
   */
  public DialogPelraVikSkinCreateBinding(RConstraintLayout rootView,
      RLinearLayout aiCard, RTextView clearPromptText,
      LinearLayout coinContainer, CckRTextView coinCostText,
      RTextView coinCountText, NestedScrollEditText promptEdit,
      LinearLayout randomPromptContainer, ImageView randomPromptIcon,
      ProgressBar randomPromptLoading, RTextView submitText,
      FrameLayout switchImageButton, DslTabLayout tabContainer,
      RadiusConstraintLayout uploadCard, LinearLayout uploadEntryContainer,
      TextView uploadHintText, RLinearLayout uploadMask,
      ImageView uploadPreviewIcon, LottieAnimationView uploadProgressView) {
    this.rootView = rootView;
    this.aiCard = aiCard;
    this.clearPromptText = clearPromptText;
    this.coinContainer = coinContainer;
    this.coinCostText = coinCostText;
    this.coinCountText = coinCountText;
    this.promptEdit = promptEdit;
    this.randomPromptContainer = randomPromptContainer;
    this.randomPromptIcon = randomPromptIcon;
    this.randomPromptLoading = randomPromptLoading;
    this.submitText = submitText;
    this.switchImageButton = switchImageButton;
    this.tabContainer = tabContainer;
    this.uploadCard = uploadCard;
    this.uploadEntryContainer = uploadEntryContainer;
    this.uploadHintText = uploadHintText;
    this.uploadMask = uploadMask;
    this.uploadPreviewIcon = uploadPreviewIcon;
    this.uploadProgressView = uploadProgressView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPelraVikSkinCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPelraVikSkinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives bind the dialog root itself while parent still supplies
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_star_skin_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPelraVikSkinCreateBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one that is missing is reported.
    int id;
    // Every check below breaks out of this labeled block with id set to the failing lookup, so the
    // single throw after the block reports that exact view.
    missingId: {
      id = R.id.skinCreateAiCard;
      RLinearLayout aiCard = (RLinearLayout) ViewFinder.findChildView(id, rootView);
      if (aiCard == null) {
        break missingId;
      }

      // Presence check only: the AI tab text must be in the layout or bind throws, but it is not
      // passed to the constructor.
      id = R.id.skinCreateAiTab;
      FontWeightValueTextView aiTab = (FontWeightValueTextView) ViewFinder.findChildView(id,
          rootView);
      if (aiTab == null) {
        break missingId;
      }

      id = R.id.skinCreateClearPromptTv;
      RTextView clearPromptText = (RTextView) ViewFinder.findChildView(id, rootView);
      if (clearPromptText == null) {
        break missingId;
      }

      id = R.id.skinCreateCoinContainer;
      LinearLayout coinContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.skinCreateCoinCostTv;
      CckRTextView coinCostText = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (coinCostText == null) {
        break missingId;
      }

      id = R.id.skinCreateCoinCountTv;
      RTextView coinCountText = (RTextView) ViewFinder.findChildView(id, rootView);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.skinCreatePromptEt;
      NestedScrollEditText promptEdit = (NestedScrollEditText) ViewFinder.findChildView(id,
          rootView);
      if (promptEdit == null) {
        break missingId;
      }

      // Required like the other lookups, yet kept as a local only, so callers cannot reach this
      // container through the binding.
      id = R.id.skinCreatePromptToolsContainer;
      RelativeLayout promptToolsContainer = (RelativeLayout) ViewFinder.findChildView(id,
          rootView);
      if (promptToolsContainer == null) {
        break missingId;
      }

      id = R.id.skinCreateRandomPromptContainer;
      LinearLayout randomPromptContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (randomPromptContainer == null) {
        break missingId;
      }

      id = R.id.skinCreateRandomPromptIv;
      ImageView randomPromptIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (randomPromptIcon == null) {
        break missingId;
      }

      id = R.id.skinCreateRandomPromptLoadingPb;
      ProgressBar randomPromptLoading = (ProgressBar) ViewFinder.findChildView(id, rootView);
      if (randomPromptLoading == null) {
        break missingId;
      }

      id = R.id.skinCreateSubmitTv;
      RTextView submitText = (RTextView) ViewFinder.findChildView(id, rootView);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.skinCreateSwitchImageBtn;
      FrameLayout switchImageButton = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (switchImageButton == null) {
        break missingId;
      }

      id = R.id.skinCreateTabContainer;
      DslTabLayout tabContainer = (DslTabLayout) ViewFinder.findChildView(id, rootView);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.skinCreateUploadCard;
      RadiusConstraintLayout uploadCard = (RadiusConstraintLayout) ViewFinder.findChildView(id,
          rootView);
      if (uploadCard == null) {
        break missingId;
      }

      id = R.id.skinCreateUploadEntryContainer;
      LinearLayout uploadEntryContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (uploadEntryContainer == null) {
        break missingId;
      }

      id = R.id.skinCreateUploadHintTv;
      TextView uploadHintText = (TextView) ViewFinder.findChildView(id, rootView);
      if (uploadHintText == null) {
        break missingId;
      }

      id = R.id.skinCreateUploadMask;
      RLinearLayout uploadMask = (RLinearLayout) ViewFinder.findChildView(id, rootView);
      if (uploadMask == null) {
        break missingId;
      }

      id = R.id.skinCreateUploadPreviewIv;
      ImageView uploadPreviewIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (uploadPreviewIcon == null) {
        break missingId;
      }

      id = R.id.skinCreateUploadProgressView;
      LottieAnimationView uploadProgressView = (LottieAnimationView) ViewFinder.findChildView(id,
          rootView);
      if (uploadProgressView == null) {
        break missingId;
      }

      // Last lookup in the sequence: a layout missing only the upload tab fails after twenty
      // successful lookups and returns no binding.
      id = R.id.skinCreateUploadTab;
      FontWeightValueTextView uploadTab = (FontWeightValueTextView) ViewFinder.findChildView(id,
          rootView);
      if (uploadTab == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an RConstraintLayout; another root type
      // throws ClassCastException here instead of the missing-view error.
      return new DialogPelraVikSkinCreateBinding((RConstraintLayout) rootView, aiCard, clearPromptText,
          coinContainer, coinCostText, coinCountText, promptEdit, randomPromptContainer,
          randomPromptIcon, randomPromptLoading, submitText, switchImageButton, tabContainer,
          uploadCard, uploadEntryContainer, uploadHintText, uploadMask, uploadPreviewIcon,
          uploadProgressView);
    }
    // If both the coin count text and the submit text are absent, the coin count check comes first
    // alphabetically and breaks, so the message names skinCreateCoinCountTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
