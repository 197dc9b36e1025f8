/*
 * Popup lifecycle callback shared by several screens; an integer mode picks both the owner's type
 * and what each hook does. Mode 0 resumes video and pauses audio on the new broadcast screen when
 * a popup closes. Modes 1 and 2 copy a panel's typed text back into the Img2Video or Text2Image
 * screen. Mode 3 pauses the trial details video when a popup opens, mode 4 resets a title bar's
 * dropdown, and mode 5 sets a permission popup's tip text. The owner is cast inside each hook, so
 * a mismatched owner type throws ClassCastException when that hook runs. Hooks a mode does not
 * handle fall back to the SimpleCallback defaults.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video;

import android.view.View;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.yt.aispeed.data.entity.CreateTrialRecordEntity;
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewActivity;
import com.yt.aispeed.feature.create.text2img.Text2ImageActivity;
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity;
import com.yt.aispeed.pop.FeatureTitleBarBinder;
import com.yt.aispeed.pop.PermissionDescriptionPopup;
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog;
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog;
import com.yt.aispeed.router.FeatureType;

import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding;
import app.databinding.Img2VideoNewBinding;
import app.databinding.TextToImageBinding;
import app.databinding.TrialDetailsBinding;

public final class AnchorTemplateClickListener extends SimpleCallback {
    public final int mode;
    /**
     * An activity, a title bar or a tip string, depending on mode; stored as Object and cast in
     * each hook.
     */
    public final Object owner;

    public AnchorTemplateClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // com.lxj.xpopup.interfaces.SimpleCallback, com.lxj.xpopup.interfaces.XPopupCallback
    public void beforeDismiss(BasePopupView popupView) {
        switch(this.mode) {
            // Mode 4 collapses the title bar's dropdown arrow before the popup closes and skips
            // the default callback.
            case 4:
                CommonTitleBar.animateDropdownArrow((CommonTitleBar) this.owner, false);
                break;
            default:
                super.beforeDismiss(popupView);
        }
    }

    @Override // com.lxj.xpopup.interfaces.SimpleCallback
    public void onCreated(BasePopupView popupView) {
        switch(this.mode) {
            case 5:
                super.onCreated(popupView);
                // Only a PermissionDescriptionPopup gets the tip text; any other popup type is
                // left as created.
                if (popupView instanceof PermissionDescriptionPopup) {
                    ((PermissionDescriptionPopup) popupView).setTipText((String) this.owner);
                    return;
                }
                return;
            default:
                super.onCreated(popupView);
        }
    }

    @Override // com.lxj.xpopup.interfaces.SimpleCallback, com.lxj.xpopup.interfaces.XPopupCallback
    public void onDismiss(BasePopupView basePopupView) {
        Text2ImgImagePanelDialog img2ImgImagePanelDialog;
        Img2VideoPanelDialog anchorTemplatePanelDialog = null;
        switch(this.mode) {
            case 0:
                super.onDismiss(basePopupView);
                // Mode 0 expects the new broadcast activity as its owner.
                AIOralBroadcastVideoNewActivity viewActivity = (AIOralBroadcastVideoNewActivity) this.owner;
                // Resumes only when a video path is set and the player is not already playing,
                // starting from the stored seek position. An empty path leaves the player
                // untouched.
                if (viewActivity.getVideoPath().length() > 0 && !((ActivityCreateAiOralBroadcastVideoNewBinding) viewActivity.getMBinding()).videoContent.isInPlayingState()) {
                    viewActivity.resumePlayback(((ActivityCreateAiOralBroadcastVideoNewBinding) viewActivity.getMBinding()).videoContent, viewActivity.getSeekOnStart());
                }
                // Recording playback is paused through pauseByUser only when a recording URL is
                // set; with an empty URL the hook ends here.
                if (!(viewActivity.getRecordUrl().length() > 0)) {
                    return;
                }
                viewActivity.getMediaPlayer().pauseByUser();
                return;
            case 1:
                Img2VideoNewActivity img2VideoNewActivity = (Img2VideoNewActivity) this.owner;
                super.onDismiss(basePopupView);
                // The cast is checked first, so any other popup type gives a null dialog and,
                // below, an empty string.
                if (basePopupView instanceof Img2VideoPanelDialog) {
                    anchorTemplatePanelDialog = (Img2VideoPanelDialog) basePopupView;
                }
                String currentInputText = anchorTemplatePanelDialog != null ? anchorTemplatePanelDialog.getCurrentInputText() : null;
                if (currentInputText == null) {
                    currentInputText = "";
                }
                // Once text has been entered, pendingRefresh stays true. A later dismiss with
                // empty text still shows the text row, set to an empty string.
                if (currentInputText.length() > 0 || img2VideoNewActivity.getPendingRefresh()) {
                    // Visibility 8 hides the image row and 0 shows the text row, the values of
                    // View.GONE and View.VISIBLE.
                    img2VideoNewActivity.setPendingRefresh(true);
                    ((Img2VideoNewBinding) img2VideoNewActivity.getMBinding()).bottomActionTypeImageLayout.setVisibility(8);
                    ((Img2VideoNewBinding) img2VideoNewActivity.getMBinding()).bottomActionTypeText.setVisibility(0);
                    ((Img2VideoNewBinding) img2VideoNewActivity.getMBinding()).bottomActionTypeText.setText(currentInputText);
                    return;
                }
                return;
            case 2:
                Text2ImageActivity text2ImageActivity = (Text2ImageActivity) this.owner;
                super.onDismiss(basePopupView);
                if (basePopupView instanceof Text2ImgImagePanelDialog) {
                    img2ImgImagePanelDialog = (Text2ImgImagePanelDialog) basePopupView;
                } else {
                    img2ImgImagePanelDialog = null;
                }
                String currentInputText2 = img2ImgImagePanelDialog != null ? img2ImgImagePanelDialog.getCurrentInputText() : null;
                String currentInputText3 = currentInputText2 == null ? "" : currentInputText2;
                // Same persistent-flag rule as mode 1: once useInputText is set, the bottom button
                // stays visible with whatever the panel last held, even an empty string.
                if (currentInputText3.length() > 0 || text2ImageActivity.getUseInputText()) {
                    text2ImageActivity.setUseInputText(true);
                    ((TextToImageBinding) text2ImageActivity.getMBinding()).addImage.setVisibility(View.VISIBLE);
                    ((TextToImageBinding) text2ImageActivity.getMBinding()).guideImageOne.setVisibility(View.GONE);
                    ((TextToImageBinding) text2ImageActivity.getMBinding()).guideView.setVisibility(View.GONE);
                    ((TextToImageBinding) text2ImageActivity.getMBinding()).bottomActionButton.setVisibility(View.VISIBLE);
                    ((TextToImageBinding) text2ImageActivity.getMBinding()).bottomActionButton.setText(currentInputText3);
                    return;
                }
                return;
            case 3:
            case 5:
            default:
                // Modes 3 and 5, and unknown modes, have no dismiss behaviour of their own.
                super.onDismiss(basePopupView);
                return;
            case 4:
                // Mode 4 only clears the shared current menu popup reference and does not call the
                // default onDismiss.
                FeatureTitleBarBinder.currentMenuPopup = null;
                return;
        }
    }

    @Override // com.lxj.xpopup.interfaces.SimpleCallback, com.lxj.xpopup.interfaces.XPopupCallback
    public void onShow(BasePopupView basePopupView) {
        switch(this.mode) {
            case 3:
                super.onShow(basePopupView);
                TrialDetailsActivity trialDetailsActivity = (TrialDetailsActivity) this.owner;
                // For IMG2VIDEO trials with no generated work yet, playback continues only for a
                // preset record whose mask container is not VISIBLE and which is not generating.
                // Every other case pauses a playing video.
                if (trialDetailsActivity.featureType == FeatureType.IMG2VIDEO && trialDetailsActivity.getViewModel().getWorks().getValue() == null) {
                    if (trialDetailsActivity.getViewModel().getTrialEntity().getValue() != null) {
                        CreateTrialRecordEntity entity = (CreateTrialRecordEntity) trialDetailsActivity.getViewModel().getTrialEntity().getValue();
                        if (entity != null) {
                            Integer preset = entity.isPreset();
                            if (preset != null && preset.intValue() == 1
                                    && ((TrialDetailsBinding) trialDetailsActivity.getMBinding()).videoMaskContainer.getVisibility() != 0
                                    && !trialDetailsActivity.isGenerating()) {
                                return;
                            }
                        }
                    }
                    if (((TrialDetailsBinding) trialDetailsActivity.getMBinding()).videoView.isInPlayingState()) {
                        ((TrialDetailsBinding) trialDetailsActivity.getMBinding()).videoView.onVideoPause();
                        // Set only when this callback actually paused a playing video.
                        trialDetailsActivity.isVideoPaused = true;
                    }
                } else if (((TrialDetailsBinding) trialDetailsActivity.getMBinding()).videoView.isInPlayingState()) {
                    ((TrialDetailsBinding) trialDetailsActivity.getMBinding()).videoView.onVideoPause();
                    trialDetailsActivity.isVideoPaused = true;
                }
                return;
            default:
                super.onShow(basePopupView);
        }
    }
}
