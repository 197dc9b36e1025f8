/*
 * Binds the parts of the common title bar layout (R.layout.common_layout_title_bar, a merge layout
 * that CommonTitleBar inflates into itself) into typed final references. bind takes the bar after
 * the merge and resolves every id; it throws with the id's resource name when one is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Every reference is resolved once in bind and never reassigned. The root is kept as a plain View
 * without a cast, so bind accepts whatever view the title bar content was merged into.
 */
public final class TitleBarBinding implements ViewBinding {
  private final View rootView;

  public final ImageView leftImage;
  public final TextView leftText;
  public final LinearLayout titleContainer;
  public final ImageView centerImage;
  public final TextView titleText;
  public final ImageView dropdownArrow;
  public final ImageView rightImage;
  public final TextView rightText;
  public final View divider;

  /**
   * It is private, so an instance exists only after bind has found all nine child views.
   */
  private TitleBarBinding(View rootView, ImageView leftImage, TextView leftText,
      LinearLayout titleContainer, ImageView centerImage, TextView titleText,
      ImageView dropdownArrow, ImageView rightImage, TextView rightText, View divider) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftText = leftText;
    this.titleContainer = titleContainer;
    this.centerImage = centerImage;
    this.titleText = titleText;
    this.dropdownArrow = dropdownArrow;
    this.rightImage = rightImage;
    this.rightText = rightText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in a fixed order, from left image through divider, each nested inside the
   * previous non-null check. The first missing id therefore stops the chain, and the ids after it
   * are never searched.
   */
  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, so it names the view that failed. For example, if
    // left_image and left_text resolve but title_container is null, id is R.id.title_container at
    // the throw.
    int id = R.id.left_image;
    ImageView leftImage = ViewFinder.findChildViewById(id, rootView);
    if (leftImage != null) {
      id = R.id.left_text;
      TextView leftText = ViewFinder.findChildViewById(id, rootView);
      if (leftText != null) {
        id = R.id.title_container;
        LinearLayout titleContainer = ViewFinder.findChildViewById(id, rootView);
        if (titleContainer != null) {
          id = R.id.center_image;
          ImageView centerImage = ViewFinder.findChildViewById(id, rootView);
          if (centerImage != null) {
            id = R.id.title_text;
            TextView titleText = ViewFinder.findChildViewById(id, rootView);
            if (titleText != null) {
              id = R.id.dropdown_arrow;
              ImageView dropdownArrow = ViewFinder.findChildViewById(id, rootView);
              if (dropdownArrow != null) {
                id = R.id.right_image;
                ImageView rightImage = ViewFinder.findChildViewById(id, rootView);
                if (rightImage != null) {
                  id = R.id.right_text;
                  TextView rightText = ViewFinder.findChildViewById(id, rootView);
                  if (rightText != null) {
                    id = R.id.divider;
                    // The divider is taken as a plain View, so any view class carrying this id
                    // satisfies it.
                    View divider = ViewFinder.findChildViewById(id, rootView);
                    if (divider != null) {
                      // This line is reached only when all nine lookups returned non-null views.
                      return new TitleBarBinding(rootView, leftImage, leftText, titleContainer,
                          centerImage, titleText, dropdownArrow, rightImage, rightText, divider);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName yields the qualified package:type/entry form, which makes the message name
    // exactly which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
