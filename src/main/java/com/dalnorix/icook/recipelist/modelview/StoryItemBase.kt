package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Common base of the story item card views (the roots of the model_story_item_* layouts), so that
 * the feed and homepage item decorations can tell story cards from the other items.
 */
abstract class StoryItemBase(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr)
