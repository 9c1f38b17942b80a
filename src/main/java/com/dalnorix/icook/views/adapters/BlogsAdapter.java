/*
 * Lists blogs in a RecyclerView. Each row holder is inflated, gets its analytics and preference
 * services from the application's component, and is then bound to one Blog, which sets the
 * thumbnail and the title. Tapping a card opens the blog's permalink. The exception is a VIP blog
 * tapped by a non-VIP user: that shows a VIP dialog instead, carrying an analytics bundle with the
 * collectable type and id. The list given to the constructor is held as is, and nothing here
 * changes it or signals changes.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Blog;
import com.dalnorix.icook.util.CenteredImageSpan;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.inject.Inject;

public class BlogsAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<Blog> blogs;

    /**
     * The holder casts this context to AppCompatActivity and RxAppCompatActivity when a card is
     * clicked. inject also expects the context's application context to be an ICook.
     */
    public BlogsAdapter(ArrayList<Blog> blogs, Context context) {
        this.blogs = blogs;
        this.context = context;
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(2131427496, parent, false);
        // inject must run before any click, or analyticsDaemon and prefDaemon are still null when
        // onClickBlogCard reads them.
        return new BlogViewHolder(convertView).inject(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BlogViewHolder blogViewHolder = (BlogViewHolder) holder;
        blogViewHolder.bind(blogs.get(position), context);
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so it follows the position and not the blog.
        return position;
    }

    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blog_img)
        SimpleDraweeView blogImg;
        @BindView(R.id.blog_title)
        TextView blogTitle;
        @BindView(R.id.blog_card)
        CardView blogCard;

        @Inject
        AnalyticsDaemon analyticsDaemon;
        @Inject
        PrefDaemon prefDaemon;

        private Blog blog;
        private Context context;

        public BlogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The blog and context are kept so the click handler can use the item from the latest
         * bind.
         */
        void bind(Blog blog, Context context) {
            this.blog = blog;
            this.context = context;
            FrescoUtils.Companion.loadImage((DraweeView) blogImg, blog.getThumbnailUrl());
            if (blog.getIsVIP()) {
                // Replace the leading space with a VIP icon
                CenteredImageSpan span = new CenteredImageSpan(context, 2131230980);
                SpannableString ss = new SpannableString(" " + blog.getTitle());
                // The span covers only index 0. For the title "Soup", the text " Soup" draws the
                // icon where the space is and leaves "Soup" as plain text.
                ss.setSpan(span, 0, 1, 0);
                blogTitle.setText(ss);
            } else {
                blogTitle.setText(blog.getTitle());
            }
        }

        @OnClick(R.id.blog_card)
        void onClickBlogCard(View view) {
            if (blog.getIsVIP()) {
                Bundle extra = analyticsDaemon.createBundle(8L);
                extra.putString("collectable_type", "blog");
                try {
                    // The id is the last path segment: the path "/blog/123" gives "123", and a
                    // path ending in '/' gives an empty id. If the permalink does not parse, the
                    // bundle goes out without collectable_id.
                    URI uri = new URI(blog.getPermalink());
                    String path = uri.getPath();
                    String id = path.substring(path.lastIndexOf('/') + 1);
                    extra.putString("collectable_id", id);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // VIP users go straight to the permalink. Everyone else gets the dialog, which
                // carries the analytics bundle.
                if (prefDaemon.isVIPUser()) {
                    ICookUtils.openUrl((RxAppCompatActivity) context, blog.getPermalink());
                } else {
                    VIPDialogFragment.newInstance(3, extra)
                            .show(((AppCompatActivity) context).getSupportFragmentManager(), "VIP_EXCLUSIVE");
                }
            } else {
                ICookUtils.openUrl((RxAppCompatActivity) context, blog.getPermalink());
            }
        }

        public BlogViewHolder inject(Context context) {
            ((ICook) context.getApplicationContext()).getAppComponent().inject(BlogViewHolder.this);
            return BlogViewHolder.this;
        }
    }
}
