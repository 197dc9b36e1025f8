/*
 * Holds one log record read from JSON, with each field tied to its snake_case key by
 * SerializedName, and is Parcelable so it can be passed between components.
 */
package unnamed

import android.os.Parcelable
import annotations.Entity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All properties are private vars without defaults, so building one needs all eleven values, and
 * no value can be read from outside the class.
 */
@Entity
@Parcelize
data class BroadcastLogsEntity(
    @SerializedName("ai_my_words_id")
    private var aiMyWordsId: Int,
    @SerializedName("cover")
    private var cover: String,
    @SerializedName("cover_info")
    private var coverInfo: String,
    @SerializedName("created_at")
    private var createdAt: String,
    @SerializedName("id")
    private var id: Int,
    @SerializedName("source_video_url")
    private var sourceVideoUrl: String,
    @SerializedName("status")
    private var status: String,
    @SerializedName("task_id")
    private var taskId: String,
    @SerializedName("updated_at")
    private var updatedAt: String,
    @SerializedName("url")
    private var url: String,
    @SerializedName("user_id")
    private var userId: Int,
) : Parcelable
