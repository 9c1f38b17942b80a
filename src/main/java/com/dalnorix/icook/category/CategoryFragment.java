/*
 * Shows one recipe category as a grid of subcategories, recipes and related blog posts, with
 * pull-to-refresh and infinite scrolling. onCreate reads the arguments and derives the column
 * count from the screen width, and onViewCreated builds the grid and starts loadCategory. The
 * first category page triggers the related-blog request, and both results together build the
 * CategoryAdapter. Scrolling to the end fetches later pages through loadMore until the server's
 * recipe count is reached. Every failure is logged, then after two seconds the spinners stop and
 * an Error is posted on EventBus.errorBus.
 */
package com.dalnorix.icook.category;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.item.decoration.CategorySpacingItemDecoration;
import com.dalnorix.icook.models.Category;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.BlogsResult;
import com.dalnorix.icook.network.CategoryResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.network.iCookService;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CategoryFragment extends RxFragment {

    private static final String fragmentTag = CategoryFragment.class.getSimpleName();
    /**
     * Used as the source tag of every Error this fragment posts to the error bus.
     */
    private static final String activityTag = CategoryActivity.class.getSimpleName();

    @BindView(R.id.category_recyclerView)
    SuperRecyclerView categoryRecyclerView;

    private ArrayList<Category> subCategories;
    private ArrayList<Recipe> recipes;
    private Integer categoryId;
    private String name;
    private String sortFilter;

    private CategoryAdapter adapter;
    private GridLayoutManager layoutManager;

    private int pageNumber;
    /**
     * loadMore captures this value and keeps a page result only if it still matches when the
     * result arrives.
     */
    private int requestId = 0; // used to help with fetch more

    /**
     * Callers are expected to supply "id", "name" and "sortFilter" in the bundle, which onCreate
     * reads.
     */
    public static CategoryFragment newInstance(Bundle arguments) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt yields 0 and getString yields null when a key is absent, and those values go
        // straight into the category request.
        categoryId = getArguments().getInt("id");
        name = getArguments().getString("name");
        sortFilter = getArguments().getString("sortFilter");

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts the screen width to dp before dividing by columnWidth, multiplying first so
        // integer division does not truncate early. For example, 1080 px at 480 dpi gives
        // 1080*160/480 = 360 dp, and 360/280 = 1 column. 1200 px at 240 dpi gives 800 dp, which is
        // 2 columns. The max keeps at least one column on narrow screens.
        spanCount = Math.max(1, displayMetrics.widthPixels * DisplayMetrics.DENSITY_DEFAULT / displayMetrics.densityDpi / columnWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recipes = new ArrayList<>();

        // GridLayoutManager
        layoutManager = new GridLayoutManager(getActivity(), spanCount * 2);
        // The grid gets twice spanCount spans. How wide each item is comes from the adapter's
        // SpanSizeLookup, which bindAdapter installs.
        categoryRecyclerView.setLayoutManager(layoutManager);

        // ItemDecoration
        categoryRecyclerView.addItemDecoration(new CategorySpacingItemDecoration());

        // refresh gesture
        categoryRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
        // A pull does not reload here; the host activity's refreshFragment handles it, so the host
        // must be a CategoryActivity.
        categoryRecyclerView.setRefreshListener(this::refreshContent);

        // Infinite scrolling
        categoryRecyclerView.setOnMoreListener(this::onMoreAsked);

        // Runs after layoutManager is assigned, because bindAdapter later sets the span lookup on
        // it.
        loadCategory();
    }

    final void refreshContent() {
        ((CategoryActivity) getActivity()).refreshFragment();
    }

    final void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pageNumber stays 1 until the first page arrives, so scroll-end events before the initial
        // load are ignored.
        if (pageNumber != 1) {
            loadMore();
        }
    }

    private void loadCategory() {
        // initialization
        pageNumber = 1;

        // network request
        iCookService service = iCookClient.createClient();
        // retry(3) resubscribes up to three times after the first failure, and bindUntilEvent
        // stops delivery once the fragment detaches.
        Observable<CategoryResult> requestCategory = service.getCategory(categoryId, pageNumber, sortFilter)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .retry(3);

        requestCategory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryResult -> onCategoryLoaded(service, categoryResult), this::onInitialLoadError);
    }

    private void onCategoryLoaded(iCookService service, CategoryResult categoryResult) {
        // launch another request
        subCategories = categoryResult.getSubCategories();
        // Replaces the empty list made in onViewCreated with the first page. Later pages are
        // appended to this same list.
        recipes = categoryResult.getRecipes();
        name = categoryResult.getName();
        ((CategoryActivity) getActivity()).getSupportActionBar().setTitle((name));
        // Moves to page 2 so that the next loadMore requests the following page.
        pageNumber++;

        Observable<BlogsResult> requestRelatedBlog = service.getRelatedBlog(categoryId)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .retry(3);

        // The adapter is built only after the blog request succeeds. If it fails, only the error
        // is reported and no adapter is set.
        requestRelatedBlog
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blogsResult -> bindAdapter(categoryResult, blogsResult), this::onBlogsError);
    }

    private void bindAdapter(CategoryResult categoryResult, BlogsResult blogsResult) {
        Timber.d("blogs size = %s", blogsResult.getBlogs().size());
        // Receives the plain spanCount, not the doubled grid span count.
        adapter = new CategoryAdapter(getActivity(), categoryResult.getCategory(), subCategories, recipes, blogsResult.getBlogs(), spanCount, blogsResult.getMoreLink());
        categoryRecyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
    }

    final void onBlogsError(Throwable throwable) {
        Timber.e(throwable);
        // The error is surfaced on the UI two seconds later, through the recycler view's handler.
        categoryRecyclerView.postDelayed(() -> showBlogsError(throwable), 2000);
    }

    final void showBlogsError(Throwable throwable) {
        categoryRecyclerView.setRefreshing(false);
        categoryRecyclerView.setLoadingMore(false);
        // Carries the activity's simple name and the throwable's message.
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityTag, throwable.getMessage());
        EventBus.errorBus.send(error);
    }

    final void onInitialLoadError(Throwable throwable) {
        Timber.e(throwable);
        categoryRecyclerView.postDelayed(() -> showInitialError(throwable), 2000);
    }

    final void showInitialError(Throwable throwable) {
        categoryRecyclerView.setRefreshing(false);
        categoryRecyclerView.setLoadingMore(false);
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityTag, throwable.getMessage());
        EventBus.errorBus.send(error);
    }

    /**
     * For infinite scrolling
     */
    private final AtomicBoolean loadingMore = new AtomicBoolean(false);

    private void loadMore() {
        if (pageNumber != 1) {
            Timber.d("fetchMore category");
            // Cleared by finishLoadingMore once the request terminates.
            loadingMore.set(true);

            final int currentRequestId = requestId;

            iCookService service = iCookClient.createClient();
            Observable<CategoryResult> requestCategory = service.getCategory(categoryId, pageNumber, sortFilter)
                    .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                    .retry(3);

            requestCategory
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(result -> matchesRequestId(currentRequestId, result))
                    .doAfterTerminate(this::finishLoadingMore)
                    .subscribe(this::onRecipesLoaded, this::onFetchMoreError);
        }
    }

    private Boolean matchesRequestId(int operationId, CategoryResult result) {
        return operationId == requestId;
    }

    final void finishLoadingMore() {
        loadingMore.set(false);
    }

    private void onRecipesLoaded(CategoryResult result) {
        // Incremented only on success, so after a failure the next attempt asks for the same page
        // again.
        pageNumber++;
        ArrayList<Recipe> fetchedRecipes = result.getRecipes();
        recipes.addAll(fetchedRecipes);
        // The page is added both to the local list, which is used for the completion check, and to
        // the adapter for display.
        adapter.fetchMoreItems(fetchedRecipes);

        // Stops infinite scrolling once the accumulated recipes reach the server's total. For
        // example, a total of 45 with 45 recipes held removes the listener.
        if (result.getRecipesCount() <= recipes.size()) {
            categoryRecyclerView.removeMoreListener();
        }
    }

    private void onFetchMoreError(Throwable throwable) {
        Timber.e(throwable);
        categoryRecyclerView.postDelayed(() -> showFetchMoreError(throwable), 2000);
    }

    final void showFetchMoreError(Throwable throwable) {
        categoryRecyclerView.setRefreshing(false);
        categoryRecyclerView.setLoadingMore(false);
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityTag, throwable.getMessage());
        EventBus.errorBus.send(error);
    }

    /*
        1080 * 160 / 480 = 360
        1080 * 160 / 640 = 270
        1440 * 160 / 560 = 411.43
        1440 * 160 / 640 = 360
     */
    private int spanCount = 1;
    /**
     * Target column width in dp. spanCount's default of 1 is replaced in onCreate, since field
     * initializers run before it.
     */
    private int columnWidth = 280;
}
