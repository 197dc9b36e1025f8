/*
 * Binds an item layout whose root is a ConstraintLayout to twelve typed children exposed as final
 * fields. The inflate overloads inflate the item resource and pass its root to bind. bind looks up
 * its ids in a fixed order and constructs the binding only when every lookup is non-null;
 * otherwise it throws a NullPointerException naming the first absent id. A returned instance
 * therefore never holds a null field and keeps no state beyond these references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Built through bind or inflate; the constructor assigns fields without checking them.
 */
public final class DeepseekAiItemBinding implements ViewBinding {
    /**
     * Outer ConstraintLayout of the item, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind casts the view found under this id to RLinearLayout, so another widget class under that
     * id throws ClassCastException during binding.
     */
    @NonNull
    public final RLinearLayout clLeftDeepseekAi;

    @NonNull
    public final RConstraintLayout clRightDeepseekAi;

    @NonNull
    public final ImageView ivChatAiBottom2Voice;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ImageView ivRetract;

    @NonNull
    public final LinearLayout llDeepseekAiBottom;

    @NonNull
    public final LinearLayoutCompat llDeepseekAiContent;

    @NonNull
    public final FontWeightValueTextView tvDeepseekAi;

    @NonNull
    public final FontWeightValueTextView tvDeepseekAiContent;

    @NonNull
    public final FontWeightValueTextView tvDeepseekAiContentAi;

    @NonNull
    public final FontWeightValueTextView tvDeepseekAiContentRight;

    /**
     * Declared as plain View, so bind takes any widget class under view_deepseek_ai without a
     * cast.
     */
    @NonNull
    public final View viewDeepseekAi;

    /**
     * bind passes arguments by position; four FontWeightValueTextView and three ImageView
     * parameters sit next to each other, so reordering them would compile yet bind the wrong
     * views.
     */
    public DeepseekAiItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RLinearLayout clLeftDeepseekAi, @NonNull RConstraintLayout clRightDeepseekAi,
            @NonNull ImageView ivChatAiBottom2Voice, @NonNull ImageView ivExpand,
            @NonNull ImageView ivRetract, @NonNull LinearLayout llDeepseekAiBottom,
            @NonNull LinearLayoutCompat llDeepseekAiContent,
            @NonNull FontWeightValueTextView tvDeepseekAi,
            @NonNull FontWeightValueTextView tvDeepseekAiContent,
            @NonNull FontWeightValueTextView tvDeepseekAiContentAi,
            @NonNull FontWeightValueTextView tvDeepseekAiContentRight, @NonNull View viewDeepseekAi) {
        this.rootView = rootView;
        this.clLeftDeepseekAi = clLeftDeepseekAi;
        this.clRightDeepseekAi = clRightDeepseekAi;
        this.ivChatAiBottom2Voice = ivChatAiBottom2Voice;
        this.ivExpand = ivExpand;
        this.ivRetract = ivRetract;
        this.llDeepseekAiBottom = llDeepseekAiBottom;
        this.llDeepseekAiContent = llDeepseekAiContent;
        this.tvDeepseekAi = tvDeepseekAi;
        this.tvDeepseekAiContent = tvDeepseekAiContent;
        this.tvDeepseekAiContentAi = tvDeepseekAiContentAi;
        this.tvDeepseekAiContentRight = tvDeepseekAiContentRight;
        this.viewDeepseekAi = viewDeepseekAi;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Always the ConstraintLayout that bind received, not a child.
        return rootView;
    }

    @NonNull
    public static DeepseekAiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater cannot create layout params for the root; a list or
        // container that adds it later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeepseekAiItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the item root itself; with a
        // parent, the root still gets layout params derived from it.
        View root = inflater.inflate(R.layout.item_deepseek_ai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a failed lookup leaves the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static DeepseekAiItemBinding bind(@NonNull View rootView) {
        // Looks up every required child; breaks out with the id of the first one missing.
        int id;
        // Any null lookup breaks out of this block with id still set to the id that failed,
        // reaching the throw after it.
        missingId: {
            id = R.id.cl_left_deepseek_ai;
            RLinearLayout clLeftDeepseekAi = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (clLeftDeepseekAi == null) {
                break missingId;
            }

            id = R.id.cl_right_deepseek_ai;
            RConstraintLayout clRightDeepseekAi = (RConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clRightDeepseekAi == null) {
                break missingId;
            }

            // Example: if the first two lookups succeed and this one returns null, id is
            // R.id.iv_chat_ai_bottom_2_video when the block breaks, and that name appears in the
            // exception.
            id = R.id.iv_chat_ai_bottom_2_video;
            ImageView ivChatAiBottom2Video = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivChatAiBottom2Video == null) {
                break missingId;
            }

            id = R.id.iv_chat_ai_bottom_2_voice;
            ImageView ivChatAiBottom2Voice = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivChatAiBottom2Voice == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView ivExpand = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.iv_retract;
            ImageView ivRetract = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivRetract == null) {
                break missingId;
            }

            id = R.id.ll_chat_ai_bottom_copy;
            RLinearLayout llChatAiBottomCopy = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llChatAiBottomCopy == null) {
                break missingId;
            }

            id = R.id.ll_chat_ai_bottom_del;
            RLinearLayout llChatAiBottomDel = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llChatAiBottomDel == null) {
                break missingId;
            }

            id = R.id.ll_chat_ai_speak;
            RLinearLayout llChatAiSpeak = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llChatAiSpeak == null) {
                break missingId;
            }

            id = R.id.ll_chat_ai_to_article;
            RLinearLayout llChatAiToArticle = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llChatAiToArticle == null) {
                break missingId;
            }

            id = R.id.ll_deepseek_ai;
            LinearLayout llDeepseekAi = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llDeepseekAi == null) {
                break missingId;
            }

            id = R.id.ll_deepseek_ai_bottom;
            LinearLayout llDeepseekAiBottom = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llDeepseekAiBottom == null) {
                break missingId;
            }

            id = R.id.ll_deepseek_ai_content;
            LinearLayoutCompat llDeepseekAiContent = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
            if (llDeepseekAiContent == null) {
                break missingId;
            }

            // The root is cast midway: if it is not a ConstraintLayout, ClassCastException is
            // thrown here, after the first thirteen lookups passed and before the text views are
            // checked.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.tv_deepseek_ai;
            FontWeightValueTextView tvDeepseekAi = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvDeepseekAi == null) {
                break missingId;
            }

            id = R.id.tv_deepseek_ai_content;
            FontWeightValueTextView tvDeepseekAiContent = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvDeepseekAiContent == null) {
                break missingId;
            }

            id = R.id.tv_deepseek_ai_content_ai;
            FontWeightValueTextView tvDeepseekAiContentAi = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvDeepseekAiContentAi == null) {
                break missingId;
            }

            id = R.id.tv_deepseek_ai_content_right;
            FontWeightValueTextView tvDeepseekAiContentRight = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvDeepseekAiContentRight == null) {
                break missingId;
            }

            id = R.id.view_deepseek_ai;
            // No cast, so the only requirement is that the id resolves to some view.
            View viewDeepseekAi = ViewFinder.findChildViewById(id, rootView);
            if (viewDeepseekAi == null) {
                break missingId;
            }

            // Reached only after every lookup above returned non-null, so no constructor argument
            // is null.
            return new DeepseekAiItemBinding(rootView_, clLeftDeepseekAi, clRightDeepseekAi,
                    ivChatAiBottom2Voice, ivExpand, ivRetract, llDeepseekAiBottom,
                    llDeepseekAiContent, tvDeepseekAi, tvDeepseekAiContent, tvDeepseekAiContentAi,
                    tvDeepseekAiContentRight, viewDeepseekAi);
        }
        // Converts the failing numeric id to its resource name for the message; an id unknown to
        // these Resources raises Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
