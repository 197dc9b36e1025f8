/*
 * Binds the single-choice album popup layout (photo_album_popup): title, close icon, the
 * partial-access tip with its text and manage button, and the album grid. bind throws naming the
 * first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.yt.aispeed.R;

/**
 * Instances normally come from bind, which checks every child first; the public constructor stores
 * whatever views it is given without looking anything up.
 */
public final class PhotoAlbumPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout partialAccessTip;

  @NonNull
  public final TextView partialAccessTipText;

  @NonNull
  public final TextView manageAccess;

  @NonNull
  public final RecyclerView albumList;

  public PhotoAlbumPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull ImageView closeIcon,
      @NonNull LinearLayout partialAccessTip,
      @NonNull TextView partialAccessTipText,
      @NonNull TextView manageAccess,
      @NonNull RecyclerView albumList) {
    this.rootView = rootView;
    this.title = title;
    this.closeIcon = closeIcon;
    this.partialAccessTip = partialAccessTip;
    this.partialAccessTipText = partialAccessTipText;
    this.manageAccess = manageAccess;
    this.albumList = albumList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoAlbumPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAlbumPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters because attachToRoot is false;
    // attachment is the separate step below.
    View root = inflater.inflate(R.layout.photo_album_popup, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAlbumPopupBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID just tried,
    // so the single throw below can name it; if title is present but close_icon is not, id is
    // R.id.close_icon when the block exits.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      // The tip row and its text are required like every other child; bind has no optional views,
      // so removing either from the layout makes bind throw.
      id = R.id.partial_access_tip;
      LinearLayout partialAccessTip = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (partialAccessTip == null) {
        break missingId;
      }

      id = R.id.partial_access_tip_text;
      TextView partialAccessTipText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (partialAccessTipText == null) {
        break missingId;
      }

      id = R.id.manage_access;
      TextView manageAccess = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (manageAccess == null) {
        break missingId;
      }

      id = R.id.album_list;
      RecyclerView albumList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (albumList == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root cast means bind must receive the
      // LinearLayout root of this layout.
      return new PhotoAlbumPopupBinding((LinearLayout) rootView, title, closeIcon, partialAccessTip, partialAccessTipText, manageAccess, albumList);
    }
    // getResourceName turns the failing ID into its full resource name, so the message is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
