/*
 * Handles a delete tap on a work's details screen. It refuses while the activity's current work is
 * still being created. Otherwise it wraps the work's id in a one-element list and starts the view
 * model's delete coroutine in a scope taken from that view model. The activity's works field is
 * read twice, and both reads allow null.
 */
package com.yt.aispeed.feature.generated.works;

import android.view.View;


import com.yt.aispeed.data.entity.works.MyWorks;

import java.util.ArrayList;

import app.util.CommonUtils;


public final class DeleteWorkClickListener implements View.OnClickListener {

    public final MyWorksDetailsActivity activity;

    public DeleteWorkClickListener(MyWorksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyWorksDetailsActivity myWorksDetailsActivity = this.activity;
        MyWorks currentWork = myWorksDetailsActivity.works;
        // A work that is still being created gets a toast and the tap stops here; a null work
        // skips this check and goes on to deletion.
        if ((currentWork != null) && currentWork.isCreating()) {
            CommonUtils.showToast("作品还未完成升级,无法删除");
            return;
        }
        ArrayList arrayList = new ArrayList();
        MyWorks currentWork2 = myWorksDetailsActivity.works;
        // With a null work or a null id, the list holds one empty string. One element is always
        // added, so the isEmpty check below cannot be true on this path.
        String workIdText = "";
        if (currentWork2 != null) {
            Integer workId = currentWork2.getId();
            if (workId != null) {
                workIdText = String.valueOf(workId.intValue());
            }
        }
        arrayList.add(workIdText);
        MyWorksDetailsViewModel viewModel = myWorksDetailsActivity.getWorksDetailViewModel();
        if (arrayList.isEmpty()) {
            return;
        }
        viewModel.deleteMyWorks(arrayList);
    }
}
