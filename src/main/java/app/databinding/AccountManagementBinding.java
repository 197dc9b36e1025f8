/*
 * Binds the views of the account management layout into one object of typed final references, so
 * callers reach each view through a field instead of repeated lookups. Either inflate overload
 * inflates R.layout.activity_account_management and passes the result to bind, and bind may also
 * be called directly on a view tree inflated elsewhere. bind resolves every required id in a fixed
 * order. It stops at the first lookup that returns null and throws with that id's resource name;
 * otherwise it builds the binding through the constructor. The object holds no state beyond the
 * references set at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AccountManagementBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any
   * other class fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final CommonTitleBar commonTitleBar;

  public final ImageView ivArrowHeader;

  public final RImageView ivHeader;

  public final LinearLayout llAccountLogOff;

  public final LinearLayout llAlgorithmFormula;

  public final LinearLayout llContactCustomerService;

  public final LinearLayout llFeedback;

  public final LinearLayout llPersonMessage;

  public final LinearLayout llPrivacyPolicy;

  public final LinearLayout llThirdMessage;

  public final LinearLayout llUserAgreement;

  public final RTextView loginOutBtn;

  public final ImageView tvCopy;

  public final FontWeightValueTextView tvDebugInfo;

  public final FontWeightValueTextView tvGender;

  public final FontWeightValueTextView tvIcp;

  public final FontWeightValueTextView tvNickName;

  public final FontWeightValueTextView tvNicknameId;

  public final FontWeightValueTextView tvPhoneBind;

  public final FontWeightValueTextView tvVersion;

  public final FontWeightValueTextView tvWechatBind;

  /**
   * Stores each view as given, with no checks. Arguments are positional, and many share a type
   * (eight LinearLayouts, eight FontWeightValueTextViews), so swapping two of them in a call still
   * compiles but binds the wrong views.
   */
  public AccountManagementBinding(ConstraintLayout rootView,
      CommonTitleBar commonTitleBar, ImageView ivArrowHeader,
      RImageView ivHeader, LinearLayout llAccountLogOff,
      LinearLayout llAlgorithmFormula, LinearLayout llContactCustomerService,
      LinearLayout llFeedback, LinearLayout llPersonMessage,
      LinearLayout llPrivacyPolicy, LinearLayout llThirdMessage,
      LinearLayout llUserAgreement, RTextView loginOutBtn,
      ImageView tvCopy, FontWeightValueTextView tvDebugInfo,
      FontWeightValueTextView tvGender, FontWeightValueTextView tvIcp,
      FontWeightValueTextView tvNickName, FontWeightValueTextView tvNicknameId,
      FontWeightValueTextView tvPhoneBind, FontWeightValueTextView tvVersion,
      FontWeightValueTextView tvWechatBind) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivArrowHeader = ivArrowHeader;
    this.ivHeader = ivHeader;
    this.llAccountLogOff = llAccountLogOff;
    this.llAlgorithmFormula = llAlgorithmFormula;
    this.llContactCustomerService = llContactCustomerService;
    this.llFeedback = llFeedback;
    this.llPersonMessage = llPersonMessage;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llThirdMessage = llThirdMessage;
    this.llUserAgreement = llUserAgreement;
    this.loginOutBtn = loginOutBtn;
    this.tvCopy = tvCopy;
    this.tvDebugInfo = tvDebugInfo;
    this.tvGender = tvGender;
    this.tvIcp = tvIcp;
    this.tvNickName = tvNickName;
    this.tvNicknameId = tvNicknameId;
    this.tvPhoneBind = tvPhoneBind;
    this.tvVersion = tvVersion;
    this.tvWechatBind = tvWechatBind;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AccountManagementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping construction and falling
    // through to the error, so only a full pass returns. Lookups run in written order, so when
    // several ids are missing the error names the first; for example, if both tv_gender and tv_icp
    // are absent, tv_gender is reported.
    missingId: {
      // bg_account, bg_account_2 and the other ids that are not passed to the constructor must
      // still exist, since their null checks end bind just like the others.
      id = R.id.bg_account;
      RLinearLayout bgAccount = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (bgAccount == null) {
        break missingId;
      }

      id = R.id.bg_account_2;
      RLinearLayout bgAccount2 = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (bgAccount2 == null) {
        break missingId;
      }

      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = (CommonTitleBar) ViewFinder.findView(id, rootView);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_arrow_header;
      ImageView ivArrowHeader = (ImageView) ViewFinder.findView(id, rootView);
      if (ivArrowHeader == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RImageView ivHeader = (RImageView) ViewFinder.findView(id, rootView);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_account_log_off;
      LinearLayout llAccountLogOff = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llAccountLogOff == null) {
        break missingId;
      }

      id = R.id.ll_algorithm_formula;
      LinearLayout llAlgorithmFormula = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llAlgorithmFormula == null) {
        break missingId;
      }

      id = R.id.ll_contact_customer_service;
      LinearLayout llContactCustomerService = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llContactCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_person_message;
      LinearLayout llPersonMessage = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llPersonMessage == null) {
        break missingId;
      }

      id = R.id.ll_phone_agreement;
      LinearLayout llPhoneAgreement = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llPhoneAgreement == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_third_message;
      LinearLayout llThirdMessage = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llThirdMessage == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_user_gender_container;
      LinearLayout llUserGenderContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llUserGenderContainer == null) {
        break missingId;
      }

      id = R.id.ll_weixin_agreement;
      LinearLayout llWeixinAgreement = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llWeixinAgreement == null) {
        break missingId;
      }

      id = R.id.login_out_btn;
      RTextView loginOutBtn = (RTextView) ViewFinder.findView(id, rootView);
      if (loginOutBtn == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) ViewFinder.findView(id, rootView);
      if (rlHeader == null) {
        break missingId;
      }

      // tv_bind_phone and tv_phone_bind are separate ids, and both must be present; tvPhoneBind is
      // filled from tv_phone_bind.
      id = R.id.tv_bind_phone;
      FontWeightValueTextView tvBindPhone = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      ImageView tvCopy = (ImageView) ViewFinder.findView(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_debug_info;
      FontWeightValueTextView tvDebugInfo = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      FontWeightValueTextView tvGender = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      FontWeightValueTextView tvIcp = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      FontWeightValueTextView tvNickName = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_nickname_id;
      FontWeightValueTextView tvNicknameId = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvNicknameId == null) {
        break missingId;
      }

      id = R.id.tv_phone_bind;
      FontWeightValueTextView tvPhoneBind = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvPhoneBind == null) {
        break missingId;
      }

      id = R.id.tv_version;
      FontWeightValueTextView tvVersion = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_wechat_bind;
      FontWeightValueTextView tvWechatBind = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvWechatBind == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookup order. The root cast happens here,
      // after all lookups, so a wrong root class surfaces only once every id was found.
      return new AccountManagementBinding((ConstraintLayout) rootView,
          commonTitleBar, ivArrowHeader, ivHeader, llAccountLogOff, llAlgorithmFormula,
          llContactCustomerService, llFeedback, llPersonMessage,
          llPrivacyPolicy, llThirdMessage, llUserAgreement,
          loginOutBtn, tvCopy, tvDebugInfo, tvGender,
          tvIcp, tvNickName, tvNicknameId, tvPhoneBind, tvVersion, tvWechatBind);
    }
    // Reached only through a break. getResourceName turns the last assigned id into its full
    // package:type/entry name, so the message names the exact view that was missing. If the id is
    // not in the resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so callers of inflate receive it as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
