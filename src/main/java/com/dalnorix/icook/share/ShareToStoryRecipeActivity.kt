package com.dalnorix.icook.share

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.sharestory.ShareRecipeClickListener
import com.dalnorix.icook.databinding.ActivityShareToStoryBinding

/**
 * A recipe's story: its cover as the background and a sticker with the cover and the recipe's name,
 * from the share sheet's arguments (`data`: `cover_url`, `title`, `share_to`). Share draws both to
 * files and hands them to the story app that `share_to` names; close leaves.
 */
class ShareToStoryRecipeActivity : AppCompatActivity() {

    lateinit var binding: ActivityShareToStoryBinding

    /** "fb_stories" or "ig", the sheet's channel. */
    var shareTo: String? = null

    val stickerName = "story_recipe_sticker"
    val backgroundName = "story_recipe_background"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareToStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = intent.getBundleExtra("data")
        shareTo = data?.getString("share_to")
        binding.imgStoryBackground.setImageURI(data?.getString("cover_url"))
        binding.imgStickerCover.setImageURI(data?.getString("cover_url"))
        binding.textStickerTitle.text = data?.getString("title")
        binding.btnClose.setOnClickListener(ShareRecipeClickListener(this, 0))
        binding.btnShare.setOnClickListener(ShareRecipeClickListener(this, 1))
    }
}
