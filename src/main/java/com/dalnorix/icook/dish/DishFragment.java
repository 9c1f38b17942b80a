/*
 * Displays one dish by id: photo, description, author, relative timestamp, an optional author
 * reply inside a bottom sheet, and campaign links, with options that depend on who is logged in.
 * onViewCreated fetches the dish from cookDaemon into dishRelay, whose subscriber fills every view
 * and records dish, authorUsername and replyContent. Later fetches, from onResume or reply edits,
 * run through reloadDish into reloadRelay, which refreshes only the reply and role buttons. Roles
 * come from comparing prefDaemon's username with the dish author and with
 * RecipeReaderInformationFragment.authorUsername. Both relays are subscribed in onCreateView,
 * before any fetch.
 */
package com.dalnorix.icook.dish;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxPopupMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.campaign.CampaignActivity;
import com.dalnorix.icook.comment.CommentDialogFragment;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Campaign;
import com.dalnorix.icook.models.CampaignFlow;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.network.ICookManager;
import com.dalnorix.icook.recipe.RecipeReaderInformationFragment;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import io.branch.referral.Branch;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Depends on its host: onCreate reads the application context as ICook, and the collapsed-sheet
 * callback casts the activity to DishActivity.
 */
public class DishFragment extends RxFragment {

    /**
     * Supplies the logged-in username; every role check here calls getUsername again instead of
     * keeping a copy.
     */
    @Inject
    PrefDaemon prefDaemon;
    @Inject
    ICookDaemon cookDaemon;
    @Inject
    ICookManager cookManager;
    @Inject
    AnalyticsDaemon analyticsDaemon;

    /**
     * Created from bottomSheet in onCreateView and shared by the reply views, menus and dialogs,
     * which pass it STATE_EXPANDED or STATE_COLLAPSED.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.image)
    SimpleDraweeView imageDish;
    @BindView(R.id.img_user)
    SimpleDraweeView imageUser;
    @BindView(R.id.dish_reply_close)
    Button buttonDishReplyContentClose;
    @BindView(R.id.bottom_sheet_option_button)
    Button buttonOptionInBottomsheets;
    @BindView(R.id.reply_dish)
    Button buttonReplyDish;

    @BindView(2131296849)
    Button buttonOption;
    @BindView(R.id.text_reply_content)
    TextView textDishReply;
    @BindView(R.id.text_username)
    TextView textUsername;
    @BindView(R.id.text_dish_timestamp)
    TextView textDishTimestamp;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.text_campaign_apply)
    TextView campaignApplyTextView;
    @BindView(R.id.text_campaign_applied)
    TextView campaignAppliedTextView;
    @BindView(R.id.bottom_sheet_layout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;

    @BindView(R.id.reply_item)
    RelativeLayout replyItemLayout;
    @BindView(R.id.reply_action)
    RelativeLayout replyActionLayout;
    @BindView(R.id.image_reply_avatar)
    SimpleDraweeView imageReplyAvatar;
    @BindView(R.id.image_bottom_sheet_reply_avatar)
    SimpleDraweeView imageReplyAvatarInBottomsheets;
    @BindView(R.id.text_reply_username)
    TextView textReplyUsername;
    @BindView(R.id.text_reply_timestamp)
    TextView textReplyTimestamp;
    @BindView(R.id.author_reply_overlay)
    RelativeLayout authorReplyOverlay;
    @BindView(R.id.button_close)
    Button buttonClose;
    @BindView(R.id.text_buttontext)
    TextView buttonText;


    /**
     * Set only by the dishRelay subscriber, so it keeps the first loaded dish; the campaign links
     * send this copy even after reloads.
     */
    private Dish dish;
    /**
     * Read from the "id" argument in onCreate; Bundle.getInt returns 0 when the arguments lack
     * that key.
     */
    private Integer dishId;

    /**
     * authorUsername is the dish owner's login name, set only when the dish has a user;
     * replyContent is the current reply text or null; activityName tags errors posted by
     * reloadDish.
     */
    private String authorUsername, replyContent, activityName;

    /**
     * Assigned only when a fetch result carries a campaign, so a later result without one keeps
     * the earlier value; the campaign links do nothing while it is null.
     */
    private Campaign campaign;
    /**
     * Starts true so the onResume that follows the first view creation does not fetch the dish a
     * second time.
     */
    private boolean skipNextResume = true;

    /**
     * Receives the dish from the first fetch; a BehaviorRelay replays its latest value to
     * subscribers that join later.
     */
    private final BehaviorRelay<Dish> dishRelay
            = BehaviorRelay.create();
    /**
     * Receives dishes from reloadDish; its subscriber updates the reply part and buttons but not
     * the photo, description or author.
     */
    private final BehaviorRelay<Dish> reloadRelay
            = BehaviorRelay.create();

    /**
     * dishId must not be null: putInt unboxes it and would throw NullPointerException.
     */
    public static DishFragment newInstance(Integer dishId) {
        DishFragment fragment = new DishFragment();
        Bundle args = new Bundle();
        args.putInt("id", dishId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the superclass call, the application component injects the four daemon fields;
        // onCreateView reads prefDaemon at once, so injection has to happen here first.
        super.onCreate(savedInstanceState);

        ((ICook) getActivity().getApplicationContext()).getAppComponent().inject(this);

        dishId = getArguments().getInt("id");

        // Simple class name of the host activity, later handed to Error when a reload fails.
        activityName = getActivity().getClass().getSimpleName();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_dish, container, false);
        // Binding must come before any BindView field is used below; until then those fields are
        // null.
        ButterKnife.bind(this, view);

        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet's layout
        // params carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        Timber.a("First Behavior = %s", String.valueOf(bottomSheetBehavior.a()));
        bottomSheetBehavior.a(0);

        // Reply views and the reply button start hidden; the relay subscribers show them once the
        // dish and the viewer's role are known.
        buttonDishReplyContentClose.setVisibility(View.GONE);
        textDishReply.setVisibility(View.GONE);
        replyItemLayout.setVisibility(View.GONE);
        buttonReplyDish.setVisibility(View.GONE);

        // Close finishes the whole host activity; this subscription ends when the view is
        // destroyed.
        RxView.a(buttonClose)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.a())
                .c(click -> {
                    getActivity().finish();
                });


        // A new popup is built on each tap because which items are visible depends on
        // authorUsername, which is known only after the dish loads.
        RxView.a(buttonOption)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.a())
                .c(click -> {
                    final PopupMenu menu = new PopupMenu(getContext(), buttonOption);
                    menu.inflate(R.menu.option_menu);

                    // TextUtils.equals treats two nulls as equal, so the authorUsername null check
                    // stops a logged-out viewer from matching a dish whose author is not loaded
                    // yet. The owner sees delete, everyone else sees report, modify is hidden for
                    // both, and share keeps its visibility from the menu resource.
                    if (authorUsername != null
                            && TextUtils.equals(prefDaemon.getUsername(), authorUsername)) {
                        menu.getMenu().findItem(R.id.action_modify).setVisible(false);
                        menu.getMenu().findItem(R.id.action_delete).setVisible(true);
                        menu.getMenu().findItem(R.id.action_report).setVisible(false);
                    } else {
                        menu.getMenu().findItem(R.id.action_modify).setVisible(false);
                        menu.getMenu().findItem(R.id.action_delete).setVisible(false);
                        menu.getMenu().findItem(R.id.action_report).setVisible(true);
                    }

                    menu.show();

                    // Item clicks from this popup are mapped to their ids before the switch picks
                    // an action.
                    RxPopupMenu.a(menu)
                            .e(MenuItem::getItemId)
                            .c(itemId -> {
                                switch (itemId) {
                                    case R.id.action_delete:
                                        // After the server deletes the dish, a local RELOAD_DISHES
                                        // broadcast lets listening screens refresh, then the host
                                        // activity closes and a toast confirms.
                                        cookDaemon.deleteDish(dishId)
                                                .a(result -> {
                                                    LocalBroadcastManager.getInstance(getContext())
                                                            .sendBroadcast(new Intent(
                                                                    "RELOAD_DISHES"));
                                                    getActivity().finish();
                                                    Toast.makeText(getContext(),
                                                            R.string.dish_has_been_deleted,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }, Timber::a);
                                        break;
                                    case R.id.action_report:
                                        // Reporting is handed to cookManager together with the
                                        // host activity.
                                        cookManager.reportDish(
                                                getActivity(),
                                                dishId
                                        ).c(error -> {
                                        });
                                        break;
                                    case R.id.action_share:
                                        Branch.a(getContext()).b("Share Started");
                                        // The link is the dishes path followed by the id, so dish
                                        // 42 yields a link ending in /dishes/42.
                                        ICookUtils.shareUrl(
                                                getContext(),
                                                bottomSheetLayout,
                                                "https://recipes.example/dishes/" + String.valueOf
                                                        (dishId)
                                        );
                                        break;
                                }
                            });

                });

        // Opens CampaignActivity for the loaded campaign with a CampaignFlow that wraps the
        // current dish; taps are ignored until both dish and campaign exist.
        RxView.a(campaignApplyTextView)
                .a(AndroidSchedulers.a())
                .a(campaignButton -> {
                    if (dish != null && campaign != null) {
                        CampaignFlow campaignFlow = new CampaignFlow();
                        campaignFlow.setDish(dish);
                        Intent intent = new Intent(getContext(), CampaignActivity.class);

                        intent.putExtra("campaignId", campaign.getId());
                        intent.putExtra("campaignFlow", campaignFlow);
                        getContext().startActivity(intent);
                    }
                }, Timber::a);

        // Same guard as the apply link, but the intent carries isCampaignApplied set to true
        // instead of a CampaignFlow.
        RxView.a(campaignAppliedTextView)
                .a(AndroidSchedulers.a())
                .a(campaignButton -> {
                    if (dish != null && campaign != null) {
                        CampaignFlow campaignFlow = new CampaignFlow();
                        campaignFlow.setDish(dish);
                        Intent intent = new Intent(getContext(), CampaignActivity.class);

                        intent.putExtra("campaignId", campaign.getId());
                        intent.putExtra("isCampaignApplied", true);
                        getContext().startActivity(intent);
                    }
                }, Timber::a);


        // The bottom-sheet option button is wired only when the viewer is the recipe author; any
        // other viewer, and a viewer with no login, gets it hidden. The static
        // RecipeReaderInformationFragment.authorUsername is read once, when the view is created.
        if (prefDaemon.getUsername() != null) {
            if (TextUtils.equals(prefDaemon.getUsername(), RecipeReaderInformationFragment.authorUsername)) {
                RxView.a(buttonOptionInBottomsheets)
                        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .a(AndroidSchedulers.a())
                        .a(click -> {
                            final PopupMenu menu = new PopupMenu(
                                    getContext(),
                                    buttonOptionInBottomsheets
                            );
                            menu.inflate(R.menu.option_menu);


                            // For the recipe author this menu offers modify, delete and report,
                            // and hides share.
                            menu.getMenu().findItem(R.id.action_delete).setVisible(true);
                            menu.getMenu().findItem(R.id.action_modify).setVisible(true);
                            menu.getMenu().findItem(R.id.action_report).setVisible(true);
                            menu.getMenu().findItem(R.id.action_share).setVisible(false);

                            menu.show();

                            RxPopupMenu.a(menu)
                                    .e(MenuItem::getItemId)
                                    .c(itemId -> {
                                        switch (itemId) {
                                            case R.id.action_modify:

                                                // Modify prefills the dialog with the current reply
                                                // through the ReplyContent argument. Each submitted
                                                // text goes to modifyDishReply, then the dish is
                                                // reloaded and STATE_COLLAPSED is passed to the
                                                // sheet behavior.
                                                CommentDialogFragment newDialog =
                                                        CommentDialogFragment.newInstance();

                                                Bundle bundle = new Bundle();
                                                bundle.putString("ReplyContent", replyContent);

                                                newDialog.setArguments(bundle);

                                                newDialog.commentObservable.a(AndroidSchedulers.a())
                                                        .d(content -> {
                                                            return cookDaemon.modifyDishReply(
                                                                    dishId,
                                                                    content
                                                            );
                                                        })
                                                        .a(dishReply -> {
                                                            reloadDish();
                                                            bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED);

                                                        }, Timber::a);

                                                newDialog.show(
                                                        getActivity().getSupportFragmentManager(),
                                                        getString(R.string.modify)
                                                );
                                                break;
                                            case R.id.action_delete:
                                                // Delete reuses modifyDishReply with an empty string
                                                // as the content; on success the dish is reloaded
                                                // and the author overlay is hidden.
                                                cookDaemon.modifyDishReply(dishId, "")
                                                        .a(result -> {
                                                            reloadDish();

                                                            authorReplyOverlay.setVisibility(View
                                                                    .GONE);

                                                        }, Timber::a);
                                                break;
                                            case R.id.action_report:
                                                // Reports the author's reply rather than the dish,
                                                // again keyed by dishId.
                                                cookManager.reportComment(getActivity(), dishId)
                                                        .c(error -> {
                                                        });
                                                break;
                                        }
                                    });


                        }, Timber::a);

            } else {
                buttonOptionInBottomsheets.setVisibility(View.GONE);
            }
        } else {
            buttonOptionInBottomsheets.setVisibility(View.GONE);
        }

        // Runs for the first loaded dish. It stores the dish, fills the photo, description and
        // relative timestamp, then the reply and author parts, installs the sheet callback, and
        // finally sets buttons by role. getPhotos and getCreatedAt are dereferenced without null
        // checks.
        dishRelay.a(AndroidSchedulers.a())
                .a(dish -> {
                    this.dish = dish;

                    FrescoUtils.INSTANCE.loadImage((DraweeView) imageDish, dish.getPhotos().getLargeURL());

                    textMessage.setText(dish.getDescription());

                    textDishTimestamp.setText(
                            DateUtils.getRelativeTimeSpanString(
                                    dish
                                            .getCreatedAt()
                                            .getTime()
                            )
                    );

                    // A reply fills both the collapsed row and the expanded overlay; buttonText
                    // renders it as HTML while textDishReply shows the raw text.
                    if (dish.getReply() != null) {

                        replyContent = dish.getReply().getReply();

                        textDishReply.setText(replyContent);

                        buttonText.setText(Html.fromHtml(dish.getReply().getReply()));

                        FrescoUtils.INSTANCE.loadImage(
                                (DraweeView) imageReplyAvatar,
                                dish.getReply().getUser().getAvatarImageUrl()
                        );
                        FrescoUtils.INSTANCE.loadImage(
                                (DraweeView) imageReplyAvatarInBottomsheets,
                                dish.getReply().getUser().getAvatarImageUrl()
                        );

                        textReplyUsername.setText(
                                dish.getReply().getUser().getNickname().trim()
                        );

                        textReplyTimestamp.setText(
                                DateUtils.getRelativeTimeSpanString(
                                        dish.getReply().getCreatedAt().getTime()
                                )
                        );
                    } else {
                        // The role branches below test this null to choose hideReplyViews.
                        replyContent = null;
                    }

                    if (dish.getUser() != null) {

                        FrescoUtils.INSTANCE.loadImage(
                                (DraweeView) imageUser,
                                dish.getUser().getAvatarImageUrl()
                        );
                        textUsername.setText(dish.getUser().getNickname());
                        // Only this first-load path sets authorUsername, which the option menus
                        // and the owner branch compare with the logged-in name.
                        authorUsername = dish.getUser().getUsername();
                    }

                    // Replaces any earlier callback. A collapsed sheet shows the reply row and
                    // tracks the dish screen; an expanded sheet shows the author overlay and logs
                    // a dish_author_reply event. Other states change nothing.
                    bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(View bottomSheet, int newState) {
                            Timber.a("Behavior = %s", String.valueOf(newState));
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                authorReplyOverlay.setVisibility(View.GONE);
                                replyItemLayout.setVisibility(View.VISIBLE);
                                // Throws ClassCastException if the host activity is not a
                                // DishActivity.
                                analyticsDaemon.trackDishScreen((DishActivity) getActivity());
                            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                replyItemLayout.setVisibility(View.GONE);
                                authorReplyOverlay.setVisibility(View.VISIBLE);

                                analyticsDaemon.trackEvent(
                                        getActivity(),
                                        "dish_author_reply",
                                        null
                                );
                            }
                        }

                        @Override
                        public void onSlide(View bottomSheet, float slideOffset) {

                        }
                    });


                    // Three roles follow. The dish owner may see campaign links. The recipe author
                    // may leave a reply. Anyone else, or a viewer with no login, sees only an
                    // existing reply and no campaign links.
                    String loginUserName = prefDaemon.getUsername();

                    if (loginUserName != null) {
                        if (loginUserName.equals(authorUsername)) {

                            if (replyContent == null) {
                                hideReplyViews();
                            } else {
                                showReplyViews();
                            }

                            buttonReplyDish.setVisibility(View.GONE);

                            // The owner's campaign links change only when the dish has an advice
                            // campaign: applied shows the applied link, otherwise the apply link.
                            // Without one they keep the visibility set in the layout.
                            if (dish.getHaveAdviceCampaign()) {
                                if (dish.getAppliedCampaign()) {
                                    campaignApplyTextView.setVisibility(View.GONE);
                                    campaignAppliedTextView.setVisibility(View.VISIBLE);
                                    // The applied link's text switches to campaign_check only once
                                    // a campaign has arrived with a fetch.
                                    if (campaign != null) {
                                        campaignAppliedTextView.setText(getString(R.string
                                                .campaign_check));
                                    }
                                } else {
                                    campaignApplyTextView.setVisibility(View.VISIBLE);
                                    campaignAppliedTextView.setVisibility(View.GONE);
                                }
                            }
                        } else if (loginUserName.equals(RecipeReaderInformationFragment
                                .authorUsername)) {

                            // With no reply yet, the recipe author gets the reply button, which
                            // opens showReplyDialog.
                            if (replyContent == null) {
                                hideReplyViews();

                                buttonReplyDish.setVisibility(View
                                        .VISIBLE);

                                buttonReplyDish.setText(R.string
                                        .leave_author_reply);

                                RxView.a(buttonReplyDish)
                                        .a(AndroidSchedulers.a())
                                        .c(v123 -> {
                                            showReplyDialog();
                                        });
                            } else {
                                // With a reply, tapping the HTML text passes STATE_EXPANDED and
                                // the close button passes STATE_COLLAPSED to the behavior.
                                showReplyViews();

                                buttonReplyDish.setVisibility(View
                                        .GONE);

                                RxView.a(buttonText)
                                        .a(AndroidSchedulers.a())
                                        .c(v123 -> {
                                            bottomSheetBehavior.b(BottomSheetBehavior
                                                    .STATE_EXPANDED);
                                        });

                                RxView.a(buttonDishReplyContentClose)
                                        .a(AndroidSchedulers.a())
                                        .c(v123 -> {
                                            bottomSheetBehavior.b(BottomSheetBehavior
                                                    .STATE_COLLAPSED);
                                        });
                            }
                        } else {
                            if (replyContent == null) {
                                hideReplyViews();
                            } else {
                                showReplyViews();
                            }

                            buttonReplyDish.setVisibility(View.GONE);

                            // Campaign links stay hidden for everyone but the owner.
                            campaignApplyTextView.setVisibility(View.GONE);
                            campaignAppliedTextView.setVisibility(View.GONE);
                        }
                    } else {
                        Timber.a("view point %s", "no login user");
                        if (replyContent == null) {
                            hideReplyViews();
                        } else {
                            showReplyViews();
                        }

                        buttonReplyDish.setVisibility(View.GONE);

                        campaignApplyTextView.setVisibility(View.GONE);
                        campaignAppliedTextView.setVisibility(View.GONE);
                    }

                }, Timber::a);

        // Handles dishes from reloadDish for as long as the view exists. It refreshes only reply
        // data and role buttons, so the dish field, authorUsername, the dish photo and the sheet
        // callback keep their first-load values.
        reloadRelay
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.a())
                .a(dish -> {
                    Timber.a("1re %s", dish.getReply());
                    if (dish.getReply() != null) {

                        replyContent = dish.getReply().getReply();

                        textDishReply.setText(replyContent);

                        buttonText.setText(Html.fromHtml(dish.getReply().getReply()));


                        FrescoUtils.INSTANCE.loadImage(
                                (DraweeView) imageReplyAvatar,
                                dish.getReply().getUser().getAvatarImageUrl()
                        );
                        FrescoUtils.INSTANCE.loadImage(
                                (DraweeView) imageReplyAvatarInBottomsheets,
                                dish.getReply().getUser().getAvatarImageUrl()
                        );

                        // Unlike the first load, the nickname is shown untrimmed here.
                        textReplyUsername.setText(
                                dish.getReply().getUser().getNickname()
                        );

                        textReplyTimestamp.setText(
                                DateUtils.getRelativeTimeSpanString(
                                        dish.getReply().getCreatedAt().getTime()
                                )
                        );
                    } else {
                        replyContent = null;
                    }

                    // Same role branches as the first load, except that non-owners' campaign links
                    // are left as they were.
                    String loginUserName = prefDaemon.getUsername();

                    if (loginUserName != null) {
                        if (loginUserName.equals(authorUsername)) {

                            if (replyContent == null) {
                                hideReplyViews();
                            } else {
                                showReplyViews();
                            }

                            buttonReplyDish.setVisibility(View.GONE);

                            // dish here is the lambda's reloaded dish, which shadows the field, so
                            // the owner's links follow the latest applied state.
                            if (dish.getHaveAdviceCampaign()) {
                                if (dish.getAppliedCampaign()) {
                                    campaignApplyTextView.setVisibility(View.GONE);
                                    campaignAppliedTextView.setVisibility(View.VISIBLE);
                                    if (campaign != null) {
                                        campaignAppliedTextView.setText(getString(R.string
                                                .campaign_check));
                                    }
                                } else {
                                    campaignApplyTextView.setVisibility(View.VISIBLE);
                                    campaignAppliedTextView.setVisibility(View.GONE);
                                }
                            }
                        } else if (loginUserName.equals(RecipeReaderInformationFragment
                                .authorUsername)) {

                            if (replyContent == null) {
                                hideReplyViews();

                                buttonReplyDish.setVisibility(View
                                        .VISIBLE);

                                buttonReplyDish.setText(R.string
                                        .leave_author_reply);

                                RxView.a(buttonReplyDish)
                                        .a(AndroidSchedulers.a())
                                        .c(v123 -> {
                                            showReplyDialog();
                                        });
                            } else {
                                showReplyViews();

                                buttonReplyDish.setVisibility(View
                                        .GONE);

                                // Besides the handlers attached by showReplyViews, this adds its
                                // own on the reply row, close button and overlay, each also
                                // toggling replyItemLayout and authorReplyOverlay.
                                RxView.a(replyItemLayout)
                                        .a(AndroidSchedulers.a())
                                        .c(v123 -> {
                                            replyItemLayout.setVisibility(View.GONE);
                                            authorReplyOverlay.setVisibility(View.VISIBLE);
                                            bottomSheetBehavior.b(BottomSheetBehavior
                                                    .STATE_EXPANDED);
                                        });

                                RxView.a(buttonDishReplyContentClose)
                                        .a(AndroidSchedulers.a())
                                        .c(v123 -> {
                                            replyItemLayout.setVisibility(View.VISIBLE);
                                            authorReplyOverlay.setVisibility(View.GONE);
                                            bottomSheetBehavior.b(BottomSheetBehavior
                                                    .STATE_COLLAPSED);
                                        });

                                RxView.a(authorReplyOverlay)
                                        .a(AndroidSchedulers.a())
                                        .c(v123 -> {
                                            replyItemLayout.setVisibility(View.VISIBLE);
                                            authorReplyOverlay.setVisibility(View.GONE);
                                            bottomSheetBehavior.b(BottomSheetBehavior
                                                    .STATE_COLLAPSED);
                                        });
                            }
                        } else {
                            if (replyContent == null) {
                                hideReplyViews();
                            } else {
                                showReplyViews();
                            }

                            buttonReplyDish.setVisibility(View.GONE);
                        }
                    } else {
                        Timber.a("view point %s", "no login user");
                        if (replyContent == null) {
                            hideReplyViews();
                        } else {
                            showReplyViews();
                        }

                        buttonReplyDish.setVisibility(View.GONE);
                    }

                }, Timber::a);

        return view;
    }


    /**
     * Hides the reply row, its text and its close button; the author overlay and the sheet state
     * are left as they are.
     */
    public void hideReplyViews() {
        buttonDishReplyContentClose.setVisibility(View.GONE);
        textDishReply.setVisibility(View.GONE);
        replyItemLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the reply row, text and close button and passes STATE_COLLAPSED to the behavior. It
     * then attaches click handlers: the row opens the overlay and expands the sheet, while the
     * close button and the overlay return to the row and collapse it.
     */
    public void showReplyViews() {
        buttonDishReplyContentClose.setVisibility(View.VISIBLE);

        bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED);

        textDishReply.setVisibility(View.VISIBLE);
        replyItemLayout.setVisibility(View.VISIBLE);

        RxView.a(replyItemLayout)
                .a(AndroidSchedulers.a())
                .c(v123 -> {
                    replyItemLayout.setVisibility(View.GONE);
                    authorReplyOverlay.setVisibility(View.VISIBLE);
                    bottomSheetBehavior.b(
                            BottomSheetBehavior
                                    .STATE_EXPANDED);
                });

        RxView.a(buttonDishReplyContentClose)
                .a(AndroidSchedulers.a())
                .c(v123 -> {
                    replyItemLayout.setVisibility(View.VISIBLE);
                    authorReplyOverlay.setVisibility(View.GONE);
                    bottomSheetBehavior.b(
                            BottomSheetBehavior
                                    .STATE_COLLAPSED);
                });

        RxView.a(authorReplyOverlay)
                .a(AndroidSchedulers.a())
                .c(v123 -> {
                    replyItemLayout.setVisibility(View.VISIBLE);
                    authorReplyOverlay.setVisibility(View.GONE);
                    bottomSheetBehavior.b(
                            BottomSheetBehavior
                                    .STATE_COLLAPSED);
                });
    }

    /**
     * The fetch starts only after onCreateView has subscribed dishRelay, so the result reaches a
     * subscriber whose views are bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        cookDaemon.getDish(dishId)
                .e(dishResult -> {
                    // Copies the result's top-level user onto the dish so the subscriber can find
                    // the author; if either is missing, the dish keeps its own user.
                    if (dishResult.getDish() != null && dishResult.getUser() != null) {
                        dishResult.getDish().setUser(dishResult.getUser());
                    }
                    // A result without a campaign leaves the field unchanged.
                    if (dishResult.getCampaign() != null) {
                        campaign = dishResult.getCampaign();
                    }
                    return dishResult.getDish();
                })
                .a(dishRelay, Timber::a);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume is skipped, onViewCreated already loads the dish
        if (!skipNextResume) {
            // Later resumes, such as returning from CampaignActivity, go through reloadDish and so
            // through reloadRelay.
            reloadDish();
        } else {
            skipNextResume = false;
        }

    }

    /**
     * Repeats the first fetch's mapping but emits into reloadRelay; it is called from onResume and
     * after each reply change.
     */
    public void reloadDish() {

        cookDaemon.getDish(dishId)
                .e(dishResult -> {
                    if (dishResult.getDish() != null && dishResult.getUser() != null) {
                        dishResult.getDish().setUser(dishResult.getUser());
                    }
                    if (dishResult.getCampaign() != null) {
                        campaign = dishResult.getCampaign();
                    }
                    return dishResult.getDish();
                })
                .a(reloadRelay, e -> {
                    // On failure the error is logged. After 2000 ms, queued through imageDish, an
                    // Error built from activityName and the exception message is posted to
                    // EventBus.
                    Timber.a(e);
                    imageDish.postDelayed(() -> {
                        com.dalnorix.icook.error.Error error =
                                new com.dalnorix.icook.error.Error(activityName, e.getMessage());
                        EventBus.INSTANCE.post(error);
                    }, 2000);
                });
    }

    /**
     * Opens the comment dialog for a first reply; the empty Bundle carries no ReplyContent, unlike
     * the modify path.
     */
    private void showReplyDialog() {
        CommentDialogFragment newDialog = CommentDialogFragment.newInstance();

        newDialog.setArguments(new Bundle());

        // Each submitted text becomes a modifyDishReply call for dishId; on success the dish is
        // reloaded and STATE_COLLAPSED is passed to the sheet behavior.
        newDialog.commentObservable.a(AndroidSchedulers.a())
                .d(content -> {
                    return cookDaemon.modifyDishReply(dishId, content);
                })
                .a(dish -> {
                    reloadDish(); //relaod dish

                    bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED);
                }, Timber::a);

        // The dialog is shown in the activity's fragment manager, with the modify string as its
        // tag.
        newDialog.show(getActivity().getSupportFragmentManager(), getString(R.string.modify));
    }

}
