/*
 * Turns socket error and info types into display strings, looking up translated labels through
 * LabelHelper wherever the type asks for localization.
 */
@file:JvmName("SocketUpdateModelKt")

package com.elredex.domain.model.socket

import labels.LabelHelper
import app.text.orDefault

suspend fun handleSocketError(type: SocketErrorType, labelHelper: LabelHelper):  String {
    return when (type) {
        is SocketErrorType.ErrorWithLocalization -> {
            // Code 42 gives the key mobile.mt_errors.error_42.
            val template = "mobile.mt_errors.error_${type.code}"
            labelHelper.translate(template).orDefault(type.message)
        }
        is SocketErrorType.ErrorWithoutLocalization -> {
            type.message
        }
        is SocketErrorType.OtherError -> ""
    }
}

suspend fun handleSocketInfo(type: SocketInfoType, labelHelper: LabelHelper) : String {
    return when (type) {
        is SocketInfoType.InfoWithoutLocalization -> {
            type.message
        }
        is SocketInfoType.InfoWithLocalization -> {
            // Unlike the error path, no default is applied here; the translated label is returned
            // as it is.
            labelHelper.translate(type.label)
        }
    }
}
