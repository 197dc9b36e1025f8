/*
 * Binds the login popup layout: a close icon, phone and WeChat login entries, an agreement-style
 * checkbox with its hint text, last-used-type markers for phone and WeChat, and the phone login
 * container. inflate builds the layout under an optional parent and delegates to bind. bind
 * requires nine ids and throws a NullPointerException naming the first one absent. A returned
 * binding therefore has every field set, and its root is an RFrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.allen.library.SuperTextView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RFrameLayout;
import com.yt.aispeed.R;

public final class LoginPopupDialogBinding implements ViewBinding {
  /**
   * Holds the same object passed to bind, cast to RFrameLayout so getRoot can return it directly.
   */
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final SuperTextView ivLoginPhone;

  @NonNull
  public final RCheckBox ivLoginSelection;

  /**
   * Filled from loginIvLastTypePhone and paired with loginIvLastTypeWechat below. Both are
   * AppCompatImageView, so the only thing that keeps them apart is their position in the
   * constructor.
   */
  @NonNull
  public final AppCompatImageView loginIvLastTypePhone;

  @NonNull
  public final AppCompatImageView loginIvLastTypeWechat;

  @NonNull
  public final ConstraintLayout phoneLoginContainer;

  @NonNull
  public final FontWeightValueTextView tvLoginSelectionHint;

  @NonNull
  public final SuperTextView tvLoginWechat;

  /**
   * The constructor checks nothing. Several parameters share a type: two SuperTextView and three
   * AppCompatImageView. Passing them in the wrong order compiles without error and silently binds
   * the wrong views.
   */
  public LoginPopupDialogBinding(@NonNull RFrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull SuperTextView ivLoginPhone,
      @NonNull RCheckBox ivLoginSelection,
      @NonNull AppCompatImageView loginIvLastTypePhone,
      @NonNull AppCompatImageView loginIvLastTypeWechat,
      @NonNull ConstraintLayout phoneLoginContainer,
      @NonNull FontWeightValueTextView tvLoginSelectionHint, @NonNull SuperTextView tvLoginWechat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoginPhone = ivLoginPhone;
    this.ivLoginSelection = ivLoginSelection;
    this.loginIvLastTypePhone = loginIvLastTypePhone;
    this.loginIvLastTypeWechat = loginIvLastTypeWechat;
    this.phoneLoginContainer = phoneLoginContainer;
    this.tvLoginSelectionHint = tvLoginSelectionHint;
    this.tvLoginWechat = tvLoginWechat;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view only on request keeps the parent's
    // layout params without a double add. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.login_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPopupDialogBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // Lookups run from iv_close to tv_login_wechat. When several views are missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_login_phone;
      SuperTextView ivLoginPhone = (SuperTextView) ViewFinder.findChildViewById(R.id.iv_login_phone, rootView);
      if (ivLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_selection;
      // The cast to RCheckBox throws ClassCastException if the view with this id is a plain
      // CheckBox or another class.
      RCheckBox ivLoginSelection = (RCheckBox) ViewFinder.findChildViewById(R.id.iv_login_selection, rootView);
      if (ivLoginSelection == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(R.id.iv_logo, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loginIvLastTypePhone;
      AppCompatImageView loginIvLastTypePhone = (AppCompatImageView) ViewFinder.findChildViewById(R.id.loginIvLastTypePhone, rootView);
      if (loginIvLastTypePhone == null) {
        break missingId;
      }

      id = R.id.loginIvLastTypeWechat;
      AppCompatImageView loginIvLastTypeWechat = (AppCompatImageView) ViewFinder.findChildViewById(R.id.loginIvLastTypeWechat, rootView);
      if (loginIvLastTypeWechat == null) {
        break missingId;
      }

      id = R.id.phone_login_container;
      ConstraintLayout phoneLoginContainer = (ConstraintLayout) ViewFinder.findChildViewById(R.id.phone_login_container, rootView);
      if (phoneLoginContainer == null) {
        break missingId;
      }

      id = R.id.tv_login_selection_hint;
      FontWeightValueTextView tvLoginSelectionHint = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_login_selection_hint, rootView);
      if (tvLoginSelectionHint == null) {
        break missingId;
      }

      id = R.id.tv_login_wechat;
      SuperTextView tvLoginWechat = (SuperTextView) ViewFinder.findChildViewById(R.id.tv_login_wechat, rootView);
      if (tvLoginWechat == null) {
        break missingId;
      }

      // If the root is not an RFrameLayout, this cast throws ClassCastException, even after all
      // nine lookups have passed.
      return new LoginPopupDialogBinding((RFrameLayout) rootView, ivClose, ivLoginPhone,
          ivLoginSelection, loginIvLastTypePhone, loginIvLastTypeWechat,
          phoneLoginContainer, tvLoginSelectionHint, tvLoginWechat);
    }
    // For example, a layout lacking only tv_login_wechat passes eight lookups and then throws with
    // a message ending in ":id/tv_login_wechat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
