/*
 * A card that shows a title, a vertical list of blogs and a more button. Its layout is bound in
 * onFinishInflate, so every setter needs inflation first. Each call to setBlogs passes the array
 * to its BlogsController and attaches the layout manager and the controller's adapter to the
 * recycler view.
 */
package com.dalnorix.icook.category.modelview

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalnorix.icook.category.BlogsController
import com.dalnorix.icook.databinding.LayoutBlogItemBinding
import com.dalnorix.icook.models.Blog

class BlogsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

  private lateinit var binding: LayoutBlogItemBinding

  val controller: BlogsController = BlogsController(context)

  val layoutManager: LinearLayoutManager = LinearLayoutManager(context)

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = LayoutBlogItemBinding.bind(this)
  }

  fun setBlogs(blogs: Array<Blog>){
    controller.setBlogs(blogs)
    binding.blogsRecyclerView.layoutManager = layoutManager
    binding.blogsRecyclerView.setAdapter(controller.adapter)
  }

  fun setMoreButtonListener(clickListener: OnClickListener?) {
    binding.moreButton.setOnClickListener(clickListener)
  }

  fun setTitle(title: CharSequence?) {
    // A null or empty title leaves the current text unchanged.
    if (title != null && title.isNotEmpty()) {
      binding.textTitle.text = title
    }
  }

}
