/*
 * Wraps an already inflated user header view, resolving its avatar, description, name and work
 * count children by id into typed fields. There are no inflate methods, so the caller always
 * supplies the view. bind either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

public final class UserIpHeaderBinding2 implements ViewBinding {
    /**
     * Kept as a plain View with no cast, so bind accepts a root of any view type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RadiusImageView avatar;

    @NonNull
    public final CckRTextView desc;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final CckRTextView workCount;

    /**
     * Assigns the views as given with no checks; bind is what guarantees they were all found.
     */
    public UserIpHeaderBinding2(@NonNull View rootView, @NonNull RadiusImageView avatar,
                                @NonNull CckRTextView desc, @NonNull AppCompatTextView name,
                                @NonNull CckRTextView workCount) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.desc = desc;
        this.name = name;
        this.workCount = workCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserIpHeaderBinding2 bind(@NonNull View rootView) {
        // Every listed child is required; the first missing one is reported by its id.
        int id;
        // id is reassigned before every lookup so the failure path reports the right view. For
        // example, a missing name view breaks with id = R.id.userIpHeaderNameTv, after the avatar
        // and description were already found.
        missingId: {
            id = R.id.userIpHeaderAvatarIv;
            RadiusImageView userIpHeaderAvatarIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
            if (userIpHeaderAvatarIv == null) {
                break missingId;
            }

            id = R.id.userIpHeaderDescTv;
            CckRTextView userIpHeaderDescTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (userIpHeaderDescTv == null) {
                break missingId;
            }

            id = R.id.userIpHeaderNameTv;
            AppCompatTextView userIpHeaderNameTv = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (userIpHeaderNameTv == null) {
                break missingId;
            }

            id = R.id.userIpHeaderWorkCountTv;
            CckRTextView userIpHeaderWorkCountTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (userIpHeaderWorkCountTv == null) {
                break missingId;
            }

            return new UserIpHeaderBinding2(rootView, userIpHeaderAvatarIv, userIpHeaderDescTv,
                    userIpHeaderNameTv, userIpHeaderWorkCountTv);
        }
        // Builds the message from the resource name of the id that failed, so the log shows the
        // view's id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
