/*
 * Binds the R.layout.activity_create_img_to_video screen, with its prompt editor, image picker,
 * background music list, coin and VIP labels and create button. inflate builds the tree and passes
 * the root to bind, which looks up twenty-three child views in a fixed order. bind stops at the
 * first missing view and throws a NullPointerException carrying its resource name. Nineteen of the
 * found views, plus the ConstraintLayout root, go to the constructor. The constructor copies them
 * into public final fields, some under names that differ from the lookup variables, so callers
 * reach every kept view through one holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomEditText;

import app.util2.ViewFinder;

public final class CreateImgToVideoBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FontWeightValueTextView btnCreate;
    /**
     * Bound from R.id.et_content_et. The R.id.et_content container is also required by bind, but
     * it is not kept.
     */
    public final CustomEditText contentEdit;

    public final ImageView img;

    /**
     * Filled from the R.id.iv_add_img lookup, which bind and the constructor call startIcon.
     */
    public final ImageView addImageButton;

    /**
     * Filled from R.id.iv_clear_img, which is passed into the constructor as endIcon.
     */
    public final ImageView clearImageButton;

    public final FrameLayout bottomContainer;

    public final RLinearLayout changeLayout;

    public final LinearLayout mineVipLayout;

    /**
     * Bound from R.id.loading, an AVLoadingIndicatorView.
     */
    public final AVLoadingIndicatorView loadingView;

    public final RConstraintLayout selectBgmLayout;

    public final RelativeLayout keyboardView;

    public final RConstraintLayout imgLayout;

    public final RLinearLayout selectImgsLayout;

    public final RecyclerView bgMusicList;

    public final CommonTitleBar titleBar;

    /**
     * These four come from R.id.tv_count, R.id.tv_mine_coin, R.id.tv_random and
     * R.id.tv_recommend_coin. Note that tv_random is bound as an RLinearLayout, not as a text
     * view.
     */
    public final FontWeightValueTextView countText;
    public final RTextView mineCoinText;
    public final RLinearLayout randomLayout;
    public final FontWeightValueTextView recommendCoinText;
    /** The refresh icon inside tv_random (R.id.iv_random), turned while new keywords load. */
    public final ImageView image;

    /**
     * Arguments are positional and several share a type. img, startIcon and endIcon are all
     * ImageView, and imgLayout and selectBgmLayout are both RConstraintLayout, so swapping two of
     * them at a call site compiles but binds the wrong views. bind passes them in declaration
     * order.
     */
    public CreateImgToVideoBinding(ConstraintLayout rootView, FontWeightValueTextView btnCreate,
                                   CustomEditText contentEdit, ImageView img,
                                   ImageView startIcon, ImageView endIcon, FrameLayout bottomContainer,
                                   RLinearLayout changeLayout, LinearLayout mineVipLayout,
                                   AVLoadingIndicatorView loadingView, RConstraintLayout selectBgmLayout,
                                   RelativeLayout keyboardView, RConstraintLayout imgLayout,
                                   RLinearLayout selectImgsLayout, RecyclerView bgMusicList, CommonTitleBar titleBar,
                                   FontWeightValueTextView countText, RTextView mineCoinText, RLinearLayout randomLayout, FontWeightValueTextView recommendCoinText,
                                   ImageView image) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.contentEdit = contentEdit;
        this.img = img;
        this.addImageButton = startIcon;
        this.clearImageButton = endIcon;
        this.bottomContainer = bottomContainer;
        this.changeLayout = changeLayout;
        this.mineVipLayout = mineVipLayout;
        this.loadingView = loadingView;
        this.selectBgmLayout = selectBgmLayout;
        this.keyboardView = keyboardView;
        this.imgLayout = imgLayout;
        this.selectImgsLayout = selectImgsLayout;
        this.bgMusicList = bgMusicList;
        this.titleBar = titleBar;
        this.countText = countText;
        this.mineCoinText = mineCoinText;
        this.randomLayout = randomLayout;
        this.recommendCoinText = recommendCoinText;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateImgToVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateImgToVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that a non-null parent only provides layout parameters; the
        // optional addView below attaches the root. That call needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_create_img_to_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateImgToVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_create;
            FontWeightValueTextView btnCreate = ViewFinder.find(id, rootView);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.et_content;
            RLinearLayout etContent = ViewFinder.find(id, rootView);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_content_et;
            CustomEditText contentEdit = ViewFinder.find(id, rootView);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewFinder.find(id, rootView);
            if (img == null) {
                break missingId;
            }

            id = R.id.iv_add_img;
            ImageView startIcon = ViewFinder.find(id, rootView);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.iv_clear_img;
            ImageView endIcon = ViewFinder.find(id, rootView);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.ll_bottom_create;
            FrameLayout bottomContainer = ViewFinder.find(id, rootView);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.ll_change;
            RLinearLayout changeLayout = ViewFinder.find(id, rootView);
            if (changeLayout == null) {
                break missingId;
            }

            // R.id.ll_desc must exist for binding to succeed, but the holder does not keep it.
            id = R.id.ll_desc;
            RLinearLayout descLayout = ViewFinder.find(id, rootView);
            if (descLayout == null) {
                break missingId;
            }

            id = R.id.ll_mine_vip;
            LinearLayout mineVipLayout = ViewFinder.find(id, rootView);
            if (mineVipLayout == null) {
                break missingId;
            }

            id = R.id.loading;
            AVLoadingIndicatorView loadingView = ViewFinder.find(id, rootView);
            if (loadingView == null) {
                break missingId;
            }

            // The cast comes after the loading lookup. A missing earlier view is reported first,
            // while a wrong root type surfaces as ClassCastException before the remaining lookups
            // run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rcl_select_bgm;
            RConstraintLayout selectBgmLayout = ViewFinder.find(id, rootView);
            if (selectBgmLayout == null) {
                break missingId;
            }

            id = R.id.re_keyboard_view;
            RelativeLayout keyboardView = ViewFinder.find(id, rootView);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.rll_img_layout;
            RConstraintLayout imgLayout = ViewFinder.find(id, rootView);
            if (imgLayout == null) {
                break missingId;
            }

            id = R.id.rll_select_imgs;
            RLinearLayout selectImgsLayout = ViewFinder.find(id, rootView);
            if (selectImgsLayout == null) {
                break missingId;
            }

            id = R.id.rv_bg_music;
            RecyclerView bgMusicList = ViewFinder.find(id, rootView);
            if (bgMusicList == null) {
                break missingId;
            }

            id = R.id.title_bar;
            CommonTitleBar titleBar = ViewFinder.find(id, rootView);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_count;
            FontWeightValueTextView tvCount = ViewFinder.find(id, rootView);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_mine_coin;
            RTextView tvMineCoin = ViewFinder.find(id, rootView);
            if (tvMineCoin == null) {
                break missingId;
            }

            // tv_prompt_text, and tv_recommend below, are checked the same way and are likewise
            // not passed on.
            id = R.id.tv_prompt_text;
            FontWeightValueTextView promptText = ViewFinder.find(id, rootView);
            if (promptText == null) {
                break missingId;
            }

            id = R.id.tv_random;
            RLinearLayout randomLayout = ViewFinder.find(id, rootView);
            if (randomLayout == null) {
                break missingId;
            }

            id = R.id.iv_random;
            ImageView image = ViewFinder.find(id, rootView);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            FrameLayout tvRecommend = ViewFinder.find(id, rootView);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_recommend_coin;
            FontWeightValueTextView tvRecommendCoin = ViewFinder.find(id, rootView);
            if (tvRecommendCoin == null) {
                break missingId;
            }

            // The argument order follows the constructor. It differs from the lookup order only by
            // leaving out etContent, descLayout, promptText and tvRecommend.
            return new CreateImgToVideoBinding(root, btnCreate, contentEdit,
                    img, startIcon, endIcon, bottomContainer, changeLayout, mineVipLayout, loadingView,
                    selectBgmLayout, keyboardView, imgLayout, selectImgsLayout, bgMusicList, titleBar, tvCount, tvMineCoin, randomLayout, tvRecommendCoin, image);
        }
        // id is whatever the failed step assigned. For example, a missing R.id.rv_bg_music puts
        // its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
