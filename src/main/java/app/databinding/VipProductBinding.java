/*
 * Gives typed access to the VIP purchase screen: its title bar, banner area, benefit and plan
 * lists, payment method texts, agreement row, pay button and pager. inflate creates the view tree
 * from the layout and always routes it through bind. bind looks up eighteen IDs one at a time and
 * throws on the first one missing. The constructor takes its arguments in a different order from
 * the field declarations, so code that builds the binding directly must follow the parameter list,
 * not the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class VipProductBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is typed as ConstraintLayout, which is why bind casts the view passed to it.
   */
  public final ConstraintLayout rootView;

  public final FontWeightValueTextView tvAlipay;

  public final RecyclerView vipBannerTypeRecyclerView;

  public final ConstraintLayout vipProductContainer;

  public final RecyclerView rightsRecyclerView;

  public final LinearLayout details;

  public final CommonTitleBar titleBar;

  public final RecyclerView goodsRecyclerView;

  public final AppCompatButton btnTransactionsNowPay;

  public final FontWeightValueTextView cancelPayRecord;

  public final FontWeightValueTextView tvRenewalTips;

  public final FontWeightValueTextView tvAgreement;

  public final FontWeightValueTextView tvPayTip;

  public final FontWeightValueTextView tvWechatPay;

  public final ImageView ivSelection;

  public final ViewPager2 vpContainer;

  /**
   * Nine of these parameters share only two types, RecyclerView and FontWeightValueTextView. A
   * swap among them still compiles and binds the wrong view to a field, while bind passes each one
   * matched by its ID.
   */
  public VipProductBinding(ConstraintLayout rootView, CommonTitleBar titleBar,
      ConstraintLayout vipProductContainer, ImageView ivSelection,
      LinearLayout details, AppCompatButton btnTransactionsNowPay,
      RecyclerView vipBannerTypeRecyclerView, RecyclerView rightsRecyclerView, RecyclerView goodsRecyclerView,
      FontWeightValueTextView tvAlipay, FontWeightValueTextView cancelPayRecord,
      FontWeightValueTextView tvRenewalTips, FontWeightValueTextView tvAgreement,
      FontWeightValueTextView tvPayTip, FontWeightValueTextView tvWechatPay,
      ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.vipProductContainer = vipProductContainer;
    this.ivSelection = ivSelection;
    this.details = details;
    this.btnTransactionsNowPay = btnTransactionsNowPay;
    this.vipBannerTypeRecyclerView = vipBannerTypeRecyclerView;
    this.rightsRecyclerView = rightsRecyclerView;
    this.goodsRecyclerView = goodsRecyclerView;
    this.tvAlipay = tvAlipay;
    this.cancelPayRecord = cancelPayRecord;
    this.tvRenewalTips = tvRenewalTips;
    this.tvAgreement = tvAgreement;
    this.tvPayTip = tvPayTip;
    this.tvWechatPay = tvWechatPay;
    this.vpContainer = vpContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VipProductBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VipProductBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested; the root is added below with
    // addView. When a parent is given, it still supplies the layout parameters used for the root.
    View root = inflater.inflate(R.layout.activity_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout gets the same presence checks as a
    // view passed in from elsewhere.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VipProductBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block to the throw below. Reaching the
    // return means all eighteen views were found, in the order written.
    missingId: {
      // The lookup order here differs from the field order. It decides which ID the error reports
      // when several views are missing.
      id = R.id.commonTitleBar;
      CommonTitleBar titleBar = ViewFinder.findChildViewById(R.id.commonTitleBar, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.fl_banner_container;
      ConstraintLayout vipProductContainer = ViewFinder.findChildViewById(R.id.fl_banner_container, rootView);
      if (vipProductContainer == null) {
        break missingId;
      }

      id = R.id.fl_payment_method;
      RFrameLayout flPaymentMethod = ViewFinder.findChildViewById(R.id.fl_payment_method, rootView);
      if (flPaymentMethod == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = ViewFinder.findChildViewById(R.id.iv_selection, rootView);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.ll_agreement_container;
      LinearLayout details = ViewFinder.findChildViewById(R.id.ll_agreement_container, rootView);
      if (details == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewFinder.findChildViewById(R.id.ll_bottom, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_vip_tips;
      LinearLayout llVipTips = ViewFinder.findChildViewById(R.id.ll_vip_tips, rootView);
      if (llVipTips == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AppCompatButton btnTransactionsNowPay = ViewFinder.findChildViewById(R.id.pay_btn, rootView);
      if (btnTransactionsNowPay == null) {
        break missingId;
      }

      id = R.id.rv_banner_type;
      RecyclerView vipBannerTypeRecyclerView = ViewFinder.findChildViewById(R.id.rv_banner_type, rootView);
      if (vipBannerTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_vip_benefits_list;
      RecyclerView rightsRecyclerView = ViewFinder.findChildViewById(R.id.rv_vip_benefits_list, rootView);
      if (rightsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_vip_plan_list;
      RecyclerView goodsRecyclerView = ViewFinder.findChildViewById(R.id.rv_vip_plan_list, rootView);
      if (goodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      FontWeightValueTextView tvAlipay = ViewFinder.findChildViewById(R.id.tv_alipay, rootView);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin_rule;
      FontWeightValueTextView cancelPayRecord = ViewFinder.findChildViewById(R.id.tv_gold_coin_rule, rootView);
      if (cancelPayRecord == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tips;
      FontWeightValueTextView tvRenewalTips = ViewFinder.findChildViewById(R.id.tv_recommend_tips, rootView);
      if (tvRenewalTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      FontWeightValueTextView tvAgreement = ViewFinder.findChildViewById(R.id.tv_vip_agreement, rootView);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_hint;
      FontWeightValueTextView tvPayTip = ViewFinder.findChildViewById(R.id.tv_vip_pay_hint, rootView);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      FontWeightValueTextView tvWechatPay = ViewFinder.findChildViewById(R.id.tv_wechat_pay, rootView);
      if (tvWechatPay == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 vpContainer = ViewFinder.findChildViewById(R.id.viewPager, rootView);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type raises
      // ClassCastException here, after every lookup has already succeeded.
      return new VipProductBinding((ConstraintLayout) rootView, titleBar, vipProductContainer,
          ivSelection, details, btnTransactionsNowPay, vipBannerTypeRecyclerView, rightsRecyclerView, goodsRecyclerView,
          tvAlipay, cancelPayRecord, tvRenewalTips, tvAgreement, tvPayTip, tvWechatPay,
          vpContainer);
    }
    // Worked example: if only the pay button is missing, the seven lookups before it succeed and
    // id is left at R.id.pay_btn, so the message ends with that ID's full resource name. The later
    // lists, texts and pager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
