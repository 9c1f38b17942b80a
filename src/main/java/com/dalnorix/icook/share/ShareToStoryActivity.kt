package com.dalnorix.icook.share

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalnorix.icook.databinding.ActivityShareToStoryBinding

/**
 * A story screen: the share's cover as the background and a sticker with the cover and the recipe's name,
 * from the share sheet's arguments (`data`: `cover_url`, `title`, `share_to`). Share draws both to files and
 * hands them to the story app that `share_to` names; close leaves. Each screen's click handler does both.
 */
abstract class ShareToStoryActivity : AppCompatActivity() {

    lateinit var binding: ActivityShareToStoryBinding

    /** "fb_stories" or "ig", the sheet's channel. */
    var shareTo: String? = null

    abstract val stickerName: String
    abstract val backgroundName: String

    /** The screen's click handler of the given kind: 0 closes, 1 shares. */
    abstract fun clickListener(kind: Int): View.OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareToStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = intent.getBundleExtra("data")
        shareTo = data?.getString("share_to")
        binding.imgStoryBackground.setImageURI(data?.getString("cover_url"))
        binding.imgStickerCover.setImageURI(data?.getString("cover_url"))
        binding.textStickerTitle.text = data?.getString("title")
        binding.btnClose.setOnClickListener(clickListener(0))
        binding.btnShare.setOnClickListener(clickListener(1))
    }
}
