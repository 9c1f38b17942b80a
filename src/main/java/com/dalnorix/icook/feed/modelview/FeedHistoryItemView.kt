/*
 * Recipe or list card view whose plain fields are filled by FeedHistoryItemViewModel_.bind and
 * then read back by its handlePostBind to render the card. After inflation it looks up each child
 * the card layout must contain and builds a binding from twelve of them, failing fast if any is
 * absent. Koin is resolved from the global context, and the item click is set on the card root
 * itself.
 */
package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelFeedHistoryItemBinding
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class FeedHistoryItemView : ConstraintLayout, KoinComponent {
    lateinit var binding: ModelFeedHistoryItemBinding

    /**
     * Display values copied from the model; they have no effect until handlePostBind reads them.
     */
    var cover: String? = null
    var authorAvatar: String? = null
    var authorName: String? = null
    var title: String? = null
    var description: String? = null
    /**
     * Counts start at 0, but bind overwrites them with the model's values, which may be null;
     * rendering then shows null as 0.
     */
    var listCount: Int? = 0
    var favoriteCount: Int? = 0
    var commentCount: Int? = 0
    var dishCount: Int? = 0
    /**
     * Reading type before bind has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

    /**
     * Supplies the application-wide Koin instance for KoinComponent lookups.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Id of the view being looked up, reported if it is missing
        var id = R.id.barrier
        // Each step stores the id it is about to look up, then leaves the block at the first
        // missing view, so id names the failing child when the code below runs.
        run {
            // The barrier, item info layout and shadow only have to exist; they are not passed to
            // the binding.
            if (ViewBindings.findChildViewById<Barrier>(this, R.id.barrier) == null) return@run
            id = R.id.container_for_cover_list
            val containerForCoverList = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.container_for_cover_list) ?: return@run
            id = R.id.image_author
            val imageAuthor = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_author) ?: return@run
            id = R.id.image_cover
            val imageCover = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_cover) ?: return@run
            id = R.id.img_cover_list
            val imgCoverList = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.img_cover_list) ?: return@run
            id = R.id.layout_item_info
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_item_info) == null) return@run
            id = R.id.layout_metadata
            val layoutMetadata = ViewBindings.findChildViewById<FlexboxLayout>(this, R.id.layout_metadata) ?: return@run
            id = R.id.shadow
            if (ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.shadow) == null) return@run
            id = R.id.text_author_name
            val textAuthorName = ViewBindings.findChildViewById<TextView>(this, R.id.text_author_name) ?: return@run
            id = R.id.text_description
            val textDescription = ViewBindings.findChildViewById<TextView>(this, R.id.text_description) ?: return@run
            id = R.id.text_list_count
            val textListCount = ViewBindings.findChildViewById<TextView>(this, R.id.text_list_count) ?: return@run
            id = R.id.text_metadata_comment
            val textMetadataComment = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_metadata_comment) ?: return@run
            id = R.id.text_metadata_dish
            val textMetadataDish = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_metadata_dish) ?: return@run
            id = R.id.text_metadata_favorite
            val textMetadataFavorite = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_metadata_favorite) ?: return@run
            id = R.id.text_title
            val textTitle = ViewBindings.findChildViewById<TextView>(this, R.id.text_title) ?: return@run
            binding = ModelFeedHistoryItemBinding(this,
                containerForCoverList,
                imageAuthor,
                imageCover,
                imgCoverList,
                layoutMetadata,
                textAuthorName,
                textDescription,
                textListCount,
                textMetadataComment,
                textMetadataDish,
                textMetadataFavorite,
                textTitle,
            )
            // Because run is inline, this return leaves onFinishInflate itself and skips the
            // exception.
            return
        }
        // getResourceName turns the id into a readable package:id/name form for the message.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
