/*
 * Holds typed references to the views of the dialog_sale_video_example_detail layout. inflate
 * builds the layout root unattached, optionally adds it to a parent, and calls bind. bind finds
 * each required ID in turn and constructs the instance only if none is missing; otherwise it
 * throws, naming the ID that failed. The root must be an RLinearLayout, and getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;

import com.drasalio.android.common.widget.RadiusBotton;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final; when built by bind, each holds a non-null view from the layout.
 */
public final class SaleVideoExampleDetailBinding implements ViewBinding {
    /**
     * Found under R.id.createBtn.
     */
    public final RadiusBotton createButton;

    /**
     * Found under R.id.previewAiModelNameTv.
     */
    public final RTextView previewModelNameText;

    /**
     * Found under R.id.goodsStepTitleTv.
     */
    public final TextView goodsStepTitle;

    /**
     * Found under R.id.previewMediaContainer.
     */
    public final RadiusFrameLayout previewMediaContainer;

    /**
     * Found under R.id.videoStepTitleTv.
     */
    public final TextView videoStepTitle;

    /**
     * Found under R.id.previewPlayPauseIv.
     */
    public final AppCompatImageView previewPlayPauseButton;

    /**
     * The layout root passed to bind, cast to RLinearLayout.
     */
    public final RLinearLayout root;

    /**
     * Found under R.id.promptTv.
     */
    public final RTextView promptText;

    /**
     * Found under R.id.previewVideoView.
     */
    public final PlayerView previewVideoView;

    /**
     * Found under R.id.previewImageIv.
     */
    public final RadiusImageView previewImage;

    /**
     * Found under R.id.goodsIv.
     */
    public final RadiusImageView goodsImage;

    /**
     * The argument order must match exactly: goodsImage and previewImage are both RadiusImageView,
     * and the two step titles are both TextView, so swaps compile silently. Nothing here checks
     * for null.
     */
    public SaleVideoExampleDetailBinding(RLinearLayout root, RadiusBotton createButton, RadiusImageView goodsImage, TextView goodsStepTitle, RTextView previewModelNameText, RadiusImageView previewImage, RadiusFrameLayout previewMediaContainer, AppCompatImageView previewPlayPauseButton, PlayerView previewVideoView, RTextView promptText, TextView videoStepTitle) {
        this.root = root;
        this.createButton = createButton;
        this.goodsImage = goodsImage;
        this.goodsStepTitle = goodsStepTitle;
        this.previewModelNameText = previewModelNameText;
        this.previewImage = previewImage;
        this.previewMediaContainer = previewMediaContainer;
        this.previewPlayPauseButton = previewPlayPauseButton;
        this.previewVideoView = previewVideoView;
        this.promptText = promptText;
        this.videoStepTitle = videoStepTitle;
    }

    @NonNull
    public static SaleVideoExampleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaleVideoExampleDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself; a given parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_sale_video_example_detail, parent, false);
        // Attaching by hand requires a non-null parent whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root added above stays in the parent.
        return bind(root);
    }

    @NonNull
    public static SaleVideoExampleDetailBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the exception names the first one that is missing.
        int id;
        id = R.id.createBtn;
        // Casting before the null check means a view of the wrong class throws ClassCastException,
        // not the missing-view error.
        RadiusBotton createButton = (RadiusBotton) ViewFinder.find(id, rootView);
        if (createButton != null) {
            id = R.id.goodsIv;
            RadiusImageView goodsImage = (RadiusImageView) ViewFinder.find(id, rootView);
            if (goodsImage != null) {
                id = R.id.goodsStepTitleTv;
                TextView goodsStepTitle = (TextView) ViewFinder.find(id, rootView);
                if (goodsStepTitle != null) {
                    id = R.id.previewAiModelNameTv;
                    RTextView previewModelNameText = (RTextView) ViewFinder.find(id, rootView);
                    if (previewModelNameText != null) {
                        id = R.id.previewImageIv;
                        RadiusImageView previewImage = (RadiusImageView) ViewFinder.find(id, rootView);
                        if (previewImage != null) {
                            id = R.id.previewMediaContainer;
                            RadiusFrameLayout previewMediaContainer = (RadiusFrameLayout) ViewFinder.find(id, rootView);
                            if (previewMediaContainer != null) {
                                id = R.id.previewPlayPauseIv;
                                AppCompatImageView previewPlayPauseButton = (AppCompatImageView) ViewFinder.find(id, rootView);
                                if (previewPlayPauseButton != null) {
                                    id = R.id.previewVideoView;
                                    PlayerView previewVideoView = (PlayerView) ViewFinder.find(id, rootView);
                                    if (previewVideoView != null) {
                                        id = R.id.promptTv;
                                        RTextView promptText = (RTextView) ViewFinder.find(id, rootView);
                                        if (promptText != null) {
                                            // The three step-area layouts are required to exist,
                                            // but their views are not kept.
                                            id = R.id.step1NodeGoodsArea;
                                            LinearLayout goodsArea = (LinearLayout) ViewFinder.find(id, rootView);
                                            if (goodsArea != null) {
                                                id = R.id.step2NodeDescArea;
                                                LinearLayout descArea = (LinearLayout) ViewFinder.find(id, rootView);
                                                if (descArea != null) {
                                                    id = R.id.step3NodeVideoArea;
                                                    LinearLayout videoArea = (LinearLayout) ViewFinder.find(id, rootView);
                                                    if (videoArea != null) {
                                                        id = R.id.videoStepTitleTv;
                                                        TextView videoStepTitle = (TextView) ViewFinder.find(id, rootView);
                                                        if (videoStepTitle != null) {
                                                            // rootView is cast only here, after every lookup
                                                            // succeeds, so a root of another class throws
                                                            // ClassCastException rather than the missing-view
                                                            // error.
                                                            return new SaleVideoExampleDetailBinding((RLinearLayout) rootView, createButton, goodsImage, goodsStepTitle, previewModelNameText, previewImage, previewMediaContainer, previewPlayPauseButton, previewVideoView, promptText, videoStepTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if all views up to step3NodeVideoArea are found but videoStepTitleTv is not, id
        // holds R.id.videoStepTitleTv and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the same view that bind received.
        return root;
    }
}
