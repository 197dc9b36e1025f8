/*
 * Holds typed references to the views of the item_action_template_v2 layout. inflate builds that
 * layout and passes its root to bind. bind looks up six required children in a fixed order and, at
 * the first one that is absent, throws a NullPointerException naming its resource id. Otherwise it
 * returns a binding whose fields are fixed at construction, with getRoot returning the inflated
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class ActionTemplateItemBinding2 implements ViewBinding {
  /**
   * bind casts the root it receives to RadiusConstraintLayout, so the layout's top element must be
   * that type or bind throws ClassCastException.
   */
  public final RadiusConstraintLayout rootView;

  public final RadiusImageView templateImage;

  public final LottieAnimationView loadingAnim;

  public final RRelativeLayout loadingContainer;

  public final RTextView nameText;

  public final ImageView previewImage;

  public final ImageView selectedFlag;

  public ActionTemplateItemBinding2(RadiusConstraintLayout rootView,
      RadiusImageView templateImage,
      LottieAnimationView loadingAnim, RRelativeLayout loadingContainer,
      RTextView nameText, ImageView previewImage,
      ImageView selectedFlag) {
    this.rootView = rootView;
    this.templateImage = templateImage;
    this.loadingAnim = loadingAnim;
    this.loadingContainer = loadingContainer;
    this.nameText = nameText;
    this.previewImage = previewImage;
    this.selectedFlag = selectedFlag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTemplateItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must give the root layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionTemplateItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params suited to parent before it
    // is added. The add, when asked for, happens just below.
    View root = inflater.inflate(R.layout.item_action_template_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTemplateItemBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup leaves the block early with id set to the missing view's id; only a full
    // run reaches the return.
    missingId: {
      id = R.id.templateImgIv;
      RadiusImageView templateImage = ViewFinder.findChildViewById(R.id.templateImgIv, rootView);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.templateLoadingAnim;
      LottieAnimationView loadingAnim = ViewFinder.findChildViewById(R.id.templateLoadingAnim, rootView);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.templateLoadingContainer;
      RRelativeLayout loadingContainer = ViewFinder.findChildViewById(R.id.templateLoadingContainer, rootView);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.templateNameTv;
      RTextView nameText = ViewFinder.findChildViewById(R.id.templateNameTv, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.templatePreviewIv;
      ImageView previewImage = ViewFinder.findChildViewById(R.id.templatePreviewIv, rootView);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.templateSelectedFlag;
      ImageView selectedFlag = ViewFinder.findChildViewById(R.id.templateSelectedFlag, rootView);
      if (selectedFlag == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; previewImage and selectedFlag are both
      // ImageView, so swapping them would still compile but would wire the wrong views.
      return new ActionTemplateItemBinding2((RadiusConstraintLayout) rootView, templateImage,
          loadingAnim, loadingContainer, nameText, previewImage, selectedFlag);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
