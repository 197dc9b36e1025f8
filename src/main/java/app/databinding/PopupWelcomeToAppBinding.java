/*
 * Wraps the popup_welcome_to_app layout in an object that exposes its two buttons and its content
 * text through typed final fields. The inflate overloads create the view tree, optionally add it
 * to a parent, and always finish in bind. bind requires four children, including tv_title, and
 * fails on the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PopupWelcomeToAppBinding implements ViewBinding {
  public final RFrameLayout root;

  public final RTextView tvBtnBottom;

  public final RTextView tvBtnTop;

  public final FontWeightValueTextView tvContent;

  public PopupWelcomeToAppBinding(RFrameLayout root, RTextView tvBtnBottom,
      RTextView tvBtnTop, FontWeightValueTextView tvContent) {
    this.root = root;
    this.tvBtnBottom = tvBtnBottom;
    this.tvBtnTop = tvBtnTop;
    this.tvContent = tvContent;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static PopupWelcomeToAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWelcomeToAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to, and attaching is done
    // separately just below, before bind runs.
    View root = inflater.inflate(R.layout.popup_welcome_to_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWelcomeToAppBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in the order shown; if several ids are missing, only the first one reached is
    // reported.
    missingId: {
      id = R.id.tv_btn_bottom;
      RTextView tvBtnBottom = ViewFinder.findChildViewById(id, rootView);
      if (tvBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_btn_top;
      RTextView tvBtnTop = ViewFinder.findChildViewById(id, rootView);
      if (tvBtnTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontWeightValueTextView tvContent = ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an RFrameLayout, otherwise this cast throws ClassCastException after all
      // four lookups have passed.
      return new PopupWelcomeToAppBinding((RFrameLayout) rootView, tvBtnBottom, tvBtnTop,
          tvContent);
    }
    // Converts the failing id held in id into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
