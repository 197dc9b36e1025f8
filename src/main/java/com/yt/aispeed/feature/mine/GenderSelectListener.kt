/*
 * Handles the gender popup's result. With flag 1, a response other than 0 or -1 closes the popup
 * and then passes the value to the view model's updateGender. A response of 0 or -1 keeps the
 * popup open with a toast, and any other flag only dismisses it.
 */
package com.yt.aispeed.feature.mine

import android.view.View
import com.yt.aispeed.pop.ChangeGenderPopup
import app.util.CommonUtils

class GenderSelectListener(
    private val popup: ChangeGenderPopup,
    private val activity: AccountManagementActivity
) : (View, Int, Int) -> Unit {
    override fun invoke(view: View, response: Int, flag: Int) {
        AccountManagementActivity.run {
            popup.run {
                if (flag == 1) {
                    if (response != 0 && -1 != response) {
                        // dismissWith runs the update only after the popup has closed.
                        dismissWith {
                            this@GenderSelectListener.activity.run {
                                viewModel.updateUserInfo(sex = response)
                            }
                        }
                    } else {
                        CommonUtils.showToast("您还未选择性别")
                    }
                } else {
                    dismiss()
                }
            }
        }
    }
}
