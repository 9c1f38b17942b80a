package com.dalnorix.icook

import android.content.Context
import com.evnovo.device.bean.CookerStatus

/**
 * Time-left row text of the cooker detail list (called as com.dalnorix.icook.getCookingTimeText, absent from the
 * tree): the status's cooking time in minutes, shown as h:mm.
 */
fun getCookingTimeText(status: CookerStatus, context: Context): String =
        String.format(context.resources.configuration.locale, "%d:%02d", status.cookTime / 60, status.cookTime % 60)
