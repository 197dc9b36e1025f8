/*
 * Binds the photo_album_popup_multiple_choice layout, exposing its close icon, partial-access tip
 * container, album RecyclerView, manage-access and next buttons, and title. bind checks eight ids
 * in order and builds the binding only when all resolve. The views under ll and
 * tv_partial_access_tip must exist but are not kept by the binding. Any missing id ends in an
 * exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ViewFinder;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PhotoAlbumPopupBinding2 implements ViewBinding {
    public final RConstraintLayout rootView;

    public final ImageView ivClose;

    public final LinearLayout layoutPartialAccessTip;

    public final RecyclerView rvAlbumList;

    public final AppCompatTextView tvManageAccess;

    public final RTextView tvNext;

    public final AppCompatTextView tvTitle;

    public PhotoAlbumPopupBinding2(RConstraintLayout rootView, ImageView ivClose,
            LinearLayout layoutPartialAccessTip, RecyclerView rvAlbumList,
            AppCompatTextView tvManageAccess, RTextView tvNext, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutPartialAccessTip = layoutPartialAccessTip;
        this.rvAlbumList = rvAlbumList;
        this.tvManageAccess = tvManageAccess;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        // Returns the RConstraintLayout that bind received as its root.
        return rootView;
    }

    @NonNull
    public static PhotoAlbumPopupBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoAlbumPopupBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so parent only contributes LayoutParams. Attaching goes
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.photo_album_popup_multiple_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoAlbumPopupBinding2 bind(@NonNull View rootView) {
                int id;
// Each step stores its id first, so a break leaves id on the first view not found.
missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewFinder.find(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_partial_access_tip;
            LinearLayout layoutPartialAccessTip = (LinearLayout) ViewFinder.find(id, rootView);
            if (layoutPartialAccessTip == null) {
                break missingId;
            }

            // The LinearLayout with id ll is not stored, but its absence still makes bind fail
            // here.
            id = R.id.ll;
            LinearLayout ll = (LinearLayout) ViewFinder.find(id, rootView);
            if (ll == null) {
                break missingId;
            }

            id = R.id.rv_album_list;
            RecyclerView rvAlbumList = (RecyclerView) ViewFinder.find(id, rootView);
            if (rvAlbumList == null) {
                break missingId;
            }

            id = R.id.tv_manage_access;
            AppCompatTextView tvManageAccess = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (tvManageAccess == null) {
                break missingId;
            }

            id = R.id.tv_next;
            RTextView tvNext = (RTextView) ViewFinder.find(id, rootView);
            if (tvNext == null) {
                break missingId;
            }

            // tv_partial_access_tip is a text view that is only checked for presence. It is
            // separate from layout_partial_access_tip, the LinearLayout the binding keeps.
            id = R.id.tv_partial_access_tip;
            AppCompatTextView tvPartialAccessTip = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (tvPartialAccessTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to RConstraintLayout, so a root of another class throws
            // ClassCastException even if all children were found.
            return new PhotoAlbumPopupBinding2((RConstraintLayout) rootView, ivClose, layoutPartialAccessTip, rvAlbumList, tvManageAccess, tvNext, tvTitle);
        }
        // getResourceName turns the stored id into its package:type/entry name, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
