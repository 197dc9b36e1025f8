/*
 * Gives typed access to the RConstraintLayout root of the dialog_ai_star_user_ip_list layout and
 * four required children. inflate creates the layout and passes its root to bind. bind resolves
 * each child through ViewFinder, throws with the resource name of the first missing one, and
 * otherwise hands all views to the constructor to store.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonLoadingView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class DialogPelraVikUserIpListBinding implements ViewBinding {
   @NonNull
   public final RConstraintLayout rootView;

   @NonNull
   public final LinearLayout addContainer;

   @NonNull
   public final View dividingLine;

   @NonNull
   public final RecyclerView ipListRv;

   @NonNull
   public final CommonLoadingView loadingView;

   public DialogPelraVikUserIpListBinding(@NonNull RConstraintLayout rootView,
       @NonNull LinearLayout addContainer, @NonNull View dividingLine,
       @NonNull RecyclerView ipListRv, @NonNull CommonLoadingView loadingView) {
      this.rootView = rootView;
      this.addContainer = addContainer;
      this.dividingLine = dividingLine;
      this.ipListRv = ipListRv;
      this.loadingView = loadingView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogPelraVikUserIpListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogPelraVikUserIpListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Attachment is never delegated to the inflater; parent only supplies LayoutParams for the
      // root. parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      View root = inflater.inflate(R.layout.dialog_ai_star_user_ip_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DialogPelraVikUserIpListBinding bind(@NonNull View rootView) {
      // Every required child is looked up in turn; the first missing one is reported by its ID.
      int id;
      // Children are checked in alphabetical order of ID name, so with several missing the
      // exception names the earliest in that order.
      missingId: {
        id = R.id.userIpAddContainer;
        LinearLayout addContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (addContainer == null) {
          break missingId;
        }

        id = R.id.userIpDividingLine;
        // There is no cast because the field is a plain View, so a view of any class at this ID is
        // accepted; only its absence fails.
        View dividingLine = ViewFinder.findChildViewById(id, rootView);
        if (dividingLine == null) {
          break missingId;
        }

        id = R.id.userIpListRv;
        RecyclerView ipListRv = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
        if (ipListRv == null) {
          break missingId;
        }

        id = R.id.userIpLoadingView;
        CommonLoadingView loadingView = (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
        if (loadingView == null) {
          break missingId;
        }

        // The root cast happens last, so a root that is not an RConstraintLayout throws
        // ClassCastException only after all four children were found.
        return new DialogPelraVikUserIpListBinding((RConstraintLayout) rootView, addContainer,
            dividingLine, ipListRv, loadingView);
      }
      // id holds the ID of the lookup that returned null, for example userIpListRv when the list
      // is missing, and its full resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
