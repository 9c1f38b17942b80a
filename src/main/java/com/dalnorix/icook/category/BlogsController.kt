/*
 * Builds one Epoxy card model for each blog in the last array given to setBlogs, and none before
 * that. Ids come from each blog's hash code and duplicate filtering is on, so blogs with equal
 * hash codes show only one card.
 */
package com.dalnorix.icook.category

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.category.modelview.BlogItemViewModel_
import com.dalnorix.icook.models.Blog
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class BlogsController(private val context: Context) : EpoxyController() {
  private var blogs: Array<Blog>? = null

  init {
    this.setFilterDuplicates(true)
    this.requestModelBuild()
  }

  override fun buildModels() {
    blogs?.let { blogs ->
      for (blog in blogs) {
        val model = BlogItemViewModel_()
          .id(blog.hashCode())
          .blog(blog)
          .onCardClick(View.OnClickListener {
            // The cast and the non-null assertion need an RxAppCompatActivity context and a
            // permalink on every blog.
            val activity = context as RxAppCompatActivity
            val permalink = blog.permalink
            ICookUtils.openUrl(activity, permalink!!)
          })
        add(model)
      }
    }
  }

  fun setBlogs(blogs: Array<Blog>) {
    this.blogs = blogs
    this.requestModelBuild()
  }
}
