package com.dalnorix.icook.share

import app.sharestory.ShareRecipeClickListener

/** A recipe's story: its cover and the recipe's name, shared through [ShareRecipeClickListener]. */
class ShareToStoryRecipeActivity : ShareToStoryActivity() {

    override val stickerName = "story_recipe_sticker"
    override val backgroundName = "story_recipe_background"

    override fun clickListener(kind: Int) = ShareRecipeClickListener(this, kind)
}
