/*
 * Binds the dialog_center_confirm_vertical layout for ConfirmCenterVerticalDialog, under the field
 * names the dialog uses: the header image, title and content texts, the top (confirm) and bottom
 * (cancel) buttons with the badge over the top one, the close button, the spacer above the
 * buttons and the button container (footer). bind throws a NullPointerException naming the first
 * id it cannot find.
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

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

/**
 * Binds the vertical confirm dialog without an id array: bind calls find once per constructor
 * argument. Java evaluates arguments left to right, so the id reported missing is the first absent
 * one in argument order. The root is private and is reached only through getRoot, which returns it
 * as an RConstraintLayout. Field names differ from the ids; for example, headerImage comes from
 * confirmIvTopBg and footer from confirmLlBtnContainer.
 */
public final class DialogCenterConfirmVerticalBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; getRoot is the only way to reach it.
   */
  private final RConstraintLayout rootView;

  public final ImageView headerImage;

  public final CckRTextView titleText;

  public final CckRTextView contentText;

  public final CckRTextView topText;

  public final ImageView topBadge;

  public final CckRTextView bottomText;

  public final ImageView closeButton;

  /**
   * Typed as plain View, so confirmBtnSpacer may be any view class.
   */
  public final View spacer;

  public final LinearLayout footer;

  private DialogCenterConfirmVerticalBinding(RConstraintLayout rootView, ImageView headerImage,
      CckRTextView titleText, CckRTextView contentText, CckRTextView topText, ImageView topBadge,
      CckRTextView bottomText, ImageView closeButton, View spacer, LinearLayout footer) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.contentText = contentText;
    this.topText = topText;
    this.topBadge = topBadge;
    this.bottomText = bottomText;
    this.closeButton = closeButton;
    this.spacer = spacer;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterConfirmVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts; parent
    // must be non-null when attaching.
    View root = inflater.inflate(R.layout.dialog_center_confirm_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterConfirmVerticalBinding bind(@NonNull View rootView) {
    // The root cast fails with ClassCastException if the layout's top element is not an
    // RConstraintLayout.
    return new DialogCenterConfirmVerticalBinding((RConstraintLayout) rootView,
        find(rootView, R.id.confirmIvTopBg), find(rootView, R.id.confirmTvTitle),
        find(rootView, R.id.confirmTvContent), find(rootView, R.id.confirmTvTop),
        find(rootView, R.id.confirmIvTopBadge), find(rootView, R.id.confirmTvBottom),
        find(rootView, R.id.confirmIvClose), find(rootView, R.id.confirmBtnSpacer),
        find(rootView, R.id.confirmLlBtnContainer));
  }

  /**
   * Returns the view typed as the receiving constructor parameter. The cast is unchecked, so a
   * class mismatch throws ClassCastException at the call site in bind.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // findViewById checks the root and its descendants and returns null when nothing matches.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
