/*
 * Binds the coin recharge screen layout, whose root is a ConstraintLayout, to eleven of its
 * children: the buy button, title bar, package list, payment and agreement texts, coin balance and
 * related views. inflate creates the layout and calls bind. bind walks fifteen ids in a fixed
 * order, casting each result to its widget class, and throws on the first missing one. It casts
 * the root partway through the sequence, so the order of failures depends on that position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * A view binding class for the layout in a layout file.
 * This class provides safe and type-safe access to the views of the layout,
 * eliminating the need for {@code findViewById}.
 */
public final class CoinRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyNow;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final LinearLayout llAgreementContainer;

  /**
   * Holds the list for coin packages; this binding only finds it and does not set an adapter.
   */
  @NonNull
  public final RecyclerView recyclerCoinPackages;

  @NonNull
  public final FontWeightValueTextView tvAlipay;

  @NonNull
  public final RTextView tvCoinDetails;

  @NonNull
  public final FontWeightValueTextView tvMyCoinsNum;

  @NonNull
  public final FontWeightValueTextView tvVipAgreement;

  @NonNull
  public final FontWeightValueTextView tvVipPayHint;

  @NonNull
  public final FontWeightValueTextView tvWechatPay;

  /**
   * Five parameters share the type FontWeightValueTextView. Swapping two of them at a call site
   * still compiles but puts views in the wrong fields, so bind's argument order must follow this
   * list.
   */
  public CoinRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuyNow, @NonNull CommonTitleBar commonTitleBar,
      @NonNull ImageView ivSelection, @NonNull LinearLayout llAgreementContainer,
      @NonNull RecyclerView recyclerCoinPackages, @NonNull FontWeightValueTextView tvAlipay,
      @NonNull RTextView tvCoinDetails, @NonNull FontWeightValueTextView tvMyCoinsNum,
      @NonNull FontWeightValueTextView tvVipAgreement, @NonNull FontWeightValueTextView tvVipPayHint,
      @NonNull FontWeightValueTextView tvWechatPay) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.commonTitleBar = commonTitleBar;
    this.ivSelection = ivSelection;
    this.llAgreementContainer = llAgreementContainer;
    this.recyclerCoinPackages = recyclerCoinPackages;
    this.tvAlipay = tvAlipay;
    this.tvCoinDetails = tvCoinDetails;
    this.tvMyCoinsNum = tvMyCoinsNum;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipPayHint = tvVipPayHint;
    this.tvWechatPay = tvWechatPay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching depends solely on attachToParent, which
    // also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_coin_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The button is checked first; if the layout lacks every child, the message names
      // btn_buy_now.
      id = R.id.btn_buy_now;
      AppCompatButton btnBuyNow = (AppCompatButton) ViewFinder.find(id, rootView);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = (CommonTitleBar) ViewFinder.find(id, rootView);
      if (commonTitleBar == null) {
        break missingId;
      }

      // The coin container and payment-method frame must exist for bind to succeed, but neither
      // becomes a field.
      id = R.id.fl_my_coin_container;
      RadiusFrameLayout flMyCoinContainer = (RadiusFrameLayout) ViewFinder.find(id, rootView);
      if (flMyCoinContainer == null) {
        break missingId;
      }

      id = R.id.fl_payment_method;
      RFrameLayout flPaymentMethod = (RFrameLayout) ViewFinder.find(id, rootView);
      if (flPaymentMethod == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = (ImageView) ViewFinder.find(id, rootView);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.ll_agreement_container;
      LinearLayout llAgreementContainer = (LinearLayout) ViewFinder.find(id, rootView);
      if (llAgreementContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = (LinearLayout) ViewFinder.find(id, rootView);
      if (llBottomContainer == null) {
        break missingId;
      }

      // The root is cast only after the first seven lookups pass. A root that is not a
      // ConstraintLayout then throws ClassCastException here, before the ids after it are checked,
      // so a later missing view is never reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the cast, so a missing recycler_coin_packages is reported only when
      // the root type is already correct.
      id = R.id.recycler_coin_packages;
      RecyclerView recyclerCoinPackages = (RecyclerView) ViewFinder.find(id, rootView);
      if (recyclerCoinPackages == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      FontWeightValueTextView tvAlipay = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_coin_details;
      RTextView tvCoinDetails = (RTextView) ViewFinder.find(id, rootView);
      if (tvCoinDetails == null) {
        break missingId;
      }

      id = R.id.tv_coin_tips;
      FontWeightValueTextView tvCoinTips = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvCoinTips == null) {
        break missingId;
      }

      id = R.id.tv_my_coins;
      FontWeightValueTextView tvMyCoins = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.tv_my_coins_num;
      FontWeightValueTextView tvMyCoinsNum = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvMyCoinsNum == null) {
        break missingId;
      }

      // The agreement text is looked up separately from llAgreementContainer, so each can be
      // missing alone and is reported by its own id.
      id = R.id.tv_vip_agreement;
      FontWeightValueTextView tvVipAgreement = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_hint;
      FontWeightValueTextView tvVipPayHint = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvVipPayHint == null) {
        break missingId;
      }

      // tv_wechat_pay is the final check; if it alone is absent, every earlier lookup and the root
      // cast have already succeeded.
      id = R.id.tv_wechat_pay;
      FontWeightValueTextView tvWechatPay = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvWechatPay == null) {
        break missingId;
      }

      // Passes the already-cast rootLayout, so there is no second cast here. The eleven children
      // follow the constructor's parameter order.
      return new CoinRechargeBinding(rootLayout, btnBuyNow, commonTitleBar,
          ivSelection, llAgreementContainer, recyclerCoinPackages, tvAlipay, tvCoinDetails,
          tvMyCoinsNum, tvVipAgreement, tvVipPayHint, tvWechatPay);
    }
    // Only a break from the block reaches this point, so id is the first required view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
