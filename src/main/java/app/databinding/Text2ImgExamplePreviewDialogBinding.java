/*
 * Binds R.layout.dialog_text2img_example_preview to typed fields: a create button, an image view,
 * a reference-image RecyclerView inside a RadiusFrameLayout, a model-name label, name and
 * description texts, a CustomVideoViewNoControl and a background RView. inflate creates the tree
 * detached, adds it to a parent only on request, and hands the root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all were found. Otherwise it
 * throws a NullPointerException carrying the first missing view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeTextView;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomVideoViewNoControl;

import app.util2.ViewFinder;

/**
 * Fields are final and, once bind returns, each refers to a view that was found under the root it
 * was given.
 */
public final class Text2ImgExamplePreviewDialogBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RTextView text2ImgExamplePreviewBtnCreate;

  @NonNull
  public final RadiusImageView text2ImgExamplePreviewIvImg;

  /**
   * Held alongside text2ImgExamplePreviewRvRefImages, so the frame around the reference-image list
   * and the list itself can be reached independently.
   */
  @NonNull
  public final RadiusFrameLayout text2ImgExamplePreviewRflRefImages;

  @NonNull
  public final RecyclerView text2ImgExamplePreviewRvRefImages;

  @NonNull
  public final ShapeTextView text2ImgExamplePreviewTvAiModelName;

  @NonNull
  public final CckRTextView text2ImgExamplePreviewTvDesc;

  @NonNull
  public final CckRTextView text2ImgExamplePreviewTvName;

  /**
   * Stored with its concrete class so callers can use CustomVideoViewNoControl methods without
   * casting.
   */
  @NonNull
  public final CustomVideoViewNoControl text2ImgExamplePreviewVideoView;

  @NonNull
  public final RView text2ImgExamplePreviewViewBg;

  /**
   * Takes ten views as given without validation; only bind checks that each one exists.
   */
  public Text2ImgExamplePreviewDialogBinding(@NonNull RConstraintLayout rootView,
      @NonNull RTextView text2ImgExamplePreviewBtnCreate,
      @NonNull RadiusImageView text2ImgExamplePreviewIvImg,
      @NonNull RadiusFrameLayout text2ImgExamplePreviewRflRefImages,
      @NonNull RecyclerView text2ImgExamplePreviewRvRefImages,
      @NonNull ShapeTextView text2ImgExamplePreviewTvAiModelName,
      @NonNull CckRTextView text2ImgExamplePreviewTvDesc,
      @NonNull CckRTextView text2ImgExamplePreviewTvName,
      @NonNull CustomVideoViewNoControl text2ImgExamplePreviewVideoView,
      @NonNull RView text2ImgExamplePreviewViewBg) {
    this.rootView = rootView;
    this.text2ImgExamplePreviewBtnCreate = text2ImgExamplePreviewBtnCreate;
    this.text2ImgExamplePreviewIvImg = text2ImgExamplePreviewIvImg;
    this.text2ImgExamplePreviewRflRefImages = text2ImgExamplePreviewRflRefImages;
    this.text2ImgExamplePreviewRvRefImages = text2ImgExamplePreviewRvRefImages;
    this.text2ImgExamplePreviewTvAiModelName = text2ImgExamplePreviewTvAiModelName;
    this.text2ImgExamplePreviewTvDesc = text2ImgExamplePreviewTvDesc;
    this.text2ImgExamplePreviewTvName = text2ImgExamplePreviewTvName;
    this.text2ImgExamplePreviewVideoView = text2ImgExamplePreviewVideoView;
    this.text2ImgExamplePreviewViewBg = text2ImgExamplePreviewViewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Text2ImgExamplePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params, leaving placement
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Text2ImgExamplePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, comes back for bind; attaching is
    // done separately next.
    View root = inflater.inflate(R.layout.dialog_text2img_example_preview, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Text2ImgExamplePreviewDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups start with the create button and end with the background view; each sets id first so
    // a null result can break out with the right id. For example, if the create button is found
    // but the media container is not, the block exits with id set to
    // R.id.text2ImgExamplePreviewFlMediaContainer.
    missingId: {
      id = R.id.text2ImgExamplePreviewBtnCreate;
      RTextView text2ImgExamplePreviewBtnCreate = (RTextView) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewBtnCreate == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewFlMediaContainer;
      FrameLayout text2ImgExamplePreviewFlMediaContainer = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewFlMediaContainer == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewIvImg;
      RadiusImageView text2ImgExamplePreviewIvImg = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewIvImg == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewRflRefImages;
      RadiusFrameLayout text2ImgExamplePreviewRflRefImages = (RadiusFrameLayout) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewRflRefImages == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewRvRefImages;
      RecyclerView text2ImgExamplePreviewRvRefImages = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewRvRefImages == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewTvAiModelName;
      ShapeTextView text2ImgExamplePreviewTvAiModelName = (ShapeTextView) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewTvAiModelName == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewTvDesc;
      CckRTextView text2ImgExamplePreviewTvDesc = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewTvDesc == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewTvName;
      CckRTextView text2ImgExamplePreviewTvName = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewTvName == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewVideoView;
      CustomVideoViewNoControl text2ImgExamplePreviewVideoView = (CustomVideoViewNoControl) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewVideoView == null) {
        break missingId;
      }

      id = R.id.text2ImgExamplePreviewViewBg;
      RView text2ImgExamplePreviewViewBg = (RView) ViewFinder.findChildView(id, rootView);
      if (text2ImgExamplePreviewViewBg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast throws ClassCastException
      // if the root is not an RConstraintLayout.
      return new Text2ImgExamplePreviewDialogBinding((RConstraintLayout) rootView,
          text2ImgExamplePreviewBtnCreate, text2ImgExamplePreviewIvImg,
          text2ImgExamplePreviewRflRefImages, text2ImgExamplePreviewRvRefImages,
          text2ImgExamplePreviewTvAiModelName, text2ImgExamplePreviewTvDesc,
          text2ImgExamplePreviewTvName, text2ImgExamplePreviewVideoView, text2ImgExamplePreviewViewBg);
    }
    // id keeps the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
