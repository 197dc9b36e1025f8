/*
 * Customise-avatar screen: the avatar templates as a grid with a large preview of the chosen one.
 * The bottom button creates the user's avatar from the chosen template (a VIP template needs VIP:
 * without it the VIP page opens instead) and returns the new avatar under
 * "extra_customize_result_user_ip_image" with RESULT_OK. The custom-entry tile opens the
 * customize-create sheet instead; the template saved there is created the same way when the sheet
 * is confirmed. Pull-to-refresh reloads the templates.
 */
package com.yt.aispeed.feature.pelravik

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.PelraVikCustomizeImageBinding
import app.session.AccountManager
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageTemplate
import com.yt.aispeed.feature.generated.trial.VipProductLauncher
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.pop.PelraVikCustomizeCreateDialog
import errors.ErrorMessageUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pelravik.ui.CustomizeTemplateAdapter

/**
 * Templates live in templateAdapter, and each item's isSelected holds the choice; loadTemplates
 * fills the grid, selectTemplate moves the choice and create turns it into the result handed back.
 */
class PelraVikCustomizeImageActivity : BaseActivity<PelraVikCustomizeImageBinding, SaleVideoBaseViewModel>() {

    companion object {
        /**
         * The route param goes under key_feature_route_param even when it is null.
         */
        @JvmStatic
        fun createIntent(context: Context, param: FeatureRouteParam? = null): Intent =
            Intent(context, PelraVikCustomizeImageActivity::class.java).putExtra("key_feature_route_param", param)

        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null) {
            ActivityUtils.startActivity(createIntent(context, param))
        }
    }

    val templateAdapter by lazy { CustomizeTemplateAdapter() }
    /**
     * This is the template request in flight; a new load cancels it so only the latest list is
     * applied.
     */
    var loadJob: Job? = null
    /**
     * This is set while an avatar is being created, and create ignores taps while it is active.
     */
    var createJob: Job? = null
    /**
     * The sheet is built once on first use and reused; back or a tap outside closes it.
     */
    val customizeCreateDialog by lazy {
        PelraVikCustomizeCreateDialog(this).apply {
            popupInfo = PopupInfo().apply { isDismissOnBackPressed = true; isDismissOnTouchOutside = true }
            // Confirm closes the sheet and creates from the template saved in it, bypassing the
            // grid's choice; with nothing saved, nothing is created.
            confirmListener = { _, dialog ->
                dialog.dismiss()
                dialog.savedTemplate?.let { create(it) }
            }
        }
    }

    override fun PelraVikCustomizeImageBinding.initView() {
        customizeTopBar.setLeftImageViewOnClickListener { finish() }
        customizeCategoryTabRv.visibility = View.GONE
        customizeTemplateRv.layoutManager = GridLayoutManager(this@PelraVikCustomizeImageActivity, 3)
        customizeTemplateRv.adapter = templateAdapter
        templateAdapter.setOnItemClickListener { _, _, position -> selectTemplate(position) }
        customizeTemplateRefreshLayout.setOnRefreshListener { loadTemplates() }
        customizeBottomButton.setOnClickListener { create() }
        // The screen starts with no preview, which also disables the create button until a
        // template is chosen.
        showPreview(null)
    }

    override fun initObserve() = Unit

    override fun initRequestData() = loadTemplates()

    fun loadTemplates() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val result = PelraVikRepository.requestIpImageTemplates()
            mBinding.customizeTemplateRefreshLayout.finishRefresh()
            result.onSuccess { list ->
                // Custom-made avatars start from the custom-entry tile, which opens the create
                // dialog, so the first ordinary template is the one selected at first.
                val templates = list
                // If every item is a custom entry, first is null and the preview stays empty with
                // the button disabled.
                val first = templates.firstOrNull { !it.isCustomEntry }
                // The template is flagged before submitList so the first bind already draws it
                // selected.
                first?.isSelected = true
                templateAdapter.submitList(templates)
                mBinding.customizeEmptyView.visibility = if (templates.isEmpty()) View.VISIBLE else View.GONE
                showPreview(first)
            }.onFailure {
                // A failed load shows the empty view even if an earlier list is still in the grid.
                mBinding.customizeEmptyView.visibility = View.VISIBLE
                CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
            }
        }
    }

    fun selectTemplate(position: Int) {
        val picked = templateAdapter.getItem(position) as PelraVikIpImageTemplate? ?: return
        // The custom-entry tile never becomes the selection; it only feeds the create sheet.
        if (picked.isCustomEntry) {
            customizeCreateDialog.template = picked
            customizeCreateDialog.show()
            return
        }
        // The comparison is by identity, so exactly the tapped item ends up selected; for example,
        // with the first tile selected, tapping the third clears the first and flags the third.
        templateAdapter.items.forEach { (it as PelraVikIpImageTemplate).isSelected = it === picked }
        templateAdapter.notifyDataSetChanged()
        showPreview(picked)
    }

    private fun showPreview(template: PelraVikIpImageTemplate?) {
        // With no template, the hint asks the user to choose one and the button is disabled.
        mBinding.customizePreviewHintTv.text = template?.name ?: "选择一个形象模板"
        mBinding.customizeBottomButton.isEnabled = template != null
        Glide.with(mBinding.customizePreviewImage)
            .load(template?.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(mBinding.customizePreviewImage)
    }

    /** Creates the avatar from the chosen (or the custom-made) template and hands it back to the opener. */
    fun create(chosen: PelraVikIpImageTemplate? = templateAdapter.selectedTemplate()) {
        val template = chosen ?: run {
            CommonUtils.showToast("请先选择一个形象模板")
            return
        }
        // A VIP template without VIP opens the VIP page and stops, and nothing retries after the
        // user returns.
        if (template.isVip && !AccountManager.isVip()) {
            VipProductLauncher.startVipProduct(this)
            return
        }
        // A tap while a creation runs is dropped, so repeated taps do not start parallel requests.
        if (createJob?.isActive == true) return
        createJob = lifecycleScope.launch {
            showLoading("形象创建中")
            val result = PelraVikRepository.createUserIpImage(template)
            // The loading dialog closes before the result is handled, on success and on failure
            // alike.
            dismissLoading()
            // The new avatar goes back under the direction page's extra key with RESULT_OK, and
            // then the screen closes.
            result.onSuccess { image ->
                setResult(Activity.RESULT_OK, Intent().putExtra(PelraVikDirectionActivity.EXTRA_CUSTOMIZE_RESULT_USER_IP_IMAGE, image))
                finish()
            }.onFailure {
                // A blank error message falls back to a generic creation-failed text.
                CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it).ifBlank { "形象创建失败，请稍后重试" })
            }
        }
    }
}
