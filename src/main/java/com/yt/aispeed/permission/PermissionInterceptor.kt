/*
 * The app's permission-request hook for XXPermissions requests. The XXPermissions stand-in has no
 * interceptor slot, so the request goes on unchanged and the system dialog is the only prompt.
 */
package com.yt.aispeed.permission

import com.hjq.permissions.XXPermissions

fun XXPermissions.withPermissionInterceptor(): XXPermissions = this
