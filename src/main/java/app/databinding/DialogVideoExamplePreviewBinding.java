/*
 * Binds the example-preview dialog layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up ten required children by ID in a
 * fixed order and stops at the first absent one. Only when all ten are present does the
 * constructor store them, together with the RConstraintLayout root, in final fields. These cover
 * the preview image and its background, the video and loading views, the name text and the create,
 * cancel and delete controls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonLoadingView;
import com.drasalio.android.common.widget.CommonVideoView;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class DialogVideoExamplePreviewBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final ImageView actionIv;

    @NonNull
    public final CckRTextView cancelText;

    @NonNull
    public final RConstraintLayout deleteLayout;

    @NonNull
    public final CckRTextView deleteText;

    @NonNull
    public final RTextView createButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RadiusImageView previewIv;

    @NonNull
    public final RView previewBgView;

    @NonNull
    public final CommonLoadingView loadingView;

    @NonNull
    public final CommonVideoView videoView;

    /**
     * The parameter order differs from the field declaration order, and bind passes views in
     * parameter order, so deleteLayout comes second and videoView last. Reordering these
     * parameters without updating the call would compile but swap views of the same type, such as
     * cancelText and deleteText.
     */
    public DialogVideoExamplePreviewBinding(@NonNull RConstraintLayout rConstraintLayout,
            @NonNull RConstraintLayout rConstraintLayout2,
            @NonNull ImageView imageView,
            @NonNull CommonLoadingView videoLoadingView,
            @NonNull RTextView rTextView,
            @NonNull RadiusImageView text2ImgExamplePreviewIvImg,
            @NonNull RView bg,
            @NonNull CckRTextView cckRTextView,
            @NonNull CckRTextView cckRTextView2,
            @NonNull TextView textView,
            @NonNull CommonVideoView commonVideoView) {
        this.rootView = rConstraintLayout;
        this.deleteLayout = rConstraintLayout2;
        this.actionIv = imageView;
        this.loadingView = videoLoadingView;
        this.createButton = rTextView;
        this.previewIv = text2ImgExamplePreviewIvImg;
        this.previewBgView = bg;
        this.cancelText = cckRTextView;
        this.deleteText = cckRTextView2;
        this.nameText = textView;
        this.videoView = commonVideoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogVideoExamplePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root view receives no LayoutParams from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogVideoExamplePreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind always gets the inflated root; when z is true the root is
        // added to viewGroup afterwards, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_video_example_preview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogVideoExamplePreviewBinding bind(@NonNull View view) {
        // i tracks the ID under lookup. The order is cl_del, image_action, loading_view, the
        // create button, the preview image, the background, tv_cancel, tv_del, tv_name and then
        // video_view, and the first null leaves i on that ID for the exception.
        int i = R.id.cl_del;
        RConstraintLayout rConstraintLayout = (RConstraintLayout) ViewFinder.findView(R.id.cl_del,view);
        if (rConstraintLayout != null) {
            i = R.id.image_action;
            ImageView imageView = (ImageView) ViewFinder.findView(R.id.image_action,view);
            if (imageView != null) {
                i = R.id.loading_view;
                CommonLoadingView videoLoadingView = (CommonLoadingView) ViewFinder.findView(R.id.loading_view,view);
                if (videoLoadingView != null) {
                    i = R.id.text2ImgExamplePreviewBtnCreate;
                    RTextView rTextView = (RTextView) ViewFinder.findView(R.id.text2ImgExamplePreviewBtnCreate,view);
                    if (rTextView != null) {
                        i = R.id.text2ImgExamplePreviewIvImg;
                        RadiusImageView radiusImageView = (RadiusImageView) ViewFinder.findView(R.id.text2ImgExamplePreviewIvImg,view);
                        if (radiusImageView != null) {
                            i = R.id.text2ImgExamplePreviewViewBg;
                            RView rView = (RView) ViewFinder.findView(R.id.text2ImgExamplePreviewViewBg,view);
                            if (rView != null) {
                                i = R.id.tv_cancel;
                                CckRTextView cckRTextView = (CckRTextView) ViewFinder.findView(R.id.tv_cancel,view);
                                if (cckRTextView != null) {
                                    i = R.id.tv_del;
                                    CckRTextView cckRTextView2 = (CckRTextView) ViewFinder.findView(R.id.tv_del,view);
                                    if (cckRTextView2 != null) {
                                        i = R.id.tv_name;
                                        TextView textView = (TextView) ViewFinder.findView(R.id.tv_name,view);
                                        if (textView != null) {
                                            i = R.id.video_view;
                                            CommonVideoView commonVideoView = (CommonVideoView) ViewFinder.findView(R.id.video_view,view);
                                            if (commonVideoView != null) {
                                                // All ten children are stored. The root is cast, so
                                                // a root that is not an RConstraintLayout throws
                                                // ClassCastException here.
                                                return new DialogVideoExamplePreviewBinding((RConstraintLayout) view, rConstraintLayout, imageView, videoLoadingView, rTextView, radiusImageView, rView, cckRTextView, cckRTextView2, textView, commonVideoView);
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
        // Reached only when a lookup returned null. The message carries the package:type/entry
        // name of the ID left in i, for example the video_view entry when only the video view was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
