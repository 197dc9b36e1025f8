/*
 * Binds the vip_product_popup layout to typed references for its product list, payment options,
 * agreement area, pay button, loading view and close icon, under a RoundRectRelativeLayout root.
 * inflate creates the view tree and passes the root to bind. bind checks nineteen children in a
 * fixed order, including several it does not keep, throws on the first missing one, and otherwise
 * returns an immutable holder. All required views are resolved once at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CommonLoadingView;
import com.drasalio.android.common.widget.RoundRectRelativeLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.yt.aispeed.R;

public final class VipProductPopupBinding implements ViewBinding {
  /**
   * bind casts the layout root to RoundRectRelativeLayout, so the layout must use that type as its
   * root.
   */
  public final RoundRectRelativeLayout rootView;

  /**
   * Looked up with an id from the com.lxj.xpopup resource class rather than the app's own R, so
   * the layout must use that library's id for this view.
   */
  public final ImageView image;

  public final ImageView ivClose;

  public final ImageView ivSelection;

  public final LinearLayout llAgreementContainer;

  public final LinearLayout llGoodsContainer;

  /**
   * Held together with the goods list and pay button, so callers can switch between loading and
   * loaded states through one binding.
   */
  public final CommonLoadingView loadingView;

  public final AppCompatButton payBtn;

  public final RecyclerView rvGoodsList;

  public final FontWeightValueTextView tvAlipay;

  public final FontWeightValueTextView tvRecommendTips;

  public final FontWeightValueTextView tvVipAgreement;

  public final FontWeightValueTextView tvVipPayHint;

  public final FontWeightValueTextView tvWechatPay;

  /**
   * Only the thirteen kept children are accepted; containers checked in bind, such as the title,
   * banner and bottom containers, are not stored.
   */
  public VipProductPopupBinding(RoundRectRelativeLayout rootView, ImageView image,
      ImageView ivClose, ImageView ivSelection,
      LinearLayout llAgreementContainer, LinearLayout llGoodsContainer,
      CommonLoadingView loadingView, AppCompatButton payBtn,
      RecyclerView rvGoodsList, FontWeightValueTextView tvAlipay,
      FontWeightValueTextView tvRecommendTips,
      FontWeightValueTextView tvVipAgreement,
      FontWeightValueTextView tvVipPayHint,
      FontWeightValueTextView tvWechatPay) {
    this.rootView = rootView;
    this.image = image;
    this.ivClose = ivClose;
    this.ivSelection = ivSelection;
    this.llAgreementContainer = llAgreementContainer;
    this.llGoodsContainer = llGoodsContainer;
    this.loadingView = loadingView;
    this.payBtn = payBtn;
    this.rvGoodsList = rvGoodsList;
    this.tvAlipay = tvAlipay;
    this.tvRecommendTips = tvRecommendTips;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipPayHint = tvVipPayHint;
    this.tvWechatPay = tvWechatPay;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProductPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProductPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot stays false so that bind receives the
    // popup root, not the parent.
    View root = inflater.inflate(R.layout.vip_product_popup, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProductPopupBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup that returns null breaks out here with id naming the failed view. The order
    // runs roughly alphabetically by id name, from cl_title_container to vp.
    missingId: {
      // cl_title_container, fl_banner_container and fl_payment_method are required only as a
      // presence check; no field keeps them.
      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_payment_method;
      RFrameLayout flPaymentMethod = (RFrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flPaymentMethod == null) {
        break missingId;
      }

      // The id comes from the library's resource class; a layout that gives this view an app-level
      // id named image instead would fail this lookup.
      id = com.lxj.xpopup.R.id.image;
      ImageView image = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.ll_agreement_container;
      LinearLayout llAgreementContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llAgreementContainer == null) {
        break missingId;
      }

      // ll_bottom_container is required but not kept; if it is missing, bind throws even if every
      // kept view is present.
      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_goods_container;
      LinearLayout llGoodsContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llGoodsContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CommonLoadingView loadingView = (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AppCompatButton payBtn = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.rv_goods_list;
      RecyclerView rvGoodsList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvGoodsList == null) {
        break missingId;
      }

      // rv_indicator is required but not kept; only rv_goods_list is exposed.
      id = R.id.rv_indicator;
      RecyclerView rvIndicator = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      FontWeightValueTextView tvAlipay = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tips;
      FontWeightValueTextView tvRecommendTips = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRecommendTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      FontWeightValueTextView tvVipAgreement = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_hint;
      FontWeightValueTextView tvVipPayHint = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVipPayHint == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      FontWeightValueTextView tvWechatPay = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvWechatPay == null) {
        break missingId;
      }

      // vp is the last check; being required but not kept, a missing vp still stops binding after
      // all kept views were found.
      id = R.id.vp;
      ViewPager2 vp = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (vp == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the six views that were only checked above are
      // left out.
      return new VipProductPopupBinding((RoundRectRelativeLayout) rootView, image, ivClose,
          ivSelection, llAgreementContainer, llGoodsContainer, loadingView, payBtn, rvGoodsList,
          tvAlipay, tvRecommendTips, tvVipAgreement, tvVipPayHint, tvWechatPay);
    }
    // Example: if all views up to fl_banner_container are found but fl_payment_method is absent,
    // id equals R.id.fl_payment_method, and its full resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
