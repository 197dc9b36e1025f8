/*
 * Binds one plan card of the VIP page's plan list (vip_goods_item): the card background, plan name,
 * price, struck-through original price, daily price and recommendation tag. bind looks the views up
 * by ID and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;
import com.yt.aispeed.R;

/**
 * Built through bind in normal use; the public constructor accepts its views without checks.
 */
public final class VipGoodsItemBinding implements ViewBinding {
    /**
     * The root is a plain ConstraintLayout; the card background rcBg is a separate
     * RConstraintLayout child found by rc_bg, not the root itself.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RConstraintLayout rcBg;

    @NonNull
    public final TextView tvVipGoodsName;

    @NonNull
    public final CckRTextView tvMoney;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvAvgPrice;

    @NonNull
    public final RTextView tvRecommendWord;

    public VipGoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull RConstraintLayout rcBg, @NonNull TextView tvVipGoodsName, @NonNull CckRTextView tvMoney, @NonNull TextView tvOriginalPrice, @NonNull TextView tvAvgPrice, @NonNull RTextView tvRecommendWord) {
        this.rootView = rootView;
        this.rcBg = rcBg;
        this.tvVipGoodsName = tvVipGoodsName;
        this.tvMoney = tvMoney;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvAvgPrice = tvAvgPrice;
        this.tvRecommendWord = tvRecommendWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters since attachToRoot is false; attaching below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.vip_goods_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipGoodsItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is rc_bg, tv_vip_goods_name, tv_money, tv_original_price, tv_avg_price,
        // tv_recommend_word; the first null ends the block with id set to that ID, so a card
        // lacking both prices is reported as missing tv_original_price.
        missingId: {
            id = R.id.rc_bg;
            // findChildViewById's result type is inferred from the declared variable, so no cast
            // is written; a view of another class at this ID throws ClassCastException on
            // assignment.
            RConstraintLayout rcBg = ViewFinder.findChildViewById(id, rootView);
            if (rcBg == null) {
                break missingId;
            }
            id = R.id.tv_vip_goods_name;
            TextView tvVipGoodsName = ViewFinder.findChildViewById(id, rootView);
            if (tvVipGoodsName == null) {
                break missingId;
            }
            id = R.id.tv_money;
            // tvMoney must be a CckRTextView and tvRecommendWord an RTextView in the layout; the
            // other text fields accept any TextView or subclass.
            CckRTextView tvMoney = ViewFinder.findChildViewById(id, rootView);
            if (tvMoney == null) {
                break missingId;
            }
            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewFinder.findChildViewById(id, rootView);
            if (tvOriginalPrice == null) {
                break missingId;
            }
            id = R.id.tv_avg_price;
            TextView tvAvgPrice = ViewFinder.findChildViewById(id, rootView);
            if (tvAvgPrice == null) {
                break missingId;
            }
            // The tag view is mandatory like all the others; a layout without tv_recommend_word
            // makes bind throw, so it must stay in the layout.
            id = R.id.tv_recommend_word;
            RTextView tvRecommendWord = ViewFinder.findChildViewById(id, rootView);
            if (tvRecommendWord == null) {
                break missingId;
            }
            // The root cast happens only after all six children are found.
            return new VipGoodsItemBinding((ConstraintLayout) rootView, rcBg, tvVipGoodsName, tvMoney, tvOriginalPrice, tvAvgPrice, tvRecommendWord);
        }
        // id holds whichever ID broke out of the block; getResourceName gives its full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
