/*
 * Shows one blog's thumbnail and title in a card. The binding is set in onFinishInflate, so
 * bindBlog and setOnCardClick work only after inflation. bindBlog also needs blog to be set first.
 */
package com.dalnorix.icook.category.modelview

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutBlogRecyclerviewItemBinding
import com.dalnorix.icook.models.Blog
import com.dalnorix.icook.util.CenteredImageSpan
import com.dalnorix.icook.utils.FrescoUtils

class BlogItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

  private lateinit var binding: LayoutBlogRecyclerviewItemBinding

  lateinit var blog: Blog
  fun bindBlog() {
    FrescoUtils.loadFullImage(binding.blogImg, blog.thumbnailUrl)
    if (blog.isVIP) {
      val span = CenteredImageSpan(context, R.drawable.ic_badge_vip_small)
      // The badge span at index 0 to 1 draws over the added leading space, so no title letter is
      // hidden.
      val builder = SpannableString(" " + blog.title)
      builder.setSpan(span, 0, 1, 0)
      binding.blogTitle.text = builder

    } else {
      binding.blogTitle.text = blog.title
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = LayoutBlogRecyclerviewItemBinding.bind(this)
  }

  fun setOnCardClick(listener: OnClickListener?) {
    binding.blogCard.setOnClickListener(listener)
  }

}
