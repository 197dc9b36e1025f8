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

  public final FontWeightValueTextView alipayTv;

  public final RecyclerView bannerTypeList;

  public final ConstraintLayout bannerContainer;

  public final RecyclerView benefitsList;

  public final LinearLayout agreementContainer;

  public final CommonTitleBar titleBar;

  public final RecyclerView planList;

  public final AppCompatButton payBtn;

  public final FontWeightValueTextView goldCoinRuleTv;

  public final FontWeightValueTextView recommendTipsTv;

  public final FontWeightValueTextView agreementTv;

  public final FontWeightValueTextView payHintTv;

  public final FontWeightValueTextView wechatPayTv;

  public final ImageView selectionIv;

  public final ViewPager2 viewPager;

  /**
   * Nine of these parameters share only two types, RecyclerView and FontWeightValueTextView. A
   * swap among them still compiles and binds the wrong view to a field, while bind passes each one
   * matched by its ID.
   */
  public VipProductBinding(ConstraintLayout rootView, CommonTitleBar titleBar,
      ConstraintLayout bannerContainer, ImageView selectionIv,
      LinearLayout agreementContainer, AppCompatButton payBtn,
      RecyclerView bannerTypeList, RecyclerView benefitsList, RecyclerView planList,
      FontWeightValueTextView alipayTv, FontWeightValueTextView goldCoinRuleTv,
      FontWeightValueTextView recommendTipsTv, FontWeightValueTextView agreementTv,
      FontWeightValueTextView payHintTv, FontWeightValueTextView wechatPayTv,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.bannerContainer = bannerContainer;
    this.selectionIv = selectionIv;
    this.agreementContainer = agreementContainer;
    this.payBtn = payBtn;
    this.bannerTypeList = bannerTypeList;
    this.benefitsList = benefitsList;
    this.planList = planList;
    this.alipayTv = alipayTv;
    this.goldCoinRuleTv = goldCoinRuleTv;
    this.recommendTipsTv = recommendTipsTv;
    this.agreementTv = agreementTv;
    this.payHintTv = payHintTv;
    this.wechatPayTv = wechatPayTv;
    this.viewPager = viewPager;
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
      ConstraintLayout bannerContainer = ViewFinder.findChildViewById(R.id.fl_banner_container, rootView);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.fl_payment_method;
      RFrameLayout flPaymentMethod = ViewFinder.findChildViewById(R.id.fl_payment_method, rootView);
      if (flPaymentMethod == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView selectionIv = ViewFinder.findChildViewById(R.id.iv_selection, rootView);
      if (selectionIv == null) {
        break missingId;
      }

      id = R.id.ll_agreement_container;
      LinearLayout agreementContainer = ViewFinder.findChildViewById(R.id.ll_agreement_container, rootView);
      if (agreementContainer == null) {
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
      AppCompatButton payBtn = ViewFinder.findChildViewById(R.id.pay_btn, rootView);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.rv_banner_type;
      RecyclerView bannerTypeList = ViewFinder.findChildViewById(R.id.rv_banner_type, rootView);
      if (bannerTypeList == null) {
        break missingId;
      }

      id = R.id.rv_vip_benefits_list;
      RecyclerView benefitsList = ViewFinder.findChildViewById(R.id.rv_vip_benefits_list, rootView);
      if (benefitsList == null) {
        break missingId;
      }

      id = R.id.rv_vip_plan_list;
      RecyclerView planList = ViewFinder.findChildViewById(R.id.rv_vip_plan_list, rootView);
      if (planList == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      FontWeightValueTextView alipayTv = ViewFinder.findChildViewById(R.id.tv_alipay, rootView);
      if (alipayTv == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin_rule;
      FontWeightValueTextView goldCoinRuleTv = ViewFinder.findChildViewById(R.id.tv_gold_coin_rule, rootView);
      if (goldCoinRuleTv == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tips;
      FontWeightValueTextView recommendTipsTv = ViewFinder.findChildViewById(R.id.tv_recommend_tips, rootView);
      if (recommendTipsTv == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      FontWeightValueTextView agreementTv = ViewFinder.findChildViewById(R.id.tv_vip_agreement, rootView);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_hint;
      FontWeightValueTextView payHintTv = ViewFinder.findChildViewById(R.id.tv_vip_pay_hint, rootView);
      if (payHintTv == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      FontWeightValueTextView wechatPayTv = ViewFinder.findChildViewById(R.id.tv_wechat_pay, rootView);
      if (wechatPayTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.findChildViewById(R.id.viewPager, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type raises
      // ClassCastException here, after every lookup has already succeeded.
      return new VipProductBinding((ConstraintLayout) rootView, titleBar, bannerContainer,
          selectionIv, agreementContainer, payBtn, bannerTypeList, benefitsList, planList,
          alipayTv, goldCoinRuleTv, recommendTipsTv, agreementTv, payHintTv, wechatPayTv,
          viewPager);
    }
    // Worked example: if only the pay button is missing, the seven lookups before it succeed and
    // id is left at R.id.pay_btn, so the message ends with that ID's full resource name. The later
    // lists, texts and pager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
