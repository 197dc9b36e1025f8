/*
 * Turns the inflated image-to-video panel layout into a holder of ten typed view references. The
 * inflate overloads create the tree and pass it to bind. bind checks sixteen IDs in order and
 * stops at the first lookup that returns null, throwing a NullPointerException that names that ID.
 * Seven of the checked views are required to exist but are not kept in the binding. All fields are
 * final and set once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

import app.util2.ViewFinder;

public final class Img2VideoPanelBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView referenceList;

    public final PanelView configPanel;

    public final CckRTextView coinCostText;

    public final CckREditText promptEdit;

    public final RadiusFrameLayout generateContainer;

    public final CckRTextView aiModelVersionText;

    public final RTextView coinText;

    public final CckRTextView ratioText;

    public final RView emptyMaskView;

    /**
     * Parameter order differs from field declaration order: after the reference list come the
     * prompt field, the model version, coin cost and ratio texts, then the generate container,
     * config panel, coin text and mask. Several parameters share the CckRTextView type, so a
     * positional swap would compile silently and wire the wrong view.
     */
    public Img2VideoPanelBinding(ConstraintLayout rootLayout, RecyclerView referenceList,
        CckREditText promptEdit, CckRTextView aiModelVersionText,
        CckRTextView coinCostText, CckRTextView ratioText,
        RadiusFrameLayout generateContainer, PanelView configPanel,
        RTextView coinText, RView emptyMaskView) {
        this.rootLayout = rootLayout;
        this.referenceList = referenceList;
        this.configPanel = configPanel;
        this.promptEdit = promptEdit;
        this.generateContainer = generateContainer;
        this.aiModelVersionText = aiModelVersionText;
        this.coinText = coinText;
        this.coinCostText = coinCostText;
        this.ratioText = ratioText;
        this.emptyMaskView = emptyMaskView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static Img2VideoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Img2VideoPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent only informs layout parameters. When
        // attachToParent is true the root is added by hand, so parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.dialog_img2video_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Img2VideoPanelBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        // Each lookup first stores its ID in id, so the throw below reports exactly the first
        // missing view. When several views are absent, the order of these sixteen checks decides
        // which one is named.
        missingId: {
            id = R.id.img2videoPaneRvReference;
            RecyclerView referenceList = ViewFinder.find(id, rootView);
            if (referenceList == null) {
                break missingId;
            }

            // The toolbar, panel container, content view, bottom container, menu trigger, switch
            // layout and generate label are checked like the rest but not stored. Removing any of
            // them from the layout still makes bind throw.
            id = R.id.img2videoPanelClToolbar;
            ConstraintLayout img2videoPanelClToolbar = ViewFinder.find(id, rootView);
            if (img2videoPanelClToolbar == null) {
                break missingId;
            }

            id = R.id.img2videoPanelConfigView;
            PanelView configPanel = ViewFinder.find(id, rootView);
            if (configPanel == null) {
                break missingId;
            }

            id = R.id.img2videoPanelContainer;
            PanelContainer img2videoPanelContainer = ViewFinder.find(id, rootView);
            if (img2videoPanelContainer == null) {
                break missingId;
            }

            id = R.id.img2videoPanelContentView;
            LinearContentContainer img2videoPanelContentView = ViewFinder.find(id, rootView);
            if (img2videoPanelContentView == null) {
                break missingId;
            }

            id = R.id.img2videoPanelEditText;
            CckREditText promptEdit = ViewFinder.find(id, rootView);
            if (promptEdit == null) {
                break missingId;
            }

            id = R.id.img2videoPanelFlGenerate;
            RadiusFrameLayout generateContainer = ViewFinder.find(id, rootView);
            if (generateContainer == null) {
                break missingId;
            }

            id = R.id.img2videoPanelLlBottomContainer;
            RConstraintLayout img2videoPanelLlBottomContainer = ViewFinder.find(id, rootView);
            if (img2videoPanelLlBottomContainer == null) {
                break missingId;
            }

            id = R.id.img2videoPanelLlMenuTrigger;
            LinearLayout img2videoPanelLlMenuTrigger = ViewFinder.find(id, rootView);
            if (img2videoPanelLlMenuTrigger == null) {
                break missingId;
            }

            id = R.id.img2videoPanelSwitchLayout;
            PanelSwitchLayout img2videoPanelSwitchLayout = ViewFinder.find(id, rootView);
            if (img2videoPanelSwitchLayout == null) {
                break missingId;
            }

            id = R.id.img2videoPanelTvAIModelVersion;
            CckRTextView aiModelVersionText = ViewFinder.find(id, rootView);
            if (aiModelVersionText == null) {
                break missingId;
            }

            id = R.id.img2videoPanelTvCoin;
            RTextView coinText = ViewFinder.find(id, rootView);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.img2videoPanelTvCoinCost;
            CckRTextView coinCostText = ViewFinder.find(id, rootView);
            if (coinCostText == null) {
                break missingId;
            }

            id = R.id.img2videoPanelTvGenerate;
            CckRTextView img2videoPanelTvGenerate = ViewFinder.find(id, rootView);
            if (img2videoPanelTvGenerate == null) {
                break missingId;
            }

            id = R.id.img2videoPanelTvRatio;
            CckRTextView ratioText = ViewFinder.find(id, rootView);
            if (ratioText == null) {
                break missingId;
            }

            id = R.id.img2videoPanelViewEmptyMask;
            RView emptyMaskView = ViewFinder.find(id, rootView);
            if (emptyMaskView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order. The root
            // must be a ConstraintLayout or the cast throws ClassCastException.
            return new Img2VideoPanelBinding((ConstraintLayout) rootView, referenceList,
                    promptEdit, aiModelVersionText, coinCostText, ratioText, generateContainer,
                    configPanel, coinText, emptyMaskView);
        }
        // getResourceName turns the numeric ID back into its resource name for the message; this
        // path always ends in the throw and never returns a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
