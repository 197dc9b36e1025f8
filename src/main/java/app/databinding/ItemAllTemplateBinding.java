/*
 * Binds one template list item and exposes its image and name text. inflate creates the item from
 * its layout and sends it through bind, which requires three IDs in order and throws an error
 * naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ItemAllTemplateBinding implements androidx.viewbinding.ViewBinding {
  public final RConstraintLayout rootView;

  public final RadiusImageView image;

  public final TextView nameTv;

  public ItemAllTemplateBinding(RConstraintLayout rootView,
      RadiusImageView image, TextView nameTv) {
    this.rootView = rootView;
    this.image = image;
    this.nameTv = nameTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemAllTemplateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemAllTemplateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemAllTemplateBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The image ID is taken from the com.lxj.xpopup library's R class instead of the app's R, so
      // the item layout must use that same identifier for its image view.
      id = com.lxj.xpopup.R.id.image;
      RadiusImageView image = ViewFinder.findChildViewById(com.lxj.xpopup.R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_change_left;
      RLinearLayout llChangeLeft = ViewFinder.findChildViewById(R.id.ll_change_left, rootView);
      if (llChangeLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTv = ViewFinder.findChildViewById(R.id.tv_name, rootView);
      if (nameTv == null) {
        break missingId;
      }

      // The item root must be an RConstraintLayout; otherwise this cast throws ClassCastException.
      return new ItemAllTemplateBinding((RConstraintLayout) rootView, image, nameTv);
    }
    // Example: if the name text is absent while the first two views exist, id is R.id.tv_name and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
