/*
 * Binds the login screen layout. inflate inflates R.layout.activity_login and passes the result to
 * bind, which resolves each required id in turn. It then builds a LoginBinding of typed
 * references, or throws naming the first id it cannot find. The root is cast to FrameLayout
 * partway through the lookups rather than at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to FrameLayout.
   */
  public final FrameLayout rootView;

  public final FontWeightValueTextView agreementTv;

  public final ImageView backIv;

  public final RCheckBox checkBox;

  public final REditText codeEdit;

  public final AppCompatButton loginBtn;

  public final ImageView loginIvTopBg;

  public final FontWeightValueTextView loginType;

  public final REditText phoneEdit;

  public final FontWeightValueTextView privacyTv;

  public final RTextView smsCodeBtn;

  public final ScrollView svPhoneLoginContainer;

  public LoginBinding(FrameLayout rootView, FontWeightValueTextView agreementTv,
      ImageView backIv, RCheckBox checkBox, REditText codeEdit,
      AppCompatButton loginBtn, ImageView loginIvTopBg,
      FontWeightValueTextView loginType, REditText phoneEdit,
      FontWeightValueTextView privacyTv, RTextView smsCodeBtn,
      ScrollView svPhoneLoginContainer) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.backIv = backIv;
    this.checkBox = checkBox;
    this.codeEdit = codeEdit;
    this.loginBtn = loginBtn;
    this.loginIvTopBg = loginIvTopBg;
    this.loginType = loginType;
    this.phoneEdit = phoneEdit;
    this.privacyTv = privacyTv;
    this.smsCodeBtn = smsCodeBtn;
    this.svPhoneLoginContainer = svPhoneLoginContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself rather than parent.
    // Attaching, if requested, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.agreement_tv;
      FontWeightValueTextView agreementTv = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = (ImageView) ViewFinder.findView(id, rootView);
      if (backIv == null) {
        break missingId;
      }

      // This id comes from the com.lxj.xpopup library's R class rather than the app's, so the
      // checkbox in activity_login must use that id.
      id = com.lxj.xpopup.R.id.checkbox;
      RCheckBox checkBox = (RCheckBox) ViewFinder.findView(id, rootView);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.code_edit;
      REditText codeEdit = (REditText) ViewFinder.findView(id, rootView);
      if (codeEdit == null) {
        break missingId;
      }

      // Because the cast happens here, a root that is not a FrameLayout throws ClassCastException
      // after agreement_tv, back_iv, checkbox and code_edit were found but before the later ids
      // are checked. Which exception appears therefore depends on which problem comes first.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // ll_agree_layout and login_tips must exist for bind to succeed, even though the constructor
      // takes no parameter for them.
      id = R.id.ll_agree_layout;
      LinearLayout llAgreeLayout = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llAgreeLayout == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = (AppCompatButton) ViewFinder.findView(id, rootView);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_iv_top_bg;
      ImageView loginIvTopBg = (ImageView) ViewFinder.findView(id, rootView);
      if (loginIvTopBg == null) {
        break missingId;
      }

      id = R.id.login_tips;
      FontWeightValueTextView loginTips = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.login_type;
      FontWeightValueTextView loginType = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      REditText phoneEdit = (REditText) ViewFinder.findView(id, rootView);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      FontWeightValueTextView privacyTv = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.sms_code_btn;
      RTextView smsCodeBtn = (RTextView) ViewFinder.findView(id, rootView);
      if (smsCodeBtn == null) {
        break missingId;
      }

      id = R.id.sv_phone_login_container;
      ScrollView svPhoneLoginContainer = (ScrollView) ViewFinder.findView(id, rootView);
      if (svPhoneLoginContainer == null) {
        break missingId;
      }

      // Arguments are positional, and several share FontWeightValueTextView or REditText, so a
      // swap compiles but binds the wrong view.
      return new LoginBinding(rootLayout, agreementTv, backIv, checkBox, codeEdit,
          loginBtn, loginIvTopBg, loginType, phoneEdit, privacyTv, smsCodeBtn,
          svPhoneLoginContainer);
    }
    // getResourceName gives the full package:type/entry name of the id assigned last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
