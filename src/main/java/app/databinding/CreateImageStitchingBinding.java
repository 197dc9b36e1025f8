/*
 * Gives typed access to the views of the activity_create_image_stitching layout. inflate builds
 * the tree and hands the root to bind. bind checks eight child ids in a fixed order and fails on
 * the first one that is absent. When all are present, the root and six of the found views go to
 * the constructor and sit in final fields. getRoot returns the same root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.TwoImageEditorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class CreateImageStitchingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backIcon;

  public final FontWeightValueTextView createButton;

  public final TwoImageEditorView imageEditor;

  public final ImageView imageView;

  public final View titleBackground;

  public final FontWeightValueTextView rightTitle;

  public CreateImageStitchingBinding(ConstraintLayout rootView,
      ImageView backIcon, FontWeightValueTextView createButton,
      TwoImageEditorView imageEditor, ImageView imageView,
      View titleBackground, FontWeightValueTextView rightTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.createButton = createButton;
    this.imageEditor = imageEditor;
    this.imageView = imageView;
    this.titleBackground = titleBackground;
    this.rightTitle = rightTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateImageStitchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateImageStitchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params at this step. When attachToParent is true, the
    // root is added below, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_create_image_stitching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateImageStitchingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_iv;
      // If a view exists under this id but has another class, the cast throws ClassCastException
      // instead of the missing-view error.
      ImageView backIcon = (ImageView) ViewFinder.findView(id, rootView);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.btn_create;
      FontWeightValueTextView createButton = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.imageEditor;
      TwoImageEditorView imageEditor = (TwoImageEditorView) ViewFinder.findView(id, rootView);
      if (imageEditor == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.findView(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // imageView5 and the title checked next must exist for bind to return, even though the
      // constructor takes neither.
      id = R.id.imageView5;
      ImageView imageView3 = (ImageView) ViewFinder.findView(id, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      // The title id comes from the XPopup library's resources.
      id = com.lxj.xpopup.R.id.title;
      FontWeightValueTextView title = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // No cast is applied here, so any view class under title_bg passes this check.
      View titleBackground = ViewFinder.findView(id, rootView);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      FontWeightValueTextView rightTitle = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (rightTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Arguments follow the
      // constructor's parameter order, so a new field means editing both places.
      return new CreateImageStitchingBinding((ConstraintLayout) rootView, backIcon, createButton,
          imageEditor, imageView, titleBackground, rightTitle);
    }
    // This is reached only through a break. For example, if tv_right_title is the one view absent,
    // all seven earlier checks pass and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
