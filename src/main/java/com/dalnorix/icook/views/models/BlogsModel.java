/*
 * Shows one page of a blog list, up to three entries, in a row with a "more" control. On bind the
 * model hands its blogs, page number, more URL and context to the holder, which copies that page
 * into a new adapter. If any blog on the page is VIP, the holder tells the hosting category or
 * recipes-tab activity. Unbinding removes the adapter, and the "more" control opens moreUrl.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.models.Blog;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.views.adapters.BlogsAdapter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class BlogsModel extends EpoxyModelWithHolder<BlogsModel.BlogsViewHolder> {
  ArrayList<Blog> blogs;
  int page;
  String moreUrl;
  int spanCount;
  Context context;

  @Override
  protected BlogsViewHolder j() {
    return new BlogsViewHolder();
  }

  @Override
  public void a(BlogsViewHolder holder) {
    holder.bindBlogs(blogs, page, moreUrl, context);
  }

  @Override
  public int a(int position, int totalSpanCount, int childIndex) {
    // The position, total span count and child index are ignored. A spanCount of 1 gives 2, and
    // any other value is returned as is, so 3 gives 3.
    if (spanCount == 1) return spanCount * 2;
    return spanCount;
  }

  @Override
  public void b(BlogsViewHolder holder) {
    // The adapter is set to null so the list stops holding the blog adapter after unbind.
    holder.clearAdapter();
  }

  // layout resource of this model
  @Override
  protected int d() {
    return 2131427495;
  }

  static class BlogsViewHolder extends EpoxyHolder {
    private Context context;
    private String moreUrl;

    @BindView(R.id.blogs_recyclerView)
    RecyclerView blogsRecyclerView;

    void bindBlogs(ArrayList<Blog> blogs, int page, String moreUrl, Context context) {
      this.context = context;
      this.moreUrl = moreUrl;
      // No list is built while the recycler view field has not been bound.
      if (blogsRecyclerView != null) {
        ArrayList<Blog> arrayList = new ArrayList<>();
        boolean doTrack = false;
        // Page p covers indexes 3p to 3p+2, cut off at the end of the list. With 7 blogs, page 2
        // yields only index 6, and page 3 yields an empty list.
        for (int i = page * 3; i < page * 3 + 3 && i < blogs.size(); i++) {
          Blog blog = blogs.get(i);
          arrayList.add(blog);
          if (blog.getIsVIP()) {
            doTrack = true;
          }
        }
        // Logged once per bind however many of the page's blogs are VIP, and only for those two
        // activity types.
        if (doTrack) {
          if (context instanceof CategoryActivity) {
            ((CategoryActivity) context).logExclusiveBlogView();
          } else if (context instanceof RecipesTabActivity) {
            ((RecipesTabActivity) context).logExclusiveBlogView();
          }
        }
        // Every bind makes a new layout manager and adapter, which replace the previous ones.
        blogsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        BlogsAdapter adapter = new BlogsAdapter(arrayList, context);

        blogsRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }
    }

    void clearAdapter() {
      blogsRecyclerView.setAdapter(null);
    }

    @OnClick(R.id.more_blogs)
    void onClickMore(View view) {
      Timber.a("More clicked!");

      // With a null moreUrl the click only logs.
      if (moreUrl != null) {
        ICookUtils.openUrl((RxAppCompatActivity)context, moreUrl);
      }
    }

    @Override protected void a(View v) {
      butterknife.ButterKnife.bind(this, v);
    }
  }
}
