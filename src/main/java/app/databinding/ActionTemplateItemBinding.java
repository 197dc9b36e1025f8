/*
 * Binds the item_action_template layout, a template tile with a RadiusConstraintLayout root.
 * Besides the root it holds seven children: an add container, a rounded image, a Lottie loading
 * animation with its RRelativeLayout container, a name label, a preview image and a selected flag.
 * Inflation goes through inflate, which always ends in bind. bind resolves the seven children in a
 * fixed order and throws on the first one missing. A returned binding therefore always has every
 * field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ActionTemplateItemBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final LinearLayout addContainer;

  public final RadiusImageView imgIv;

  public final LottieAnimationView loadingAnim;

  public final RRelativeLayout loadingContainer;

  public final RTextView nameTv;

  public final ImageView previewIv;

  public final ImageView selectedFlag;

  public ActionTemplateItemBinding(RadiusConstraintLayout rootView,
      LinearLayout addContainer, RadiusImageView imgIv,
      LottieAnimationView loadingAnim, RRelativeLayout loadingContainer,
      RTextView nameTv, ImageView previewIv, ImageView selectedFlag) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.imgIv = imgIv;
    this.loadingAnim = loadingAnim;
    this.loadingContainer = loadingContainer;
    this.nameTv = nameTv;
    this.previewIv = previewIv;
    this.selectedFlag = selectedFlag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent. The root gets no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root correct layout params while
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_action_template, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws
      // NullPointerException. Item rows built for a RecyclerView normally pass false here, since
      // the RecyclerView adds item views itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTemplateItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which ID is reported when several are missing. If both
    // templateLoadingAnim and templateNameTv are absent, the message names templateLoadingAnim,
    // because it is checked first.
    missingId: {
      id = R.id.templateAddContainer;
      LinearLayout addContainer = ViewFinder.findChildView(id, rootView);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.templateImgIv;
      RadiusImageView imgIv = ViewFinder.findChildView(id, rootView);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.templateLoadingAnim;
      LottieAnimationView loadingAnim = ViewFinder.findChildView(id, rootView);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.templateLoadingContainer;
      RRelativeLayout loadingContainer = ViewFinder.findChildView(id, rootView);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.templateNameTv;
      RTextView nameTv = ViewFinder.findChildView(id, rootView);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.templatePreviewIv;
      ImageView previewIv = ViewFinder.findChildView(id, rootView);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.templateSelectedFlag;
      ImageView selectedFlag = ViewFinder.findChildView(id, rootView);
      if (selectedFlag == null) {
        break missingId;
      }

      // The root must be a RadiusConstraintLayout or this cast throws ClassCastException. That
      // check comes only after all seven children are found.
      return new ActionTemplateItemBinding((RadiusConstraintLayout) rootView, addContainer, imgIv,
          loadingAnim, loadingContainer, nameTv, previewIv, selectedFlag);
    }
    // id still holds the value assigned just before the failing lookup. It is turned into a
    // readable resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
