/*
 * Wraps the item_ai_star_sale_video_setting_model layout so callers get its root and two text
 * views as typed fields instead of repeated lookups. Callers either call inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already have. bind is the one place
 * that checks the tree and builds the object. Fields are final and set once, so an instance always
 * refers to one tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

/** @noinspection ALL*/
public final class ItemPelraVikSaleVideoSettingModelBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final CckRTextView tvName;

  public ItemPelraVikSaleVideoSettingModelBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull CckRTextView tvName) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelraVikSaleVideoSettingModelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's XML
    // layout attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelraVikSaleVideoSettingModelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_star_sale_video_setting_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelraVikSaleVideoSettingModelBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return to one error path, with id
    // still holding the id that failed; e.g. if tvDesc is found but tvName is not, the message
    // names the tvName id.
    missingId: {
      id = R.id.pelraVikSaleVideoSettingModelTvDesc;
      TextView tvDesc = ViewFinder.findView(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.pelraVikSaleVideoSettingModelTvName;
      CckRTextView tvName = ViewFinder.findView(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RadiusConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ItemPelraVikSaleVideoSettingModelBinding((RadiusConstraintLayout) rootView,
          tvDesc, tvName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
