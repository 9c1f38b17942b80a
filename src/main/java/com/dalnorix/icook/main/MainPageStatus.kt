package com.dalnorix.icook.main

/**
 * What a page of the main screen reports to [MainVM]: a back press on the tab at [PressBackCurrentByTab.tabIndex]
 * (its index in [tabs], -1 when the page is no tab).
 */
sealed class MainPageStatus {
    data class PressBackCurrentByTab(val tabIndex: Int) : MainPageStatus()
}
