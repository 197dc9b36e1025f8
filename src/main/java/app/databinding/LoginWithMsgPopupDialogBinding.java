/*
 * Binds the login popup layout to typed view references so callers reach its phone and code
 * inputs, buttons and selection checkbox without their own lookups. Either inflate overload
 * creates the layout and hands the root to bind. bind resolves each required child by id and
 * builds an instance through the constructor only when all of them are found. The instance holds
 * only these references and no other state. Each inflate or bind call yields a new instance over
 * the views it was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class LoginWithMsgPopupDialogBinding implements ViewBinding {
    /**
     * The layout root, returned unchanged by getRoot; bind fills it by casting the inflated root
     * to RFrameLayout.
     */
    @NonNull
    public final RFrameLayout rootView;

    @NonNull
    public final ImageView ivLastLoginPhoneNumber;

    @NonNull
    public final ImageView ivLastLoginWechat;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RCheckBox ivLoginSelection;

    /**
     * Typed as FontWeightValueTextView and found under loginDialogCbAgreement; the RCheckBox in
     * this binding is ivLoginSelection.
     */
    @NonNull
    public final FontWeightValueTextView cbAgreement;

    @NonNull
    public final REditText etCode;

    @NonNull
    public final REditText etPhoneNumber;

    @NonNull
    public final ImageView ivLoginWechat;

    @NonNull
    public final FrameLayout tvConfirmBtn;

    @NonNull
    public final RTextView tvGetCode;

    /**
     * Stores the given views as they are, with no lookup and no null check; bind is the path that
     * makes sure each one was actually found in one inflated layout.
     */
    public LoginWithMsgPopupDialogBinding(@NonNull RFrameLayout rootView,
                                          @NonNull ImageView ivLastLoginPhoneNumber, @NonNull ImageView ivLastLoginWechat,
                                          @NonNull AppCompatImageView ivClose, @NonNull RCheckBox ivLoginSelection,
                                          @NonNull FontWeightValueTextView cbAgreement, @NonNull REditText etCode,
                                          @NonNull REditText etPhoneNumber, @NonNull ImageView ivLoginWechat,
                                          @NonNull FrameLayout tvConfirmBtn, @NonNull RTextView tvGetCode) {
        this.rootView = rootView;
        this.ivLastLoginPhoneNumber = ivLastLoginPhoneNumber;
        this.ivLastLoginWechat = ivLastLoginWechat;
        this.ivClose = ivClose;
        this.ivLoginSelection = ivLoginSelection;
        this.cbAgreement = cbAgreement;
        this.etCode = etCode;
        this.etPhoneNumber = etPhoneNumber;
        this.ivLoginWechat = ivLoginWechat;
        this.tvConfirmBtn = tvConfirmBtn;
        this.tvGetCode = tvGetCode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginWithMsgPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes take effect only once the caller places it in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginWithMsgPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params that fit it, but attach is false so
        // this call returns the root itself; with attach true the inflater would return the parent
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.login_with_msg_popup_dialog, parent, false);
        if (attachToParent) {
            // Attaching happens here instead, after the params were set; a true flag with a null
            // parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginWithMsgPopupDialogBinding bind(@NonNull View rootView) {
        // Every listed child is required; the first missing one is reported by its id.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that failed.
        // For example, a missing close icon leaves id = R.id.iv_close, skips the nine lookups
        // after it and goes straight to the throw.
        missingId: {
            id = R.id.customOneTapLoginIvLastLoginPhoneNumber;
            ImageView ivLastLoginPhoneNumber = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLastLoginPhoneNumber == null) {
                break missingId;
            }

            id = R.id.customOneTapLoginIvLastLoginWechat;
            ImageView ivLastLoginWechat = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLastLoginWechat == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_login_selection;
            RCheckBox ivLoginSelection = (RCheckBox) ViewFinder.findChildViewById(id, rootView);
            if (ivLoginSelection == null) {
                break missingId;
            }

            // Required like the rest: a layout without iv_logo fails binding here even when every
            // other view exists.
            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.loginDialogCbAgreement;
            FontWeightValueTextView cbAgreement = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.loginDialogEtCode;
            REditText etCode = (REditText) ViewFinder.findChildViewById(id, rootView);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.loginDialogEtPhoneNumber;
            REditText etPhoneNumber = (REditText) ViewFinder.findChildViewById(id, rootView);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.loginDialogIvLoginWechat;
            ImageView ivLoginWechat = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLoginWechat == null) {
                break missingId;
            }

            id = R.id.loginDialogLlCodeContainer;
            RLinearLayout llCodeContainer = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llCodeContainer == null) {
                break missingId;
            }

            id = R.id.loginDialogTvConfirmBtn;
            FrameLayout tvConfirmBtn = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (tvConfirmBtn == null) {
                break missingId;
            }

            id = R.id.loginDialogTvGetCode;
            RTextView tvGetCode = (RTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvGetCode == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if the layout root is not an RFrameLayout.
            return new LoginWithMsgPopupDialogBinding((RFrameLayout) rootView, ivLastLoginPhoneNumber,
                    ivLastLoginWechat, ivClose, ivLoginSelection, cbAgreement, etCode, etPhoneNumber,
                    ivLoginWechat, tvConfirmBtn, tvGetCode);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, such as one ending in id/iv_close, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
