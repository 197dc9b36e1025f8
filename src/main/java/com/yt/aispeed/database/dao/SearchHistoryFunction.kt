/*
 * Acts as a one-argument lambda whose kind picks the job: 0 runs SearchHistoryDao_Impl.executeSql
 * on the given connection with text, 1 logs the given Throwable tagged with text, and any other
 * kind combines text with a string argument.
 */
package com.yt.aispeed.database.dao

import androidx.sqlite.SQLiteConnection
import com.elvishew.xlog.XLog
import errors.ErrorMessageUtils

// 按 kind 分派到不同的处理逻辑
class SearchHistoryFunction(val text: String, val kind: Int) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> return SearchHistoryDao_Impl.executeSql(arg as SQLiteConnection, text)
      1 -> {
        val error = arg as Throwable
        val errorMessage = ErrorMessageUtils.getErrorMessage(error)
        XLog.e(text + "->HttpWrapper, fun:refreshUser(), errorMsg = $errorMessage", error)
        return Unit
      }
    }
    val value = arg as String
    val other = text
    // A blank argument yields the longer of the two strings; for example, text "ab" with arg " "
    // returns "ab".
    if (value.isBlank()) {
      return if (value.length < other.length) other else value
    }
    return other + value
  }
}
