/*
 * Lists the server response codes the app knows, each with a fixed message, and maps a raw code
 * back to its constant. Every constant overrides both IResponseCode getters with constant values.
 * ApiResponse.isSuccess compares against SUCCESS, and fromCode does the reverse lookup.
 */
package com.yt.aispeed.net.entity

/**
 * 响应码枚举
 */
enum class ResponseCodeEnum : IResponseCode {
    /**
     * Catch-all constant with code -1, a value no other constant here uses.
     */
    ERROR {
        override val code: Int
            get() = -1
        override val message: String
            get() = "未知错误"
    },
    /**
     * ERROR_9999 and ERROR_500000 carry the same message text under different codes, so the
     * message alone cannot tell them apart.
     */
    ERROR_9999 {
        override val code: Int
            get() = 9999

        override val message: String
            get() = "操作失败"
    },
    ERROR_10001 {
        override val code: Int
            get() = 10001

        override val message: String
            get() = "参数验证失败"
    },
    ERROR_10002 {
        override val code: Int
            get() = 10002

        override val message: String
            get() = "数据重复"
    },
    ERROR_10003 {
        override val code: Int
            get() = 10003

        override val message: String
            get() = "没有权限"
    },
    ERROR_10004 {
        override val code: Int
            get() = 10004
        override val message: String
            get() = "密码错误"
    },
    ERROR_200001 {
        override val code: Int
            get() = 200001
        override val message: String get() = "缺少必要的参数"
    },
    ERROR_200002 {
        override val code: Int get() = 200002
        override val message: String
            get() = "操作失败，请重试或联系客服"
    },
    ERROR_200003 {
        override val code: Int
            get() = 200003
        override val message: String
            get() = "信息有误，请重试"
    },
    ERROR_300001 {
        override val code: Int
            get() = 300001
        override val message: String get() = "已经登录"
    },
    ERROR_300002 {
        override val code: Int
            get() = 300002
        override val message: String
            get() = "未登录"
    },
    ERROR_400002 {
        override val code: Int
            get() = 400002

        override val message: String
            get() = "试用次数已用完"
    },
    ERROR_400003 {
        override val code: Int
            get() = 400003
        override val message: String
            get() = "金币不足"
    },
    ERROR_400004 {
        override val code: Int
            get() = 400004
        override val message: String
            get() = "有生成中的任务，请稍后再试"
    },
    ERROR_400005 {
        override val code: Int
            get() = 400005
        override val message: String
            get() = "功能暂未开发"
    },
    ERROR_400006 {
        override val code: Int
            get() = 400006
        override val message: String
            get() = "该功能需要会员"
    },
    ERROR_400007 {
        override val code: Int
            get() = 400007
        override val message: String
            get() = "时长传递有误"
    },
    ERROR_400008 {
        override val code: Int
            get() = 400008
        override val message: String
            get() = "错误的字数传输"
    },
    ERROR_400009 {
        override val code: Int
            get() = 400009
        override val message: String
            get() = "非会员不可用"
    },
    ERROR_400010 {
        override val code: Int
            get() = 400010
        override val message: String
            get() = "您的内容包含敏感信息"
    },
    ERROR_500000 {
        override val code: Int
            get() = 500000

        override val message: String
            get() = "操作失败"
    },
    /**
     * Token failures use code 2, a value that, unlike most constants here, does not appear in the
     * name.
     */
    ERROR_TOKEN {
        override val code: Int
            get() = 2
        override val message: String
            get() = "身份验证失败，请重新登录"
    },
    /**
     * Code 1 is the only value ApiResponse.isSuccess accepts; ApiResponse's default code 0 matches
     * no constant here.
     */
    SUCCESS {
        override val code: Int
            get() = 1

        override val message: String
            get() = "请求成功"
    };

    companion object {
        /**
         * 根据错误码查找对应的枚举值
         */
        fun fromCode(code: Int): ResponseCodeEnum? {
            // Scans the entries in declaration order. The codes are distinct, so at most one
            // constant can match. An unlisted code such as 0 or 404 returns null, which callers
            // must handle, while fromCode(2) returns ERROR_TOKEN.
            return entries.find { it.code == code }
        }
    }
}
