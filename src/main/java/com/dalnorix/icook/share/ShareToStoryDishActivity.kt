package com.dalnorix.icook.share

import app.sharestory.ShareDishClickListener

/** A dish's story: its photo and the recipe's name, shared through [ShareDishClickListener]. */
class ShareToStoryDishActivity : ShareToStoryActivity() {

    override val stickerName = "story_dish_sticker"
    override val backgroundName = "story_dish_background"

    override fun clickListener(kind: Int) = ShareDishClickListener(this, kind)
}
