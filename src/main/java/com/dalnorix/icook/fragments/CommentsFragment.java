/*
 * Shows a recipe's comments in a pull-to-refresh list that pages through the server and lets the
 * user post new comments. The recipe arrives as JSON in the arguments. onViewCreated ties the
 * adapter to the shared comments list and fetches page 1, and the list's more-listener asks for
 * later pages once page has moved past 1. Each loaded page triggers a refetch of the recipe, which
 * is broadcast on the recipe bus. A posted comment, or one arriving on the comment bus, reloads
 * only the last page, taken as ten comments per page, while requestVersion lets results from
 * before a refresh be filtered out.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentResult;
import com.dalnorix.icook.network.CommentsResult;
import com.dalnorix.icook.network.RecipeResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.CommentsAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CommentsFragment extends RxFragment {

    /**
     * Owns both the swipe-to-refresh spinner and the more-listener that drives paging; ButterKnife
     * binds it in onCreateView, so it is null before then.
     */
    @BindView(R.id.itemsRecyclerView) SuperRecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    public Recipe recipe;

    /**
     * This same list instance is handed to CommentsAdapter in onViewCreated, so each clear or
     * addAll here, followed by notifyDataSetChanged, is what the user sees.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Next page to request. It stays 1 until the first page arrives, and both more-listeners do
     * nothing while it is 1, so scrolling cannot ask for page 1 a second time.
     */
    private int page = 1;
    /**
     * Set once in onCreate and sent as the source name in every Error posted to the error bus.
     */
    private String activityName;
    public CommentsAdapter commentsadapter;
    public Integer commentsSize;
    // Bumped on every refresh so that responses of older requests are dropped
    private int requestVersion = 0;

    /**
     * args must hold the recipe as a JSON string under the key "recipe", which onCreate parses.
     */
    public static CommentsFragment newInstance(Bundle args) {
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.recipe = new Gson().fromJson(bundle.getString("recipe"), Recipe.class);
        activityName = getActivity().getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view_container, container, false);
        ((Button) view.findViewById(R.id.buttonAddCommentOrDish)).setVisibility(View.VISIBLE);
        ((Button) view.findViewById(R.id.buttonAddCommentOrDish)).setText("我要留言");

        // Binding has to come after inflation and before mRecyclerView is used on the following
        // lines.
        ButterKnife.bind(this, view);
        mRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
        mRecyclerView.setRefreshListener(() -> refreshComments());
        mRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onMoreAskedFromScroll(numberOfItems, numberBeforeMore, currentItemPos));
        // Each tap builds a fresh comment dialog and shows it; the subscription ends with the
        // view, so taps are no longer handled once it is destroyed.
        RxView.clicks(view.findViewById(R.id.buttonAddCommentOrDish))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .map(aVoid -> createCommentDialog(aVoid))
                .subscribe(fragment -> showDialog(fragment));

        return view;
    }

    /**
     * Resets to page 1 and bumps requestVersion before loading, so any page, more or last-page
     * request still in flight is dropped by its filter when it returns.
     */
    final void refreshComments(){
        if(comments != null) {
            comments.clear();
            commentsadapter.clearComments();
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        page = 1;
        requestVersion = requestVersion + 1;
        loadComments();
        // onMoreCommentsLoaded removes the more-listener once every comment is shown, so
        // installing one again here lets paging resume after a refresh.
        mRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onMoreAskedFromRefresh(numberOfItems, numberBeforeMore, currentItemPos));
    }

    /**
     * Ignored until the first page has arrived and moved page to 2; the three position arguments
     * are not used.
     */
    final void onMoreAskedFromRefresh(int numberOfItems, int numberBeforeMore, int currentItemPos){
        if(page != 1){
            loadMoreComments();
        }
    }

    final void onMoreAskedFromScroll(int numberOfItems, int numberBeforeMore, int currentItemPos){
        if(page != 1){
            loadMoreComments();
        }
    }

    /**
     * The dialog's messageObservable yields each message the user submits; each one is posted and,
     * if the post succeeds, the last page is reloaded to show it.
     */
    private RxDialogFragment createCommentDialog(Void aVoid) {
        final RxDialogFragment fragment = CommentDialogFragment.newInstance();
        ((CommentDialogFragment) fragment).messageObservable
                .observeOn(AndroidSchedulers.mainThread())
               .flatMap((message) -> postComment((String) message))
               .subscribe(commentResult -> onCommentPosted((CommentResult) commentResult));

        return fragment;
    }

    /**
     * Errors are reported to the error bus and then replaced by a single null, so a failed post
     * does not end the dialog's chain; onCommentPosted treats that null as failure.
     */
    private Observable postComment(String message){
        return iCookClient.createClient().commentRecipe(recipe.getId(), message, null)
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .doOnError(error -> reportRefreshError((Throwable) error))
                                         .onErrorResumeNext(Observable.just(null));
    }

    private void onCommentPosted(final CommentResult commentResult){
        if(commentResult == null){
            return;
        }
        reloadLastPage();
    }

    private void showDialog(RxDialogFragment fragment){
        // Reattaches the adapter before showing the dialog, which is tagged with its own class
        // name.
        mRecyclerView.setAdapter(commentsadapter);
        fragment.show(getActivity().getSupportFragmentManager(), fragment.getClass().getName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        commentsadapter = new CommentsAdapter(recipe, comments, getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(commentsadapter);

        commentsSize = comments.size();

        // A comment sent on the comment bus from elsewhere also reloads the last page; the
        // subscription ends with the view.
        EventBus.commentBus.toObserverable()
                           .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(comment -> onCommentAddedToBus((Comment) comment));

        // This shared static action holds the callback of whichever instance last ran
        // onViewCreated. loadComments subscribes with this instance's own callback instead.
        reloadCommentsResultSubscriber = commentsResult -> onRefreshedCommentsLoaded(commentsResult);
        // Initial load of page 1; it passes the version filter unless a refresh starts before it
        // returns.
        loadComments();
    }

    private void onCommentAddedToBus(Comment comment){
        reloadLastPage();
    }

    public static Action1<CommentsResult> reloadCommentsResultSubscriber;

    /**
     * Replaces the list instead of appending. The initial load uses this, so it leaves exactly
     * one page of comments on screen. The page counter is still advanced.
     */
    private void onRefreshedCommentsLoaded(CommentsResult commentsResult){
        page = page + 1;
        comments.clear();
        comments.addAll(commentsResult.getComments());
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // After the list changes, the recipe is fetched again and broadcast on the recipe bus;
        // failures after three retries are only logged.
        iCookClient.createClient().getRecipe(recipe.getId(), null)
                                  .retry(3)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(recipeResult -> postRecipeToBusFromResult((RecipeResult) recipeResult), error -> Timber.e((Throwable) error));
    }

    private static void postRecipeToBusFromResult(RecipeResult recipeResult){
        EventBus.recipeBus.send(recipeResult.getRecipe());
    }

    /**
     * Bound to DETACH rather than DESTROY_VIEW, so the request outlives a view rebuild. Up to
     * three retries happen before onRefreshFailed runs, and the filter compares the requestVersion
     * captured at the start.
     */
    private void loadComments() {
        final int requestVersionStart = this.requestVersion;
        iCookClient.createClient()
                   .getRecipeComments(this.recipe.getId(), page)
                   .compose(bindUntilEvent(FragmentEvent.DETACH))
                   .retry(3)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .filter(comments -> isRefreshRequestCurrent(requestVersionStart, comments))
                   .subscribe(commentsResult -> onRefreshedCommentsLoaded((CommentsResult) commentsResult), error -> onRefreshFailed((Throwable) error));
    }

    /**
     * True only if no refresh has started since the request began; the result itself is not
     * inspected.
     */
    final Boolean isRefreshRequestCurrent(int startVersion, CommentsResult comments){
        return startVersion == requestVersion;
    }

    private void onRefreshFailed(Throwable throwable){
        Timber.e(throwable);
        // The error goes to the bus after a 2000 ms delay, posted through the list's handler so it
        // runs on the main thread.
        mRecyclerView.postDelayed(() -> reportRefreshError(throwable), 2000);
    }

    private void reportRefreshError(Throwable throwable){
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, throwable.getMessage());
        EventBus.errorBus.send(error);
    }

    /**
     * Asks for the current page without changing it; page only advances when a result is applied,
     * so a second scroll before it arrives requests the same page again.
     */
    private void loadMoreComments(){
        final int requestVersionStart = this.requestVersion;
        iCookClient.createClient()
                .getRecipeComments(recipe.getId(), page)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((comments) -> isMoreRequestCurrent(requestVersionStart, comments))
                .subscribe((comments) -> onMoreCommentsLoaded((CommentsResult) comments), (error) -> onLoadMoreFailed((Throwable) error));
    }

    final Boolean isMoreRequestCurrent(int startVersion, CommentsResult comments){
        return startVersion == requestVersion;
    }

    private void onMoreCommentsLoaded(CommentsResult commentsResult){
        page = page + 1;
        comments.addAll(commentsResult.getComments());
        mRecyclerView.getAdapter().notifyDataSetChanged();
        iCookClient.createClient().getRecipe(recipe.getId(), null)
                                  .retry(3)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(recipeResult -> postRecipeToBus((RecipeResult) recipeResult), error -> Timber.e((Throwable) error));
        // Stops paging once the list holds at least the server's total. With 23 comments, pages of
        // 10, 10 and 3 give a size of 23, and the listener is removed.
        if(commentsResult.getCommentsCount() <= comments.size()){
            mRecyclerView.removeMoreListener();
        }
    }

    private static void postRecipeToBus(RecipeResult recipeResult){
        EventBus.recipeBus.send(recipeResult.getRecipe());
    }

    private void onLoadMoreFailed(Throwable throwable){
        Timber.e(throwable);
        // Same delayed reporting as onRefreshFailed, for paging errors.
        mRecyclerView.postDelayed(() -> reportLoadMoreError(throwable), 2000);
    }

    private void reportLoadMoreError(Throwable throwable){
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, throwable.getMessage());
        EventBus.errorBus.send(error);
    }

    private void reloadLastPage(){
        // Page number is derived from commentsSize: 23 gives page 3, and 0 gives page 1.
        commentsSize = comments.size();
        final int lastPage = (commentsSize/10)+1;
        final int requestVersionStart = this.requestVersion;
        // Filtered with the refresh check, so if a refresh starts in the meantime this result is
        // discarded and never splices into the rebuilt list.
        iCookClient.createClient().getRecipeComments(recipe.getId(), lastPage)
                                  .retry(3)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .filter(comments -> isRefreshRequestCurrent(requestVersionStart, comments))
                                  .subscribe(commentsResult -> onLastPageReloaded(lastPage, (CommentsResult) commentsResult), error -> Timber.e((Throwable) error));
    }

    private void onLastPageReloaded(int lastPage, CommentsResult commentsResult){
        // Drops the stale tail of the last page before appending the fresh copy. With 23 comments
        // lastPage is 3, so indices 20 to 22 are cleared and page 3 is appended again. With
        // exactly 20 comments nothing is cleared and the new page 3 is added.
        comments.subList((lastPage - 1) * 10, comments.size()).clear();
        // Set so that onMoreCommentsLoaded leaves page at lastPage + 1, the next page to fetch,
        // and rechecks the total to decide whether paging stops.
        page = lastPage;
        onMoreCommentsLoaded(commentsResult);
    }
}
