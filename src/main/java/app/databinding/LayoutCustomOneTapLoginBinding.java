/*
 * Binds layout_custom_one_tap_login: a RelativeLayout root with a close button and image views for
 * login choices and last-login markers. The inflate overloads create the view detached, optionally
 * add it to a parent, and pass it to bind. bind requires nine child ids, checked in a fixed order,
 * but keeps only six. The two container layouts and iv_logo must be present yet get no fields. The
 * first id not found is turned into its resource name and thrown in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class LayoutCustomOneTapLoginBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view under this id must be that class or a subclass, or
   * the cast in bind fails.
   */
  public final AppCompatImageView customOneTapLoginIvCloseBtn;

  public final ImageView customOneTapLoginIvLastLoginOneTap;

  public final ImageView customOneTapLoginIvLastLoginPhoneNumber;

  public final ImageView customOneTapLoginIvLastLoginWechat;

  public final ImageView customOneTapLoginIvLoginPhoneNumber;

  public final ImageView customOneTapLoginIvLoginWechat;

  /**
   * Takes the root and six image views and stores them without null checks; bind is what
   * guarantees that they exist.
   */
  public LayoutCustomOneTapLoginBinding(RelativeLayout rootView,
      AppCompatImageView customOneTapLoginIvCloseBtn,
      ImageView customOneTapLoginIvLastLoginOneTap,
      ImageView customOneTapLoginIvLastLoginPhoneNumber,
      ImageView customOneTapLoginIvLastLoginWechat,
      ImageView customOneTapLoginIvLoginPhoneNumber,
      ImageView customOneTapLoginIvLoginWechat) {
    this.rootView = rootView;
    this.customOneTapLoginIvCloseBtn = customOneTapLoginIvCloseBtn;
    this.customOneTapLoginIvLastLoginOneTap = customOneTapLoginIvLastLoginOneTap;
    this.customOneTapLoginIvLastLoginPhoneNumber = customOneTapLoginIvLastLoginPhoneNumber;
    this.customOneTapLoginIvLastLoginWechat = customOneTapLoginIvLastLoginWechat;
    this.customOneTapLoginIvLoginPhoneNumber = customOneTapLoginIvLoginPhoneNumber;
    this.customOneTapLoginIvLoginWechat = customOneTapLoginIvLoginWechat;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomOneTapLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomOneTapLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; addView attaches the view afterwards only when asked, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_custom_one_tap_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomOneTapLoginBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.customOneTapLoginIvCloseBtn;
      AppCompatImageView customOneTapLoginIvCloseBtn =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginIvCloseBtn == null) {
        break missingId;
      }

      id = R.id.customOneTapLoginIvLastLoginOneTap;
      ImageView customOneTapLoginIvLastLoginOneTap =
          (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginIvLastLoginOneTap == null) {
        break missingId;
      }

      id = R.id.customOneTapLoginIvLastLoginPhoneNumber;
      ImageView customOneTapLoginIvLastLoginPhoneNumber =
          (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginIvLastLoginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.customOneTapLoginIvLastLoginWechat;
      ImageView customOneTapLoginIvLastLoginWechat =
          (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginIvLastLoginWechat == null) {
        break missingId;
      }

      id = R.id.customOneTapLoginIvLoginPhoneNumber;
      ImageView customOneTapLoginIvLoginPhoneNumber =
          (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginIvLoginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.customOneTapLoginIvLoginWechat;
      ImageView customOneTapLoginIvLoginWechat =
          (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginIvLoginWechat == null) {
        break missingId;
      }

      // Required container: bind fails without it, but it is not passed to the constructor.
      id = R.id.customOneTapLoginLlLoginPhoneNumberContainer;
      LinearLayout customOneTapLoginLlLoginPhoneNumberContainer =
          (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginLlLoginPhoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.customOneTapLoginLlLoginWechatContainer;
      LinearLayout customOneTapLoginLlLoginWechatContainer =
          (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (customOneTapLoginLlLoginWechatContainer == null) {
        break missingId;
      }

      // iv_logo is the last required id; like the two containers, it is checked and then not kept.
      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only once all nine lookups have passed.
      return new LayoutCustomOneTapLoginBinding((RelativeLayout) rootView,
          customOneTapLoginIvCloseBtn, customOneTapLoginIvLastLoginOneTap,
          customOneTapLoginIvLastLoginPhoneNumber, customOneTapLoginIvLastLoginWechat,
          customOneTapLoginIvLoginPhoneNumber, customOneTapLoginIvLoginWechat);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
