/*
 * Declares a read-only view of a work record in which every property is a nullable val. Callers
 * must therefore null-check each field, and status-like values such as createStatus or isDelete
 * arrive as raw Int? rather than typed states.
 */
package com.yt.aispeed.data.entity.works

import com.yt.aispeed.data.entity.UserDubLogsEntity

interface IBaseMyWorks {

    val acsId: Int?
    val acsIdName: String?
    val aiWhetherVideoWatermarked: Int?
    val createEndTime: String?
    val createStartTime: String?
    val createStatus: Int?
    val createdAt: String?
    val dataParamStatus: Int?
    val dubbingId: Int?
    val failTime: String?
    val id: Int?
    val img: String?
    val musicId: Int?
    val myWorkClassifyType: Int?
    val pictureUrl: String?
    val templateType: Int?
    val text: String?
    val timbreId: Int?
    val title: String?
    val uid: Int?
    val updatedAt: String?
    val userDubLogs: UserDubLogsEntity?
    val videoSize: Int?
    val videoStyle: Int?
    val videoUrl: String?
    val watermarkVideoUrl: String?
    val wordCreateTaskId: Int?
    val isDelete: Int?
    val isShow: Int?
}
