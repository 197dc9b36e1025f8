/*
 * Binds the dialog_text2img_image_panel layout, keeping references to the prompt edit text,
 * reference RecyclerView, gold-coin and model/size labels, generated-image container, empty mask
 * and image-setting PanelView. bind checks sixteen ids in order and builds the binding only when
 * all resolve. The panel switch layout, panel container, content view and several menu containers
 * must exist but are not kept. Any absent id ends in an exception naming it. The inflate overloads
 * always finish by calling bind on the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckREditText;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class Text2ImgImagePanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CckREditText panelEditText;

    public final RadiusFrameLayout panelFlGeneratedContainer;

    public final RecyclerView panelRvReference;

    public final CckRTextView panelTvExpendGoldNum;

    public final CckRTextView panelTvImageAiModel;

    public final CckRTextView panelTvImageSize;

    public final RTextView panelTvUsableGoldCoin;

    public final RView panelViewEmptyMask;

    public final PanelView panelViewImageSettingContainer;

    /**
     * The parameter order differs from the field order: panelRvReference comes before
     * panelEditText, and panelFlGeneratedContainer comes after the three text views. Any
     * positional call must follow this signature, as the call in bind does.
     */
    public Text2ImgImagePanelBinding(ConstraintLayout rootView, RecyclerView panelRvReference,
            CckREditText panelEditText, CckRTextView panelTvExpendGoldNum,
            CckRTextView panelTvImageAiModel, CckRTextView panelTvImageSize,
            RadiusFrameLayout panelFlGeneratedContainer, PanelView panelViewImageSettingContainer,
            RTextView panelTvUsableGoldCoin, RView panelViewEmptyMask) {
        this.rootView = rootView;
        this.panelEditText = panelEditText;
        this.panelFlGeneratedContainer = panelFlGeneratedContainer;
        this.panelRvReference = panelRvReference;
        this.panelTvExpendGoldNum = panelTvExpendGoldNum;
        this.panelTvImageAiModel = panelTvImageAiModel;
        this.panelTvImageSize = panelTvImageSize;
        this.panelTvUsableGoldCoin = panelTvUsableGoldCoin;
        this.panelViewEmptyMask = panelViewEmptyMask;
        this.panelViewImageSettingContainer = panelViewImageSettingContainer;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root that bind was given.
        return rootView;
    }

    @NonNull
    public static Text2ImgImagePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Text2ImgImagePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that parent only shapes the LayoutParams. The addView that
        // follows does the attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_text2img_image_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Text2ImgImagePanelBinding bind(@NonNull View rootView) {
                int id;
// Before each search, id takes the id about to be looked up, so a break leaves id pointing at the
// first missing view. That id is what ends up in the exception message.
missingId: {
            // The menu container, panel container and content view below are only checked for
            // presence. If any one is missing, no binding is built.
            id = R.id.panelClMenuContainer;
            ConstraintLayout panelClMenuContainer = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (panelClMenuContainer == null) {
                break missingId;
            }

            id = R.id.panelContainer;
            PanelContainer panelContainer = (PanelContainer) ViewFinder.find(id, rootView);
            if (panelContainer == null) {
                break missingId;
            }

            id = R.id.panelContentView;
            LinearContentContainer panelContentView = (LinearContentContainer) ViewFinder.find(id, rootView);
            if (panelContentView == null) {
                break missingId;
            }

            id = R.id.panelEditText;
            CckREditText panelEditText = (CckREditText) ViewFinder.find(id, rootView);
            if (panelEditText == null) {
                break missingId;
            }

            id = R.id.panelFlGeneratedContainer;
            RadiusFrameLayout panelFlGeneratedContainer = (RadiusFrameLayout) ViewFinder.find(id, rootView);
            if (panelFlGeneratedContainer == null) {
                break missingId;
            }

            // The R constant is spelled panelLLImageMenuContainer, while the local uses panelLl.
            // Renaming the layout id means updating this reference by hand.
            id = R.id.panelLLImageMenuContainer;
            LinearLayout panelLlImageMenuContainer = (LinearLayout) ViewFinder.find(id, rootView);
            if (panelLlImageMenuContainer == null) {
                break missingId;
            }

            id = R.id.panelLlBottomInputContainer;
            RConstraintLayout panelLlBottomInputContainer = (RConstraintLayout) ViewFinder.find(id, rootView);
            if (panelLlBottomInputContainer == null) {
                break missingId;
            }

            id = R.id.panelRvReference;
            RecyclerView panelRvReference = (RecyclerView) ViewFinder.find(id, rootView);
            if (panelRvReference == null) {
                break missingId;
            }

            // panelSwitchLayout is required but not handed to the constructor. The panel views can
            // therefore be bound only inside a layout that also contains it.
            id = R.id.panelSwitchLayout;
            PanelSwitchLayout panelSwitchLayout = (PanelSwitchLayout) ViewFinder.find(id, rootView);
            if (panelSwitchLayout == null) {
                break missingId;
            }

            id = R.id.panelTvExpendGoldNum;
            CckRTextView panelTvExpendGoldNum = (CckRTextView) ViewFinder.find(id, rootView);
            if (panelTvExpendGoldNum == null) {
                break missingId;
            }

            id = R.id.panelTvGenerated;
            CckRTextView panelTvGenerated = (CckRTextView) ViewFinder.find(id, rootView);
            if (panelTvGenerated == null) {
                break missingId;
            }

            // The R constant panelTvImageAIModel feeds the field panelTvImageAiModel. The
            // different capitalization does not affect matching, which is by id value.
            id = R.id.panelTvImageAIModel;
            CckRTextView panelTvImageAiModel = (CckRTextView) ViewFinder.find(id, rootView);
            if (panelTvImageAiModel == null) {
                break missingId;
            }

            id = R.id.panelTvImageSize;
            CckRTextView panelTvImageSize = (CckRTextView) ViewFinder.find(id, rootView);
            if (panelTvImageSize == null) {
                break missingId;
            }

            id = R.id.panelTvUsableGoldCoin;
            RTextView panelTvUsableGoldCoin = (RTextView) ViewFinder.find(id, rootView);
            if (panelTvUsableGoldCoin == null) {
                break missingId;
            }

            id = R.id.panelViewEmptyMask;
            RView panelViewEmptyMask = (RView) ViewFinder.find(id, rootView);
            if (panelViewEmptyMask == null) {
                break missingId;
            }

            id = R.id.panelViewImageSettingContainer;
            // The view is cast to PanelView, so a different view class under this id throws
            // ClassCastException instead of the missing-view exception.
            PanelView panelViewImageSettingContainer = (PanelView) ViewFinder.find(id, rootView);
            if (panelViewImageSettingContainer == null) {
                break missingId;
            }

            // Arguments follow the constructor's own order, not the field order. The root must be
            // a ConstraintLayout, or the cast throws.
            return new Text2ImgImagePanelBinding((ConstraintLayout) rootView, panelRvReference, panelEditText, panelTvExpendGoldNum, panelTvImageAiModel, panelTvImageSize, panelFlGeneratedContainer, panelViewImageSettingContainer, panelTvUsableGoldCoin, panelViewEmptyMask);
        }
        // getResourceName expands the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
