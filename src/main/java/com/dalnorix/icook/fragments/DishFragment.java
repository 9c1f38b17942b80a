/*
 * Shows one dish, looked up by the id passed to newInstance. onViewCreated fetches the dish, and
 * dishRelay hands it to bindDish, which fills in the photo, text, author and optional reply.
 * bindDish then picks which reply controls to show by comparing the signed-in username with the
 * dish author and with the static recipe author username. Adding, editing or clearing the reply
 * goes through modifyDishReply, after which reload() fetches the dish again and reloadRelay passes
 * it to bindReply. Deleting the dish refreshes the shared static DishesAdapter.dataArray, paging
 * through the recipe's dishes, and closes the host activity.
 */
package com.dalnorix.icook.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.DishResult;
import com.dalnorix.icook.network.DishesResult;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.recipe.RecipeReaderInformationFragment;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.iCookUtils;
import com.dalnorix.icook.views.adapters.DishesAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import io.branch.referral.Branch;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The fragment reads global state: iCook.username for the signed-in user and
 * RecipeReaderInformationFragment.recipeUsername for the recipe author. The bind methods therefore
 * assume both are already set when a dish arrives.
 */
public class DishFragment extends RxFragment {

    /**
     * Username of the dish author, filled in by bindDish. It stays null until a dish carrying a
     * user has been bound, so until then the delete option stays hidden and the owner branch is
     * never taken.
     */
    private String authorUsername;
    /**
     * Text of the current reply, or null when the dish has none. The bind methods use null to
     * choose between noReplyState and withReplyState, and the edit dialog is prefilled from it.
     */
    private String replyContent;
    /**
     * Page of the recipe's dish list to request next. onDishDeleted always fetches page 1, and
     * each further page adds one here before loadNextPage runs, so the first extra request is for
     * page 2.
     */
    private Integer page = 1;
    /**
     * Simple class name of the host activity, taken in onCreate and placed in every Error sent on
     * the error bus.
     */
    private String activityName;
    /**
     * Recipe from the latest dish or dish-list response. onDishDeleted and loadNextPage read its
     * id, so a dish load must have finished before either one runs.
     */
    private Recipe recipe;
    /**
     * Holds the most recent dish from the first fetch. A BehaviorRelay replays its last value, so
     * a subscriber added after the emission still receives the dish.
     */
    private final BehaviorRelay<Dish> dishRelay = BehaviorRelay.create();
    /**
     * Carries dishes fetched by reload(). Its only subscriber is bindReply, so a reload refreshes
     * just the reply area and the role-based controls.
     */
    private final BehaviorRelay<Dish> reloadRelay = BehaviorRelay.create();

    @BindView(R.id.image)
    SimpleDraweeView imageDish;
    @BindView(R.id.img_user)
    SimpleDraweeView imageUser;
    @BindView(R.id.image_reply_avatar)
    SimpleDraweeView imageReplyAvatar;
    @BindView(R.id.text_username)
    TextView textUsername;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.text_dish_timestamp)
    TextView textDishTimestamp;
    @BindView(R.id.text_reply_content)
    TextView textDishReply;
    @BindView(R.id.text_reply_username)
    TextView textReplyUsername;
    @BindView(R.id.text_reply_timestamp)
    TextView textReplyTimestamp;
    @BindView(R.id.bottom_sheet_layout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.reply_dish)
    Button buttonReplyDish;
    @BindView(R.id.reply_action)
    RelativeLayout replyActionLayout;
    @BindView(R.id.text_buttontext)
    TextView buttonText;
    @BindView(R.id.dish_reply_close)
    Button buttonDishReplyContentClose;
    @BindView(R.id.button_close)
    Button buttonClose;
    @BindView(R.id.option_button)
    Button buttonOption;
    @BindView(R.id.bottom_sheet_option_button)
    Button buttonOptionInBottomsheets;
    @BindView(R.id.image_bottom_sheet_reply_avatar)
    SimpleDraweeView imageReplyAvatarInBottomsheets;

    /**
     * Built from bottomSheet in onCreateView. The collapsed and expanded states set here drive the
     * visibility swap in the callback installed by bindDish.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;

    @BindView(R.id.reply_item)
    RelativeLayout replyItemLayout;
    @BindView(R.id.author_reply_overlay)
    RelativeLayout authorReplyOverlay;

    /**
     * Dish id read from the arguments in onCreate. It is used for every fetch, delete, report and
     * share link.
     */
    private Integer dishId;

    /**
     * The id is stored under the "id" key that onCreate reads back. Creating the fragment through
     * this method guarantees the arguments are present.
     */
    public static DishFragment newInstance(Integer id) {
        DishFragment fragment = new DishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was created with newInstance.
        dishId = getArguments().getInt("id");
        activityName = getActivity().getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dish, container, false);
        // The fragment must be bound before any of the @BindView fields below are used. Otherwise
        // they are still null.
        ButterKnife.bind(this, view);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        Timber.d("First Behavior = %s", String.valueOf(bottomSheetBehavior.getState()));
        // With a peek height of zero, the collapsed sheet takes up no visible space, so only the
        // expanded state shows the sheet.
        bottomSheetBehavior.setPeekHeight(0);

        // All reply controls start hidden. They stay hidden until a dish arrives and noReplyState
        // or withReplyState sets them, which means a failed fetch leaves the screen with no reply
        // controls.
        buttonDishReplyContentClose.setVisibility(View.GONE);
        textDishReply.setVisibility(View.GONE);
        replyItemLayout.setVisibility(View.GONE);
        buttonReplyDish.setVisibility(View.GONE);

        // bindUntilEvent(DESTROY_VIEW) ends these click streams when the view is destroyed, so a
        // recreated view does not keep earlier listeners.
        RxView.clicks(buttonClose)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishActivity);

        RxView.clicks(buttonOption)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDishOptionsMenu);

        // Only the recipe author gets a working reply-options button inside the sheet. For a guest
        // or any other user the button is hidden.
        if (iCook.username != null) {
            if (iCook.username.equals(RecipeReaderInformationFragment.recipeUsername)) {
                RxView.clicks(buttonOptionInBottomsheets)
                        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showReplyOptionsMenu, throwable -> Timber.e(throwable));
            } else {
                buttonOptionInBottomsheets.setVisibility(View.GONE);
            }
        } else {
            buttonOptionInBottomsheets.setVisibility(View.GONE);
        }

        // Each dish emitted on dishRelay is bound on the main thread. Errors are only logged.
        dishRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::bindDish,
                        throwable -> Timber.e(throwable)
                );

        reloadRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::bindReply,
                        throwable -> Timber.e(throwable)
                );

        return view;
    }

    /**
     * Clicks from RxView arrive as Void, which is why each click handler takes a Void parameter it
     * ignores.
     */
    void finishActivity(Void none) {
        getActivity().finish();
    }


    /**
     * Builds a new popup on every click. Modify is always hidden, and delete is shown only when
     * the signed-in user is the dish author; report and share keep whatever visibility the menu
     * resource gives them.
     */
    void showDishOptionsMenu(Void v) {
        PopupMenu popupMenu = new PopupMenu(getContext(), buttonOption);
        popupMenu.inflate(R.menu.menu_dish_options);
        popupMenu.getMenu().findItem(R.id.action_modify).setVisible(false);
        popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);

        if (iCook.username != null && iCook.username.equals(authorUsername)) {
            popupMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
        }

        popupMenu.show();

        // The menu id is taken from the clicked item and routed to handleDishOptionSelected.
        RxPopupMenu.itemClicks(popupMenu)
                .map(menuItem -> menuItem.getItemId())
                .subscribe(id -> handleDishOptionSelected(id));
    }

    /**
     * Delete calls deleteDish and continues in onDishDeleted. Report opens the report dialog with
     * type 1, where the reply menu uses 2. Share records a Branch event and opens a share sheet
     * whose link ends in dishId.
     */
    private void handleDishOptionSelected(Integer itemId) {
        switch (itemId) {
            case R.id.action_delete:
                iCookClient.createClient()
                        .deleteDish(dishId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDishDeleted, throwable -> Timber.e(throwable));
                break;
            case R.id.action_report:
                ReportDialogFragment.newInstance(1, dishId).show(getActivity().getSupportFragmentManager(), "reportDialog");
                break;
            case R.id.action_share:
                Branch branch = Branch.getInstance(getContext());
                branch.userCompletedAction("Share Started");
                iCookUtils.setShareBottomSheet(getContext(), bottomSheetLayout, "https://recipes.example/dishes/" + dishId);
                break;
            default:
                break;
        }

    }

    /**
     * Refreshes page 1 of the recipe's dish list after the delete. retry(3) resubscribes up to
     * three times, and any error after that becomes an empty stream, so onRecipeDishesLoaded is
     * simply never called. The activity finishes right away and does not wait for this request.
     */
    private void onDishDeleted(SimpleResult result) {
        iCookClient.createClient()
                .getRecipeDishes(recipe.getId(), 1)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .subscribe(
                        this::onRecipeDishesLoaded,
                        throwable -> Timber.e(throwable)
                );
        getActivity().finish();
    }

    /**
     * Replaces the shared list with page 1 and posts the recipe on recipeBus. If the total is
     * larger, for example 25 dishes with 10 returned, page becomes 2 and loadNextPage starts. That
     * request completes later on the main thread, so it sees the list assigned just below.
     */
    private void onRecipeDishesLoaded(DishesResult result) {
        recipe = result.getRecipe();
        ArrayList<Dish> dishes = new ArrayList<Dish>();
        dishes.addAll(result.getDishes());
        if (result.getDishesCount() > dishes.size()) {
            page += 1;
            loadNextPage();
        }
        DishesAdapter.dataArray = dishes;
        EventBus.recipeBus.send(recipe);
        if (DishesFragment.adapter != null) DishesFragment.adapter.notifyDataSetChanged();
    }

    /**
     * Reply menu: delete, modify and report are shown and share is hidden. It is only wired up for
     * the recipe author in onCreateView.
     */
    void showReplyOptionsMenu(Void v) {
        PopupMenu popupMenu = new PopupMenu(getContext(), buttonOptionInBottomsheets);
        popupMenu.inflate(R.menu.menu_dish_options);
        popupMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
        popupMenu.getMenu().findItem(R.id.action_modify).setVisible(true);
        popupMenu.getMenu().findItem(R.id.action_report).setVisible(true);
        popupMenu.getMenu().findItem(R.id.action_share).setVisible(false);

        popupMenu.show();

        RxPopupMenu.itemClicks(popupMenu)
                .map(menuItem -> menuItem.getItemId())
                .subscribe(id -> handleReplyOptionSelected(id));
    }

    /**
     * Delete sends an empty string as the reply content, then reloads and hides the overlay.
     * Modify opens the comment dialog prefilled with the current replyContent. Report uses type 2.
     */
    private void handleReplyOptionSelected(Integer itemId) {
        switch (itemId) {
            case R.id.action_delete:
                iCookClient.createClient()
                        .modifyDishReply(dishId, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::reloadAndHideOverlay,
                                throwable -> Timber.e(throwable)
                        );

                break;
            case R.id.action_modify:
                CommentDialogFragment fragment = CommentDialogFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("ReplyContent", replyContent);
                fragment.setArguments(bundle);
                // Text submitted in the dialog arrives on the main thread and is sent to the
                // server by modifyReply.
                fragment.messageObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::modifyReply);

                fragment.show(getActivity().getSupportFragmentManager(), "回覆");
                break;
            case R.id.action_report:
                ReportDialogFragment.newInstance(2, dishId).show(getActivity().getSupportFragmentManager(), "reportDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Saves new reply text for this dish. On success the dish is reloaded and the sheet collapsed.
     */
    private void modifyReply(String content) {
        iCookClient.createClient()
                .modifyDishReply(dishId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::reloadAndCollapse,
                        throwable -> Timber.e(throwable)
                );
    }

    /**
     * reload() is asynchronous, so the sheet collapses before the refreshed reply reaches
     * bindReply.
     */
    private void reloadAndCollapse(DishesResult result) {
        reload();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void reloadAndHideOverlay(DishesResult result) {
        reload();
        authorReplyOverlay.setVisibility(View.GONE);

    }

    /**
     * Fills the dish view and decides which reply controls to show. The author fields are only set
     * when the dish has a user, and unwrapDishResult attaches that user from the response.
     */
    private void bindDish(Dish dish) {
        imageDish.setImageURI(Uri.parse(dish.getPhotos().getLargeURL()));
        textMessage.setText(dish.getDescription());


        // Shown relative to now, for example "5 minutes ago", by
        // DateUtils.getRelativeTimeSpanString.
        textDishTimestamp.setText(DateUtils.getRelativeTimeSpanString(dish.getCreatedAt().getTime()));

        if (dish.getReply() != null) {
            replyContent = dish.getReply().getReply();
            textDishReply.setText(replyContent);
            // The button text is the reply rendered from HTML, while textDishReply shows the same
            // string as plain text.
            buttonText.setText(Html.fromHtml(dish.getReply().getReply()));

            imageReplyAvatar.setImageURI(Uri.parse(dish.getReply().getUser().getAvatarImageUrl()));
            imageReplyAvatarInBottomsheets.setImageURI(Uri.parse(dish.getReply().getUser().getAvatarImageUrl()));
            textReplyUsername.setText(dish.getReply().getUser().getNickname().trim());
            textReplyTimestamp.setText(DateUtils.getRelativeTimeSpanString(dish.getReply().getCreatedAt().getTime()));
        } else {
            replyContent = null;
        }

        if (dish.getUser() != null) {
            imageUser.setImageURI(Uri.parse(dish.getUser().getAvatarImageUrl()));
            textUsername.setText(dish.getUser().getNickname());
            authorUsername = dish.getUser().getUsername();
        }

        // Swaps the reply row and the overlay with the sheet: collapsed shows the row and hides
        // the overlay, expanded does the reverse. Each bind installs a new callback in place of
        // the previous one.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Timber.d("Behavior = %s", String.valueOf(newState));

                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    authorReplyOverlay.setVisibility(View.GONE);
                    replyItemLayout.setVisibility(View.VISIBLE);

                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    replyItemLayout.setVisibility(View.GONE);
                    authorReplyOverlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {


            }
        });

        // User login
        if (iCook.username != null) {
            if (iCook.username.equals(authorUsername)) {
                if (replyContent == null) {
                    noReplyState();
                } else {
                    withReplyState();
                }
                buttonReplyDish.setVisibility(View.GONE);
            } else if (iCook.username.equals(RecipeReaderInformationFragment.recipeUsername)) {
                if (replyContent == null) {
                    // Recipe Author + No Reply state
                    noReplyState();
                    buttonReplyDish.setVisibility(View.VISIBLE);
                    buttonReplyDish.setText(R.string.reply_dish);

                    RxView.clicks(buttonReplyDish)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onAddReplyClicked);
                } else {
                    // Recipe Author + With Reply state
                    withReplyState();
                    buttonReplyDish.setVisibility(View.GONE);

                    RxView.clicks(buttonText)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::expandBottomSheet);

                    RxView.clicks(buttonDishReplyContentClose)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::collapseBottomSheet);
                }
            } else {
                // Any other signed-in user, like a guest below, only sees the reply when one
                // exists.
                if (replyContent == null) {
                    noReplyState();
                } else {
                    withReplyState();
                }
                buttonReplyDish.setVisibility(View.GONE);
            }
        } else {
            Timber.d("view point %s", "no login user");
            if (replyContent == null) {
                noReplyState();
            } else {
                withReplyState();
            }
            buttonReplyDish.setVisibility(View.GONE);
        }
    }

    /**
     * Opens an empty reply dialog. Submitting it saves the reply through saveEditedReply.
     */
    void onAddReplyClicked(Void none) {
        openReplyDialog();
    }

    void expandBottomSheet(Void none) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    void collapseBottomSheet(Void none) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    // Rebinds the reply of a reloaded dish
    private void bindReply(Dish dish) {
        Timber.d("1re %s", dish.getReply());
        // Refreshes the same reply fields as bindDish, except that the nickname is not trimmed.
        // The author fields are not touched, so authorUsername keeps its value from bindDish.
        if (dish.getReply() != null) {
            replyContent = dish.getReply().getReply();
            textDishReply.setText(replyContent);
            buttonText.setText(Html.fromHtml(dish.getReply().getReply()));

            imageReplyAvatar.setImageURI(Uri.parse(dish.getReply().getUser().getAvatarImageUrl()));
            imageReplyAvatarInBottomsheets.setImageURI(Uri.parse(dish.getReply().getUser().getAvatarImageUrl()));
            textReplyUsername.setText(dish.getReply().getUser().getNickname());
            textReplyTimestamp.setText(DateUtils.getRelativeTimeSpanString(dish.getReply().getCreatedAt().getTime()));
        } else {
            replyContent = null;
        }

        // User login
        if (iCook.username != null) {
            // Runs the same role check as bindDish. For the recipe author with a reply, the
            // listeners are set on the reply row, the close button and the overlay, rather than on
            // the reply text.
            if (iCook.username.equals(authorUsername)) {
                if (replyContent == null) {
                    noReplyState();
                } else {
                    withReplyState();
                }
                buttonReplyDish.setVisibility(View.GONE);
            } else if (iCook.username.equals(RecipeReaderInformationFragment.recipeUsername)) {
                if (replyContent == null) {
                    //Recipe Author + No Reply state
                    noReplyState();
                    buttonReplyDish.setVisibility(View.VISIBLE);
                    buttonReplyDish.setText(R.string.reply_dish);

                    RxView.clicks(buttonReplyDish)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onReplyClicked);
                } else {
                    //Recipe Author + With Reply state
                    withReplyState();
                    buttonReplyDish.setVisibility(View.GONE);

                    RxView.clicks(replyItemLayout)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showReplyOverlay);

                    RxView.clicks(buttonDishReplyContentClose)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::hideReplyOverlay);

                    RxView.clicks(authorReplyOverlay)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::collapseReplyView);
                }
            } else {
                if (replyContent == null) {
                    noReplyState();
                } else {
                    withReplyState();
                }
                buttonReplyDish.setVisibility(View.GONE);
            }
        } else {
            Timber.d("view point %s", "no login user");
            if (replyContent == null) {
                noReplyState();
            } else {
                withReplyState();
            }
            buttonReplyDish.setVisibility(View.GONE);
        }
    }

    void onReplyClicked(Void none) {
        openReplyDialog();
    }

    /**
     * Hides the reply row, shows the overlay and expands the sheet to display the full reply.
     */
    void showReplyOverlay(Void none) {
        replyItemLayout.setVisibility(View.GONE);
        authorReplyOverlay.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Restores the collapsed view: the reply row is visible and the overlay hidden.
     */
    private void hideReplyOverlay(Void none) {
        replyItemLayout.setVisibility(View.VISIBLE);
        authorReplyOverlay.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void collapseReplyView(Void none) {
        replyItemLayout.setVisibility(View.VISIBLE);
        authorReplyOverlay.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Hides the reply close button, text and row. The bottom sheet state is left as it is.
     */
    public void noReplyState() {
        buttonDishReplyContentClose.setVisibility(View.GONE);
        textDishReply.setVisibility(View.GONE);
        replyItemLayout.setVisibility(View.GONE);
    }

    /**
     * Collapses the sheet first so that it matches the visible reply row. It then wires the row to
     * expand the overlay, and the close button and overlay to collapse it again.
     */
    public void withReplyState() {
        buttonDishReplyContentClose.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        textDishReply.setVisibility(View.VISIBLE);
        replyItemLayout.setVisibility(View.VISIBLE);

        RxView.clicks(replyItemLayout)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::expandReplyOverlay);

        RxView.clicks(buttonDishReplyContentClose)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideReplyOverlayAndCollapse);

        RxView.clicks(authorReplyOverlay)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::resetReplyOverlay);
    }

    /**
     * The same visibility and sheet changes as showReplyOverlay, used by the listeners that
     * withReplyState sets.
     */
    private void expandReplyOverlay(Void none) {
        replyItemLayout.setVisibility(View.GONE);
        authorReplyOverlay.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void hideReplyOverlayAndCollapse(Void none) {
        replyItemLayout.setVisibility(View.VISIBLE);
        authorReplyOverlay.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Tapping the overlay returns to the collapsed state, with the reply row visible again.
     */
    private void resetReplyOverlay(Void none) {
        replyItemLayout.setVisibility(View.VISIBLE);
        authorReplyOverlay.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches the dish once the view exists, so the relay's subscriber from onCreateView is
        // already in place. The unwrap step runs after observeOn, so recipe is written on the main
        // thread. Errors left after three retries become an empty stream, and nothing is bound.
        iCookClient.createClient()
                .getDish(dishId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .map(this::unwrapDishResult)
                .subscribe(dishRelay, throwable -> Timber.e(throwable));
    }

    /**
     * Records the recipe and copies the response's user onto the dish when both are present.
     * bindDish reads the dish author from that user.
     */
    private Dish unwrapDishResult(DishResult result) {
        recipe = result.getRecipe();
        if (result.getDish() != null && result.getUser() != null) {
            result.getDish().setUser(result.getUser());
        }

        return result.getDish();
    }

    /**
     * Uses the same fetch as onViewCreated but feeds reloadRelay, so only bindReply runs. Errors
     * that reach the subscriber go to onDishLoadError.
     */
    public void reload() {
        iCookClient.createClient()
                .getDish(dishId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .map(this::unwrapDishResultForReload)
                .subscribe(reloadRelay, this::onDishLoadError);
    }

    private Dish unwrapDishResultForReload(DishResult result) {
        recipe = result.getRecipe();
        if (result.getDish() != null && result.getUser() != null) {
            result.getDish().setUser(result.getUser());
        }
        return result.getDish();
    }


    /**
     * Logs the error, then reports it 2000 ms later through imageDish's handler, which runs on the
     * main thread.
     */
    private void onDishLoadError(Throwable throwable) {
        Timber.e(throwable);
        imageDish.postDelayed(() -> reportError(throwable), 2000);
    }

    /**
     * Wraps the activity name and the throwable's message in an Error and posts it on errorBus.
     */
    private void reportError(Throwable throwable) {
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, throwable.getMessage());
        EventBus.errorBus.send(error);
    }


    /**
     * The empty arguments bundle means the dialog opens with no prefilled text, unlike the modify
     * path, which passes ReplyContent.
     */
    private void openReplyDialog() {
        CommentDialogFragment fragment = CommentDialogFragment.newInstance();
        fragment.setArguments(new Bundle());
        fragment.messageObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveEditedReply);

        fragment.show(getActivity().getSupportFragmentManager(), "回覆");
    }

    /**
     * A new reply goes to the same endpoint as an edit. On success the dish is reloaded and the
     * sheet collapsed.
     */
    private void saveEditedReply(String content) {
        iCookClient.createClient()
                .modifyDishReply(dishId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::reloadAndExpand,
                        throwable -> Timber.e(throwable)
                );
    }

    /**
     * Reloads the dish and sets the sheet to collapsed.
     */
    private void reloadAndExpand(DishesResult result) {
        this.reload();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Requests the current page of the recipe's dishes, retrying three times. Unlike
     * onDishDeleted, errors here reach the subscriber and are reported after a delay.
     */
    private void loadNextPage() {
        iCookClient.createClient()
                .getRecipeDishes(recipe.getId(), page)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::appendDishes,
                        throwable -> scheduleErrorReport(throwable)
                );
    }

    /**
     * Appends one page to the shared list. The total is compared with the list size before this
     * page is added. For example, with 25 dishes and 10 per page, page 2 arrives while 10 are
     * held, so 25 > 10 and page 3 is requested.
     */
    private void appendDishes(DishesResult result) {
        ArrayList<Dish> dishes = new ArrayList<Dish>();
        dishes.addAll(result.getDishes());
        Timber.d("count %s", dishes.size());
        if (result.getDishesCount() > DishesAdapter.dataArray.size()) {
            page += 1;
            loadNextPage();
        }
        DishesAdapter.dataArray.addAll(dishes);
        if (DishesFragment.adapter != null) DishesFragment.adapter.notifyDataSetChanged();
    }

    /**
     * Posts the report 2000 ms later on imageDish's handler, as onDishLoadError does.
     */
    private void scheduleErrorReport(Throwable throwable) {
        imageDish.postDelayed(() -> reportErrorFromRetry(throwable), 2000);
    }

    /**
     * Builds the same Error as reportError, from activityName and the throwable's message.
     */
    private void reportErrorFromRetry(Throwable throwable) {
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, throwable.getMessage());
        EventBus.errorBus.send(error);
    }

}
