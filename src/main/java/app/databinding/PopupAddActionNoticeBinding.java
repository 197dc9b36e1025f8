/*
 * Wraps the popup_add_action_notice layout, which has a close icon, a save RTextView, three tip
 * texts, a title and a CommonVideoView. inflate builds the tree from the layout and passes it to
 * bind. bind walks eight required ids in a fixed order and stops at the first lookup that returns
 * null, throwing with that id's name. Otherwise it builds the instance around the ConstraintLayout
 * root, and getRoot hands that root back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CommonVideoView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class PopupAddActionNoticeBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView ivClose;

    public final RTextView save;

    public final ConstraintLayout rootView;

    public final TextView tvTip1;

    public final TextView tvTip2;

    public final TextView tvTip3;

    public final FontWeightValueTextView tvTitle;

    /**
     * Bound from video_view, the last id checked, so any earlier missing view is reported before
     * this one.
     */
    public final CommonVideoView videoView;

    public PopupAddActionNoticeBinding(ConstraintLayout rootView, ImageView ivClose, RTextView save, TextView tvTip1, TextView tvTip2, TextView tvTip3, FontWeightValueTextView tvTitle, CommonVideoView videoView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.save = save;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @androidx.annotation.NonNull
    public static PopupAddActionNoticeBinding bind(@androidx.annotation.NonNull View rootView) {
        // The order of checks only affects which view the error names. If both tv_tip_2 and
        // video_view are absent, the chain stops with id set to tv_tip_2, so that is the name
        // reported.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) app.util2.ViewFinder.findView(R.id.iv_close, rootView);
        if (ivClose != null) {
            // ll_tips must exist for binding to succeed, yet the LinearLayout is only null-checked
            // and then dropped, since no field keeps it.
            id = R.id.ll_tips;
            LinearLayout llTips = (LinearLayout) app.util2.ViewFinder.findView(R.id.ll_tips, rootView);
            if (llTips != null) {
                id = R.id.save;
                RTextView save = (RTextView) app.util2.ViewFinder.findView(R.id.save, rootView);
                if (save != null) {
                    id = R.id.tv_tip_1;
                    TextView tvTip1 = (TextView) app.util2.ViewFinder.findView(R.id.tv_tip_1, rootView);
                    if (tvTip1 != null) {
                        id = R.id.tv_tip_2;
                        TextView tvTip2 = (TextView) app.util2.ViewFinder.findView(R.id.tv_tip_2, rootView);
                        if (tvTip2 != null) {
                            id = R.id.tv_tip_3;
                            TextView tvTip3 = (TextView) app.util2.ViewFinder.findView(R.id.tv_tip_3, rootView);
                            if (tvTip3 != null) {
                                id = R.id.tv_title;
                                FontWeightValueTextView tvTitle = (FontWeightValueTextView) app.util2.ViewFinder.findView(R.id.tv_title, rootView);
                                if (tvTitle != null) {
                                    id = R.id.video_view;
                                    CommonVideoView videoView = (CommonVideoView) app.util2.ViewFinder.findView(R.id.video_view, rootView);
                                    if (videoView != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // every child was found, so a root of another type fails
                                        // with ClassCastException at the very end.
                                        return new PopupAddActionNoticeBinding((ConstraintLayout) rootView, ivClose, save, tvTip1, tvTip2, tvTip3, tvTitle, videoView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static PopupAddActionNoticeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PopupAddActionNoticeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so inflation can take layout params from it. Attaching is left to the
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_add_action_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
