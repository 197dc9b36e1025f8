/*
 * Binds one goods entry layout. inflate builds the view tree from its resource, and bind looks up
 * five children by ID in order, giving up at the first absent one. The constructor then stores
 * them with the ConstraintLayout root in final fields. Three of the stored views share the type
 * CckRTextView, so which one becomes moneyText, priceText or goodsNameText depends only on
 * argument positions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class VipProductPopupGoodsAdapterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RConstraintLayout itemContainer;

    @NonNull
    public final CckRTextView moneyText;

    @NonNull
    public final CckRTextView priceText;

    @NonNull
    public final RTextView recommendText;

    @NonNull
    public final CckRTextView goodsNameText;

    /**
     * Arguments are assigned by position: tv_money goes to moneyText, tv_price to priceText,
     * tv_recommend_word to recommendText and tv_vip_goods_name to goodsNameText. Swapping two
     * CckRTextView arguments would still compile but bind the wrong views.
     */
    public VipProductPopupGoodsAdapterBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull RConstraintLayout rConstraintLayout,
            @NonNull CckRTextView cckRTextView,
            @NonNull CckRTextView cckRTextView2,
            @NonNull RTextView rTextView,
            @NonNull CckRTextView cckRTextView3) {
        this.rootView = constraintLayout;
        this.itemContainer = rConstraintLayout;
        this.moneyText = cckRTextView;
        this.priceText = cckRTextView2;
        this.recommendText = rTextView;
        this.goodsNameText = cckRTextView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VipProductPopupGoodsAdapterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VipProductPopupGoodsAdapterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent gives only LayoutParams; when z is true the root is added below, so viewGroup
        // must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.vip_product_popup_goods_adapter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static VipProductPopupGoodsAdapterBinding bind(@NonNull View view) {
        // i follows the lookup order cl_item_container, tv_money, tv_price, tv_recommend_word,
        // tv_vip_goods_name. If, for example, tv_price is missing, i still holds tv_price when
        // control falls to the throw.
        int i = R.id.cl_item_container;
        RConstraintLayout rConstraintLayout = (RConstraintLayout) ViewFinder.findView(R.id.cl_item_container,view);
        if (rConstraintLayout != null) {
            i = R.id.tv_money;
            CckRTextView cckRTextView = (CckRTextView) ViewFinder.findView(R.id.tv_money,view);
            if (cckRTextView != null) {
                i = R.id.tv_price;
                CckRTextView cckRTextView2 = (CckRTextView) ViewFinder.findView(R.id.tv_price,view);
                if (cckRTextView2 != null) {
                    i = R.id.tv_recommend_word;
                    RTextView rTextView = (RTextView) ViewFinder.findView(R.id.tv_recommend_word,view);
                    if (rTextView != null) {
                        i = R.id.tv_vip_goods_name;
                        CckRTextView cckRTextView3 = (CckRTextView) ViewFinder.findView(R.id.tv_vip_goods_name,view);
                        if (cckRTextView3 != null) {
                            // The root is cast, not looked up, so a root that is not a
                            // ConstraintLayout throws ClassCastException here.
                            return new VipProductPopupGoodsAdapterBinding((ConstraintLayout) view, rConstraintLayout, cckRTextView, cckRTextView2, rTextView, cckRTextView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
