/*
 * Complaint and report page, opened from the account page's feedback row and from the report
 * actions of examples and works. It loads the report types (no-login/get-report-types) into a
 * single-choice list, lets the user describe the problem, add up to two images from the album
 * (ActivityAction mode 2 opens it; each is uploaded to OSS as soon as it is picked, see
 * ImagesSelectedCallback and PreviewEventListener) and leave a contact number, and posts it all
 * as one ComplaintAndReport to user/complain-report. A type and a description are required;
 * submitting waits for the image uploads. A successful answer closes the page.
 */
package com.yt.aispeed.feature.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ComplaintAndReportBinding
import app.session.AccountManager
import app.ui2.setDebouncedClickListener
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.drasalio.android.base.mvvm.vm.SimpleViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.elvishew.xlog.XLog
import com.hjq.gson.factory.GsonFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.ComplaintAndReport
import com.yt.aispeed.data.entity.FileBeans
import com.yt.aispeed.data.entity.LocalImgInfo
import com.yt.aispeed.data.entity.ReportTypeEntity
import com.yt.aispeed.data.entity.TypeListEntity
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.yt.aispeed.utils.OssUploader
import errors.ErrorMessageUtils
import imageengine.GlideImageEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import rxhttp.toAwait

/**
 * Keeps two adapters and one upload job in step: the type list holds ReportTypeEntity rows, and
 * the image grid holds LocalImgInfo tiles whose uploadState and uploadData are filled in by
 * startUploadImages. submit reads both adapters and only posts once every picked tile reports
 * SUCCESS. An upload state change is written onto the tile object itself and then redrawn by
 * looking that object up again, so the grid may change while an upload runs. Loading and
 * submitting both run in lifecycleScope, so they stop when the page is destroyed.
 */
class ComplaintAndReportActivity : BaseActivity<ComplaintAndReportBinding, SimpleViewModel>() {

    /** The picked images plus, while fewer than two are picked, the add-image slot at the end. */
    @JvmField
    var imageAdapter: ReportImageAdapter? = null

    /** The running upload of the picked images; a new pick cancels it and starts another. */
    @JvmField
    var uploadJob: Job? = null

    /**
     * Created with the activity, so initRequestData can fill it and submit can read its items even
     * before any type has loaded, when submit sees no selected type.
     */
    private val typeAdapter = ReportTypeAdapter()

    companion object {
        @JvmStatic
        fun startComplaintAndReport(context: Context) {
            ActivityUtils.startActivity(Intent(context, ComplaintAndReportActivity::class.java))
        }
    }

    override fun ComplaintAndReportBinding.initView() {
        titleBar.setTitleText("投诉与举报")
        titleBar.setLeftImageViewOnClickListener(FinishClickListener(this@ComplaintAndReportActivity, 0))
        list.layoutManager = LinearLayoutManager(this@ComplaintAndReportActivity)
        list.adapter = typeAdapter
        // Single choice: only the tapped type stays selected.
        typeAdapter.setOnItemClickListener(com.google.android.datatransport.runtime.v_2(19))
        val images = ReportImageAdapter()
        // The grid starts with one entry that has no media; the upload and submit filters skip
        // such entries, so this tile is never uploaded or sent.
        images.submitList(mutableListOf<Any>(LocalImgInfo(null, true)))
        images.addOnItemChildClickListener(R.id.iv_add) { _, _, _ -> ActivityAction(this@ComplaintAndReportActivity, 2).invoke() }
        images.addOnItemChildClickListener(R.id.iv_pic) { _, _, position -> previewImage(position) }
        // Deleting from the grid goes through the same listener as deleting from the preview
        // screen, so both paths remove images the same way.
        images.addOnItemChildClickListener(R.id.iv_del) { _, _, position -> PreviewEventListener(this@ComplaintAndReportActivity).onPreviewDelete(position) }
        secondList.layoutManager = GridLayoutManager(this@ComplaintAndReportActivity, 3)
        secondList.adapter = images
        imageAdapter = images
        // Fills in the phone field from the account only when a non-empty mobile is stored;
        // otherwise the user types it, and it may be sent empty.
        AccountManager.getAccount()?.mobile?.takeIf { it.isNotEmpty() }?.let { phoneInput.setText(it) }
        evaluateButton.setDebouncedClickListener { submit() }
    }

    override fun initObserve() = Unit

    override fun initRequestData() {
        lifecycleScope.launch {
            // Each type arrives as an (index, name) pair and becomes a ReportTypeEntity that
            // starts unselected, so nothing is chosen until the user taps a row; on failure the
            // list stays empty and submit asks for a type.
            RxHttp.get("/api/v1/no-login/get-report-types")
                .toAwaitResponse<TypeListEntity>()
                .flowOn(Dispatchers.IO)
                .awaitResult { types ->
                    val items = types.userComplainReportTypesList.orEmpty().map { (index, name) -> ReportTypeEntity(name, false, index) }
                    typeAdapter.submitList(items)
                }
                .onFailure { CommonUtils.showToast(ErrorMessageUtils.getMessage(it)) }
        }
    }

    private fun previewImage(position: Int) {
        // Entries without media are dropped, and the add slot sits last, so a tapped image's grid
        // position matches its index in medias; with items [img, slot], tapping position 0
        // previews medias[0].
        val medias = ArrayList(imageAdapter?.items.orEmpty().mapNotNull { (it as LocalImgInfo).localMedia })
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideImageEngine())
            .isHidePreviewDownload(true)
            .setExternalPreviewEventListener(PreviewEventListener(this))
            .startActivityPreview(position, true, medias)
    }

    /** Uploads every picked image not yet uploaded, showing each one's state on its tile. */
    fun startUploadImages(): Job = lifecycleScope.launch {
        // Returns before initView has created the grid.
        val adapter = imageAdapter ?: return@launch
        // Anything not yet SUCCESS is picked again, both FAILED and UPLOADING tiles, so a later
        // run retries earlier failures.
        val pending = adapter.items.map { it as LocalImgInfo }
            .filter { !it.isAddImage && it.localMedia != null && it.uploadState != LocalImgInfo.UploadState.SUCCESS }
        if (pending.isEmpty()) return@launch
        // Marks every tile UPLOADING before the token request, so a submit during that request
        // gets the "uploading" toast rather than a post without images.
        pending.forEach { setUploadState(it, LocalImgInfo.UploadState.UPLOADING) }
        // Asks for one STS credential for the whole batch; a failed request is logged and becomes
        // null.
        val sts = RxHttp.get("/api/v1/aispeed/sts").addQuery("type", "1")
            .toAwaitResponse<AliOssEntity>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onFailure { XLog.e("ComplaintAndReport sts: ${ErrorMessageUtils.getErrorMsg(it)}") }
            .getOrNull()
        for (info in pending) {
            // Without a credential, each pending tile is set to FAILED, and submit then asks the
            // user to pick again.
            if (sts == null) {
                setUploadState(info, LocalImgInfo.UploadState.FAILED)
                continue
            }
            val path = info.localMedia!!.availablePath
            // A content URI is copied to a file through UriUtils and a plain path is opened
            // directly, both off the main thread.
            val file = withContext(Dispatchers.IO) {
                if (PictureMimeType.isContent(path)) UriUtils.uri2File(Uri.parse(path)) else FileUtils.getFileByPath(path)
            }
            // An unknown extension is passed on as an empty string, and the returned URL is stored
            // on the tile.
            OssUploader.upload(this@ComplaintAndReportActivity, FileUtils.getFileExtension(file) ?: "", file.path, sts)
                .onSuccess { url ->
                    info.uploadData = FileBeans(url)
                    setUploadState(info, LocalImgInfo.UploadState.SUCCESS)
                }
                .onFailure {
                    XLog.e("ComplaintAndReport upload: ${it.message}")
                    setUploadState(info, LocalImgInfo.UploadState.FAILED)
                }
        }
    }

    /**
     * The state is stored even when the tile has left the grid; it is found by identity, not
     * equality, and a missing tile (index -1) is not redrawn.
     */
    private fun setUploadState(info: LocalImgInfo, state: LocalImgInfo.UploadState) {
        info.uploadState = state
        val adapter = imageAdapter ?: return
        val position = adapter.items.indexOfFirst { it === info }
        if (position >= 0) adapter.notifyItemChanged(position)
    }

    private fun submit() {
        val binding = mBinding
        // The first selected type is taken; with the single-choice click handler there is at most
        // one.
        val type = typeAdapter.items.map { it as ReportTypeEntity }.firstOrNull { it.selected }
        val describe = binding.contentInput.text?.toString()?.trim().orEmpty()
        val images = imageAdapter?.items.orEmpty().map { it as LocalImgInfo }.filter { !it.isAddImage && it.localMedia != null }
        when {
            // Checks run in order and stop at the first problem: type, then description, then
            // uploads still running, then any failed upload; one FAILED image with everything else
            // filled in gives the last toast.
            type == null -> return CommonUtils.showToast("请选择举报类型")
            describe.isEmpty() -> return CommonUtils.showToast("请输入投诉内容")
            images.any { it.uploadState == LocalImgInfo.UploadState.UPLOADING } -> return CommonUtils.showToast("图片上传中，请稍后")
            images.any { it.uploadState != LocalImgInfo.UploadState.SUCCESS } -> return CommonUtils.showToast("图片上传失败，请重新选择")
        }
        // The image list is sent as null rather than empty when no image was added.
        val report = ComplaintAndReport(
            binding.phoneInput.text?.toString()?.trim().orEmpty(),
            describe,
            listOf(type!!.index.toInt()),
            images.mapNotNull { it.uploadData?.url }.ifEmpty { null }
        )
        lifecycleScope.launch {
            RxHttp.postJson("/api/v1/user/complain-report")
                .addAll(GsonFactory.getSingletonGson().toJsonTree(report).asJsonObject)
                .toAwait<ApiResponse<Any>>()
                .flowOn(Dispatchers.IO)
                .onStart { showLoading(null) }
                .awaitResult { response ->
                    dismissLoading()
                    // On a server refusal the page stays open with the form intact, and the
                    // server's message is shown only when it sends one.
                    if (response.isSuccess) {
                        CommonUtils.showToast("提交成功")
                        finish()
                    } else {
                        response.msg?.let { CommonUtils.showToast(it) }
                    }
                }
                .onFailure {
                    // Loading is dismissed on both paths, so a network error does not leave the
                    // spinner up.
                    dismissLoading()
                    CommonUtils.showToast(ErrorMessageUtils.getMessage(it))
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any image upload still running once the page is gone.
        uploadJob?.cancel()
    }
}
