/*
 * Shows one slice of a blog list as a vertical RecyclerView inside an Epoxy grid, with a more
 * button that passes moreLink to iCookUtils.lauchUrl. On bind the holder copies up to three blogs,
 * starting at index*3, into a fresh list. It reports VIP tracking to the host activity when any of
 * them is VIP, then installs a new BlogsAdapter; on unbind the adapter is removed. numOfCol
 * decides how many grid spans the item covers.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.models.Blog;
import com.dalnorix.icook.utils.iCookUtils;
import com.dalnorix.icook.views.adapters.BlogsAdapter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import timber.log.Timber;

@EpoxyModelClass
public class BlogsModel extends EpoxyModelWithHolder<BlogsModel.BlogsViewHolder> {

    @EpoxyAttribute
    String moreLink;
    @EpoxyAttribute
    ArrayList<Blog> blogs;
    @EpoxyAttribute
    int index;
    @EpoxyAttribute
    Context context;
    @EpoxyAttribute
    int numOfCol;

    public BlogsModel(Context context, ArrayList<Blog> blogs, int index, String moreLink, int numOfCol) {
        this.context = context;
        this.blogs = blogs;
        this.index = index;
        this.moreLink = moreLink;
        this.numOfCol = numOfCol;
    }

    /**
     * Leaves all attributes null or zero; blogs has to be set before bind, since bindBlogs reads
     * its size.
     */
    public BlogsModel() {
    }

    @Override
    protected BlogsViewHolder createNewHolder() {
        return new BlogsViewHolder();
    }

    @Override
    public void bind(BlogsViewHolder holder) {
        holder.bindBlogs(blogs, index, moreLink, context);
    }

    @Override
    public void unbind(BlogsViewHolder holder) {
        // Removing the adapter here pairs with the fresh adapter that bindBlogs installs on each
        // bind.
        holder.clearBlogs();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_blog_item;
    }

    static class BlogsViewHolder extends EpoxyHolder {
        @BindView(R.id.blogs_recyclerView)
        RecyclerView blogsRecyclerView;
        private String moreLink;
        private Context context;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void bindBlogs(ArrayList<Blog> blogs, int index, String moreLink, Context context) {
            this.context = context;
            this.moreLink = moreLink;
            // Without the bound RecyclerView, moreLink and context are still stored for the more
            // button, but no list is built.
            if (blogsRecyclerView == null) {
                return;
            }

            boolean isVIP = false;
            ArrayList<Blog> blogsToShow = new ArrayList<>();

            // Each model shows its own group of up to three blogs
            for (int i = index*3; i < 3*index+3 && i < blogs.size(); i++) {
                // For example, index 2 with seven blogs gives only i = 6, one blog; an index past
                // the end gives an empty list and an empty adapter.
                Blog blog = blogs.get(i);
                blogsToShow.add(blog);

                if (blog.getIsVIP()) {
                    isVIP = true;
                }
            }

            // Tracking fires at most once per bind, however many VIP blogs the slice holds, and
            // only for the two activity types checked; other hosts get nothing.
            if (isVIP) {
                if (context instanceof CategoryActivity) {
                    ((CategoryActivity) context).sendVIPBlogTracking();
                }else if (context instanceof RecipesTabActivity){
                    ((RecipesTabActivity)context).sendVIPBlogTracking();
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            blogsRecyclerView.setLayoutManager(layoutManager);
            BlogsAdapter blogsAdapter = new BlogsAdapter(blogsToShow,context);
            blogsRecyclerView.setAdapter(blogsAdapter);
            blogsAdapter.notifyDataSetChanged();
        }

        void clearBlogs() {
            blogsRecyclerView.setAdapter(null);
        }

        @OnClick(R.id.more_button)
        void onClickMore(View view) {
            Timber.d("More clicked!");
            // A null link makes the button do nothing; otherwise context must be an
            // RxAppCompatActivity for the cast to succeed.
            if (moreLink != null) {
                iCookUtils.lauchUrl((RxAppCompatActivity) context, moreLink);
            }
        }

    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // A single column is doubled, so numOfCol 1 gives 2 spans, while 2 gives 2 and 3 gives 3.
        if (numOfCol == 1) {
            return numOfCol * 2;
        }
        return numOfCol;
    }
}
