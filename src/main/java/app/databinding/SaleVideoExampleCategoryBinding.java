/*
 * Wraps a layout whose root is itself the category text view, so there are no children to look up.
 * inflate builds the layout and hands the root to bind, which checks it and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SaleVideoExampleCategoryBinding implements ViewBinding {
  public final CckRTextView rootView;

  public final CckRTextView categoryText;

  public SaleVideoExampleCategoryBinding(CckRTextView rootView,
      CckRTextView categoryText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleVideoExampleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleVideoExampleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sale_video_example_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleVideoExampleCategoryBinding bind(@NonNull View rootView) {
    // A null root is the only case reported here; a root of any other type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CckRTextView categoryText = (CckRTextView) rootView;

    // Both fields hold the same view.
    return new SaleVideoExampleCategoryBinding(categoryText, categoryText);
  }
}
