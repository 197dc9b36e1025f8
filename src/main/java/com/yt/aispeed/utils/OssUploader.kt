/*
 * Uploads one local file to Aliyun OSS with the temporary credentials from the sts answer
 * (api/v1/aispeed/sts) and gives the uploaded object's public URL. The OSS endpoint is the app's
 * backend address (BuildConfig.BASE_URL); the object key is a random name under "aispeed/" with
 * the file's extension (callers pass a type, md5 or name as the second argument, which only
 * differs by caller, so it is not part of the key). Progress goes to the optional callback as
 * (uploaded bytes, total bytes). Objects go to <endpoint>/aispeed/<key> (path-style).
 */
package com.yt.aispeed.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.yt.aispeed.BuildConfig
import com.yt.aispeed.data.entity.AliOssEntity
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OssUploader {

    const val BUCKET = "aispeed"

    suspend fun upload(
        context: Context,
        type: String,
        filePath: String,
        aliOssEntity: AliOssEntity,
        progressCallback: ((Long, Long) -> Any?)? = null
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            val credentials = aliOssEntity.credentials
                ?: return@withContext Result.failure(IOException("sts 凭证为空"))
            val provider = OSSStsTokenCredentialProvider(
                credentials.accessKeyId.orEmpty(),
                credentials.accessKeySecret.orEmpty(),
                credentials.securityToken.orEmpty()
            )
            // Path-style addressing (host/bucket/key): the endpoint is a plain host, not OSS's domain.
            val configuration = ClientConfiguration().apply {
                isPathStyleAccessEnable = true
                setHttpDnsEnable(false)
            }
            val client = OSSClient(context.applicationContext, BuildConfig.BASE_URL.trimEnd('/'), provider, configuration)
            val key = objectKey(filePath)
            val request = PutObjectRequest(BUCKET, key, filePath)
            if (progressCallback != null) {
                request.setProgressCallback { _, uploaded, total -> progressCallback(uploaded, total) }
            }
            client.putObject(request)
            Result.success(client.presignPublicObjectURL(BUCKET, key))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Same as [upload]. */
    suspend fun uploadFile(
        context: Context,
        type: String,
        filePath: String,
        aliOssEntity: AliOssEntity,
        progressCallback: ((Long, Long) -> Any?)? = null
    ): Result<String> = upload(context, type, filePath, aliOssEntity, progressCallback)

    private fun objectKey(filePath: String): String {
        val ext = File(filePath).extension
        val name = UUID.randomUUID().toString().replace("-", "")
        return if (ext.isEmpty()) "aispeed/$name" else "aispeed/$name.$ext"
    }
}
