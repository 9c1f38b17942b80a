/*
 * Turns a recipe's ingredient groups into one flat list of rows for a drag-and-drop list, lets the
 * user edit, add, delete and reorder rows, and writes the list back into the recipe. A row whose
 * name and quantity are both null is a group header; any other row is an ingredient card, and a
 * card belongs to the nearest header above it. parseRecipeToIngredients builds the rows and
 * numbers them from nextId. Edits and click handlers change ingredients and then call
 * syncDragIngredientToRecipe, which rebuilds the recipe's groups and ingredient list and publishes
 * the recipe on EventBus.recipeBus. Order mode, set through setOrderFlag, swaps text entry for
 * delete and drag controls.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.EditorIngredientsFragment;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.IngredientGroup;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorIngredientDragAdapter  extends DragItemAdapter<Ingredient, EditorIngredientDragAdapter.ViewHolder> {

    /**
     * Flat row list indexed by adapter position; it is built in parseRecipeToIngredients and
     * passed to setItemList there.
     */
    public ArrayList<Ingredient> ingredients;
    /**
     * Passed, with dragOnLongPress, to the base constructor of every ViewHolder this adapter
     * creates.
     */
    private int handleResId;
    private boolean dragOnLongPress;
    private boolean orderMode = false;
    /**
     * Id for the next row created; reset to 0 when rows are rebuilt and incremented for each new
     * row, so ids stay distinct within the list.
     */
    private Integer nextId;
    /**
     * Position whose text field gets focus on its next bind; -1 means none, and bind sets it back
     * to -1 once used.
     */
    private Integer focusPosition = -1;
    public Recipe recipe;
    private Context context;
    private InputMethodManager inputMethodManager;

    /**
     * Supplies the layout manager used to find the next row's view, and the scrolling done in
     * setFocusPosition.
     */
    private EditorIngredientsFragment fragment;

    /**
     * One holder type serves header and card rows; bind shows groupLayout for a header and
     * cardLayout for a card.
     */
    public class ViewHolder extends DragItemAdapter.ViewHolder {
        @BindView(R.id.editor_ingredient_group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.editor_ingredient_card_layout)
        CardView cardLayout;
        @BindView(R.id.editor_ingredient_group_name)
        EditText groupName;
        @BindView(R.id.editor_ingredient_group_delete)
        ImageView groupDelete;
        @BindView(R.id.editor_ingredient_delete)
        ImageView cardDelete;
        @BindView(R.id.editor_ingredient_name)
        EditText cardName;
        @BindView(R.id.editor_ingredient_quantity)
        EditText cardQuantity;
        @BindView(R.id.editor_ingredient_drag_item)
        ImageView dragItem;
        @BindView(R.id.editor_ingredient_delete_layout)
        RelativeLayout cardDeleteLayout;
        @BindView(R.id.editor_ingredient_group_delete_layout)
        RelativeLayout groupDeleteLayout;
        @BindView(R.id.editor_ingredient_drag_layout)
        RelativeLayout dragLayout;
        @BindView(R.id.editor_ingredient_add_button)
        Button addButton;
        @BindView(R.id.editor_ingredient_space)
        FrameLayout spaceLayout;
        /**
         * Id of the row this holder last showed; text handlers compare it with the row now at
         * their position before writing an edit back.
         */
        public Integer id;
        /**
         * Text subscriptions of the last bind, dropped before the holder is bound again.
         */
        public Subscription cardNameSubscription;
        public Subscription cardQuantitySubscription;
        public Subscription groupNameSubscription;

        @BindView(R.id.editor_ingredient_group_name_layout)
        RelativeLayout groupNameLayout;
        @BindView(R.id.editor_ingredient_card_name_layout)
        LinearLayout cardNameLayout;
        @BindView(R.id.editor_ingredient_card_quantity_layout)
        LinearLayout cardQuantityLayout;

        @BindView(R.id.editor_ingredient_group_error_layout)
        RelativeLayout groupErrorLayout;
        @BindView(R.id.editor_ingredient_name_error_layout)
        RelativeLayout cardNameErrorLayout;
        @BindView(R.id.editor_ingredient_quantity_error_layout)
        RelativeLayout cardQuantityErrorLayout;


        /**
         * An inner class, because the base constructor needs the outer adapter's handleResId and
         * dragOnLongPress; the views are bound after that call.
         */
        public ViewHolder(final View itemView) {
            super(itemView, handleResId, dragOnLongPress);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes the row out of ingredients and returns it; the recipe is not re-synced here.
     */
    @Override
    public Ingredient removeItem(int pos) {
        return ingredients.remove(pos);
    }

    /**
     * recipe must hold at least one ingredient group, because parseRecipeToIngredients reads the
     * first one.
     */
    public EditorIngredientDragAdapter(Recipe recipe, Context context, int handleResId, boolean dragOnLongPress, EditorIngredientsFragment fragment) {
        this.recipe = recipe;
        this.handleResId = handleResId;
        this.dragOnLongPress = dragOnLongPress;
        this.context = context;
        this.fragment = fragment;
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Stable ids pair with getItemId, which returns each row's id.
        setHasStableIds(true);

        // Runs last, once recipe and the other fields are set, since it reads recipe.
        parseRecipeToIngredients();
    }

    @Override
    public int getItemCount() {
        return ingredients.size();
    }

    @Override
    public EditorIngredientDragAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_ingredient_drag_item, parent, false);
        return new EditorIngredientDragAdapter.ViewHolder(view);
    }

    /**
     * Every bind replaces the holder's text subscriptions and adds new click subscriptions. Edits
     * are written back only when the holder still shows the same row id at this position.
     */
    @Override
    public void onBindViewHolder(final EditorIngredientDragAdapter.ViewHolder holder, final int position) {
        // Runs the drag library's base bind before the row's own fields are filled.
        super.onBindViewHolder(holder, position);

            final Ingredient ingredient_item = ingredients.get(position);

            // Recorded before any listener is attached, so later text events can tell whether this
            // holder still shows this row.
            holder.id = ingredient_item.getId();

            if (ingredient_item == null) {
                return;
            }

            // is Order Mode
            if (orderMode) {
                holder.cardDeleteLayout.setVisibility(View.VISIBLE);
                holder.dragLayout.setVisibility(View.VISIBLE);

                if (position == 0) {
                    holder.groupDelete.setVisibility(View.GONE);
                    holder.groupDeleteLayout.setVisibility(View.GONE);
                } else {
                    holder.groupDelete.setVisibility(View.VISIBLE);
                    holder.groupDeleteLayout.setVisibility(View.VISIBLE);
                }

                holder.addButton.setVisibility(View.GONE);

                holder.groupName.setFocusable(false);
                holder.cardName.setFocusable(false);
                holder.cardQuantity.setFocusable(false);
            } else {
                // Outside order mode, row 0's group name cannot be focused in touch mode, so the
                // unnamed group's header cannot be renamed; other headers can.
                holder.groupDeleteLayout.setVisibility(View.GONE);
                holder.cardDeleteLayout.setVisibility(View.GONE);
                holder.dragLayout.setVisibility(View.GONE);
                holder.groupDelete.setVisibility(View.GONE);
                holder.addButton.setVisibility(View.VISIBLE);

                if (position == 0) {
                    holder.groupName.setFocusableInTouchMode(false);
                } else {
                    holder.groupName.setFocusableInTouchMode(true);
                }
                holder.cardName.setFocusableInTouchMode(true);
                holder.cardQuantity.setFocusableInTouchMode(true);
            }

            // A card copies the group name of the row above it. For a card right under a header
            // that is the header's name; for a later card it is the previous card's, which took it
            // the same way. Example: for rows [header "A", card x, card y], binding y copies from
            // x, which holds "A".
            if (ingredient_item.getName() != null && ingredient_item.getQuantity() != null) {
                ingredient_item.setGroupName(ingredients.get(position - 1).getGroupName());
                holder.cardName.setText(ingredient_item.getName());
                holder.cardQuantity.setText(ingredient_item.getQuantity());

                holder.groupLayout.setVisibility(View.GONE);
                holder.cardLayout.setVisibility(View.VISIBLE);
            } else {
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.cardLayout.setVisibility(View.GONE);
            }

            // A null group name shows the fixed label of the unnamed group.
            if (ingredient_item.getGroupName() == null) {
                holder.groupName.setText("未分類食材");
            } else {
                holder.groupName.setText(ingredient_item.getGroupName());
            }

            // Bottom space add
            if (position == ingredients.size() - 1) {
                // Only the last row gets the bottom spacer, and only outside order mode.
                if (!orderMode) {
                    holder.spaceLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.spaceLayout.setVisibility(View.GONE);
                }
            } else {
                holder.spaceLayout.setVisibility(View.GONE);
            }

            // Focus is posted 10 ms later through the view's message queue, so it runs after this
            // bind returns. A header focuses its group name, a card its ingredient name.
            if (position == focusPosition) {
                if ( ingredient_item.getName() == null || ingredient_item.getQuantity() == null ){
                    holder.groupName.postDelayed(() -> showGroupNameInput(holder), 10);
                    Timber.d("Foucus Group position = %s", String.valueOf(position));

                } else {
                    holder.cardName.postDelayed(() -> showCardNameInput(holder), 10);
                }
                // Reset so that later rebinds of the same position do not take focus again.
                focusPosition = -1;
            }

            // A recycled holder drops the text subscriptions of its previous bind, so only this
            // bind's watchers run on a keystroke.
            if (holder.cardNameSubscription != null && !holder.cardNameSubscription.isUnsubscribed()) {
                holder.cardNameSubscription.unsubscribe();
            }
            if (holder.cardQuantitySubscription != null && !holder.cardQuantitySubscription.isUnsubscribed()) {
                holder.cardQuantitySubscription.unsubscribe();
            }
            if (holder.groupNameSubscription != null && !holder.groupNameSubscription.isUnsubscribed()) {
                holder.groupNameSubscription.unsubscribe();
            }
            // textChanges emits the field's current text on subscribe; skip(1) drops that
            // emission, so the text just set above is neither checked nor written back.
            holder.cardNameSubscription = RxTextView.textChanges(holder.cardName).skip(1).subscribe(o -> onCardNameChanged(holder, position, o));
            RxTextView.editorActions(holder.cardQuantity).subscribe(o -> onQuantityEditorAction(position, ingredient_item, o));
            RxTextView.editorActions(holder.groupName).subscribe(o -> onGroupNameEditorAction(position, ingredient_item, o));
            holder.cardQuantitySubscription = RxTextView.textChanges(holder.cardQuantity).skip(1).subscribe(o -> onCardQuantityChanged(holder, position, o));
            holder.groupNameSubscription = RxTextView.textChanges(holder.groupName).skip(1).subscribe(o -> onGroupNameChanged(holder, position, o));

            // Click handlers keep the position from this bind; each handler that changes the list
            // calls notifyDataSetChanged, so the rows are bound again with their new positions.
            RxView.clicks(holder.groupDelete).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> showDeleteGroupDialog(position, o));
            RxView.clicks(holder.addButton).observeOn(AndroidSchedulers.mainThread()).subscribe(o->addIngredientAfter(ingredient_item, position, o));
            RxView.clicks(holder.cardDelete).observeOn(AndroidSchedulers.mainThread()).subscribe(o->removeIngredient(position, o));
            RxView.clicks(holder.groupErrorLayout).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showGroupNameError);
            RxView.clicks(holder.cardNameErrorLayout).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showCardNameError);
            RxView.clicks(holder.cardQuantityErrorLayout).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showQuantityError);
    }

    /**
     * Gives the name field focus and then asks the input method to show the keyboard for it.
     */
    private void showCardNameInput(EditorIngredientDragAdapter.ViewHolder holder) {
        holder.cardName.requestFocus();
        inputMethodManager.showSoftInput(holder.cardName, 0);
    }

    private void showGroupNameInput(EditorIngredientDragAdapter.ViewHolder holder) {
        holder.groupName.requestFocus();
        inputMethodManager.showSoftInput(holder.groupName, 0);
    }

    /**
     * Over 15 characters, the name gets the error border, error icon and error text color. Then
     * name and quantity are checked together: a name with no quantity marks quantity as required,
     * a quantity with no name marks name as required, and both empty resets both hints. This later
     * step can override the border set first, e.g. an empty name beside quantity "2" ends with the
     * error border. The edit is saved only when the field has focus, the position is still in
     * range and the row id matches.
     */
    final void onCardNameChanged(EditorIngredientDragAdapter.ViewHolder holder, final int position, CharSequence cardName) {

        if (cardName.length() > 15) {
            holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_edittext_error_border));
            holder.cardNameErrorLayout.setVisibility(View.VISIBLE);
            holder.cardName.setTextColor(context.getResources().getColor(R.color.ic_error_color));
        } else {
            holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
            holder.cardNameErrorLayout.setVisibility(View.GONE);
            holder.cardName.setTextColor(context.getResources().getColor(R.color.ic_black_color));
        }

        if (cardName.length() != 0) {
            if (holder.cardQuantity.getText().length() == 0) {
                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_edittext_error_border));
                holder.cardQuantity.setHint("份量（必填）");
                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.ic_error_color));
            } else {
                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
                holder.cardQuantity.setHint("輸入份量...");
                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.ic_light_gray_color));
            }
        } else {
            if (holder.cardQuantity.getText().length() != 0) {
                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_edittext_error_border));
                holder.cardName.setHint("食材（必填）");
                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.ic_error_color));
            } else {
                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
                holder.cardName.setHint("輸入食材...");
                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.ic_light_gray_color));
                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
                holder.cardQuantity.setHint("輸入份量...");
                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.ic_light_gray_color));
            }
        }

        if (holder.cardName.isFocused() && position < ingredients.size() && holder.id == ingredients.get(position).getId()) {
            ingredients.get(position).setName(cardName.toString());
            syncDragIngredientToRecipe();
        }
    }

    /**
     * On Next from a quantity field: if this row is the last of its group, a new empty card is
     * added to the group; otherwise the next row's name field gets focus, if that row is laid out.
     * Example: for rows [header null, card, card, header "A"], position 2 finds the next group at
     * 3, and 3 - 1 = 2, so a card is added; position 1 also finds 3, and 3 - 1 = 2 is not 1, so
     * row 2 gets focus.
     */
    private void onQuantityEditorAction(int position, Ingredient ingredient, Integer o) {
        if (o == EditorInfo.IME_ACTION_NEXT) {
            Timber.d("position = %s, tail = %s", String.valueOf(position), String.valueOf(findNextGroupIndex(ingredient.getGroupName(), position)));
            if (position == findNextGroupIndex(ingredient.getGroupName(), position) - 1) {
                addIngredientInGroup(ingredient.getGroupName(), position);
            } else {
                if (fragment.mLinearLayoutManager != null) {
                    View nextChild = fragment.mLinearLayoutManager.findViewByPosition(position + 1);
                    if (nextChild != null) {
                        View nextEditText = nextChild.findViewById(R.id.editor_ingredient_name);
                        if (nextEditText != null) {
                            nextEditText.requestFocus();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same rule from a header's name field; the header of an empty group is the last row of that
     * group, so Next adds its first card.
     */
    private void onGroupNameEditorAction(int position, Ingredient ingredient, Integer o) {
        if (o == EditorInfo.IME_ACTION_NEXT) {
            Timber.d("position = %s, tail = %s, tail - 1 = %s",
                    String.valueOf(position),
                    String.valueOf(findNextGroupIndex(ingredient.getGroupName(), position)),
                    String.valueOf(findNextGroupIndex(ingredient.getGroupName(), position) - 1));

            Timber.d("group name = %s clicked NEXT", ingredient.getGroupName());

            if (position == findNextGroupIndex(ingredient.getGroupName(), position) - 1) {
                addIngredientInGroup(ingredient.getGroupName(), position);
            } else {
                if (fragment.mLinearLayoutManager != null) {
                    View nextChild = fragment.mLinearLayoutManager.findViewByPosition(position + 1);
                    if (nextChild != null) {
                        View nextEditText = nextChild.findViewById(R.id.editor_ingredient_name);
                        if (nextEditText != null) {
                            nextEditText.requestFocus();
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors onCardNameChanged with a 10-character limit on quantity, checking the two fields
     * together in the same way and writing the quantity back under the same three conditions.
     */
    private void onCardQuantityChanged(EditorIngredientDragAdapter.ViewHolder holder, final int position, CharSequence cardQuantity) {
        if (cardQuantity.length() > 10) {
            holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_edittext_error_border));
            holder.cardQuantityErrorLayout.setVisibility(View.VISIBLE);
            holder.cardQuantity.setTextColor(context.getResources().getColor(R.color.ic_error_color));
        } else {
            holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
            holder.cardQuantityErrorLayout.setVisibility(View.GONE);
            holder.cardQuantity.setTextColor(context.getResources().getColor(R.color.ic_black_color));
        }

        if(cardQuantity.length() != 0) {
            if (holder.cardName.getText().length() == 0) {
                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_edittext_error_border));
                holder.cardName.setHint("食材（必填）");
                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.ic_error_color));
            } else {
                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
                holder.cardName.setHint("輸入食材...");
                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.ic_light_gray_color));
            }
        } else {
            if(holder.cardName.getText().length() != 0) {
                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_edittext_error_border));
                holder.cardQuantity.setHint("份量（必填）");
                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.ic_error_color));
            } else {
                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
                holder.cardName.setHint("輸入食材...");
                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.ic_light_gray_color));
                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.tabs_background));
                holder.cardQuantity.setHint("輸入份量...");
                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.ic_light_gray_color));
            }
        }

        if (holder.cardQuantity.isFocused() && position < ingredients.size() && holder.id == ingredients.get(position).getId()) {
            ingredients.get(position).setQuantity(cardQuantity.toString());
            syncDragIngredientToRecipe();
        }
    }

    /**
     * 10-character limit on a group name; a valid name removes the background instead of setting
     * the normal one. Only the header row's name is written back; sync then gives the new name to
     * the cards below it.
     */
    private void onGroupNameChanged(EditorIngredientDragAdapter.ViewHolder holder, final int position, CharSequence groupName) {
        if (groupName.length() > 10) {
            holder.groupNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_edittext_error_border));
            holder.groupErrorLayout.setVisibility(View.VISIBLE);
            holder.groupName.setTextColor(context.getResources().getColor(R.color.ic_error_color));
        } else {
            holder.groupNameLayout.setBackground(null);
            holder.groupErrorLayout.setVisibility(View.GONE);
            holder.groupName.setTextColor(context.getResources().getColor(R.color.ic_black_color));
        }

        if (holder.groupName.isFocused() && position < ingredients.size() && holder.id == ingredients.get(position).getId()) {
            ingredients.get(position).setGroupName(groupName.toString());
            syncDragIngredientToRecipe();
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids, not positions, so with stable ids a row keeps its id when rows are inserted,
        // removed or moved.
        return ingredients.get(position).getId();
    }

    /**
     * The positive button deletes the group with its cards, the negative one moves its cards into
     * the unnamed group, and the neutral one only closes the dialog.
     */
    private void showDeleteGroupDialog(int position, Void o) {
        new AlertDialog.Builder(context).
                setTitle("刪除分組「" + ingredients.get(position).getGroupName() + "」").
                setMessage("是否一併刪除該分組中的食材？").
                setPositiveButton("刪除食材", (dialog, which) -> deleteGroup(position, dialog, which)).
                setNegativeButton("保留食材", (dialog, which) -> ungroupIngredients(position, dialog, which)).
                setNeutralButton("取消", (dialog, which) -> ignoreDialogClick(dialog, which)).
                show();
    }

    /**
     * Removes rows from the header onward while their group name equals the header's, stopping at
     * the end of the list. Example: for rows [header null, header "A", card a1, header "B"] at
     * position 1, header "A" and a1 are removed and the loop stops at "B".
     */
    private void deleteGroup(int position, DialogInterface dialog, int which) {
        String groupName = ingredients.get(position).getGroupName();
        while (ingredients.get(position).getGroupName().equals(groupName)) {
            ingredients.remove(position);
            if (position >= ingredients.size()) {
                break;
            }
        }

        syncDragIngredientToRecipe();
        notifyDataSetChanged();
    }

    /**
     * Takes out the header and its cards the same way as deleteGroup, then inserts only the cards,
     * with a null group name and in their old order, at the end of the unnamed group. A header has
     * a null quantity, so it is left out.
     */
    private void ungroupIngredients(int position, DialogInterface dialog, int which) {
        String groupName = ingredients.get(position).getGroupName();
        List<Ingredient> moveIngredients = new ArrayList<>();

        while (ingredients.get(position).getGroupName().equals(groupName)) {
            moveIngredients.add(ingredients.get(position));
            ingredients.remove(position);
            if (position >= ingredients.size()) {
                break;
            }
        }

        // Group nil == 未分類食材的group, group name Nil
        int moveIndex = findNextGroupIndex(null, 0);
        for (Ingredient i : moveIngredients) {
            if (i.getGroupName() != null && i.getQuantity() != null) {
                i.setGroupName(null);
                ingredients.add(moveIndex, i);
                moveIndex++;
            }
        }

        syncDragIngredientToRecipe();
        notifyDataSetChanged();
    }

    private static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * The new card has empty strings, not null, so it counts as a card rather than a header. It
     * goes at the end of the clicked row's group, not right after the row, and is then scrolled to
     * and focused on its next bind.
     */
    private void addIngredientAfter(Ingredient ingredient, int position, Void o) {
        Ingredient newIngredient = new Ingredient();

        String groupName = ingredient.getGroupName();
        newIngredient.setGroupName(groupName);

        newIngredient.setName("");
        newIngredient.setQuantity("");

        newIngredient.setId(nextId);
        nextId++;

        int insertPosition = findNextGroupIndex(groupName, position);

        ingredients.add(insertPosition, newIngredient);
       syncDragIngredientToRecipe();
        this.setFocusPosition(insertPosition);

        notifyDataSetChanged();
    }

    /**
     * position is the one captured at bind time; the rows are bound again afterwards, so each
     * holder gets its new position.
     */
    private void removeIngredient(int position, Void o) {
        ingredients.remove(position);
        syncDragIngredientToRecipe();
        notifyDataSetChanged();
    }

    /**
     * Shows the 10-character group name limit; it opens when the group's error icon is clicked.
     */
    final void showGroupNameError(Void o) {
        new AlertDialog.Builder(context).
                setMessage("請填寫10字以內的分組名稱").
                setNegativeButton("確定", null).
                show();
    }

    /**
     * Shows the 15-character limit for an ingredient name.
     */
    private void showCardNameError(Void o) {
        new AlertDialog.Builder(context).
                setMessage("請填寫15字以內的食材名稱").
                setNegativeButton("確定", null).
                show();
    }

    /**
     * Shows the 10-character limit for a quantity.
     */
    private void showQuantityError(Void o) {
        new AlertDialog.Builder(context).
                setMessage("請填寫10字以內的份量").
                setNegativeButton("確定", null).
                show();
    }

    /**
     * Scrolls only for non-negative positions, so passing -1 just clears any pending focus;
     * onBindViewHolder applies the stored position when it binds that row.
     */
    public void setFocusPosition(Integer position) {
        if (position >= 0) {
            fragment.scrollToPosition(position);
        }
        focusPosition = position;
    }

    // Adds a new group at the end of the list
    public void addGroup() {
        // The name is a fixed prefix plus the recipe's group count before adding, e.g. with 2
        // groups the new group gets the prefix and "2".
        String groupName = "分組" + String.valueOf(recipe.getIngredientGroups().size());

        IngredientGroup newGroup = new IngredientGroup();
        newGroup.setGroupName(groupName);
        recipe.getIngredientGroups().add(newGroup);
        EventBus.recipeBus.send(recipe);

        // A header row, with null name and quantity, appended as the last row; the recipe already
        // got the new group above, so no sync is run here.
        Ingredient ingredient = new Ingredient();
        ingredient.setGroupName(groupName);
        ingredient.setName(null);
        ingredient.setQuantity(null);
        ingredient.setId(nextId);
        nextId++;

        ingredients.add(ingredient);

        notifyDataSetChanged();

        // notifyDataSetChanged does not bind rows at once, so the focus position set afterwards is
        // still there when the new header is bound.
        setFocusPosition(ingredients.size() - 1);
    }

    /**
     * Like addIngredientAfter, but the caller gives the group name; the card goes at the end of
     * the group that follows position.
     */
    private void addIngredientInGroup(String groupName, int position) {
        Ingredient newIngredient = new Ingredient();
        newIngredient.setGroupName(groupName);
        newIngredient.setName("");
        newIngredient.setQuantity("");
        newIngredient.setId(nextId);
        nextId++;

        int insertIndex = findNextGroupIndex(groupName, position);
        ingredients.add(insertIndex, newIngredient);
        syncDragIngredientToRecipe();

        this.setFocusPosition(insertIndex);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces only the recipe reference; the rows stay as they are until parseRecipeToIngredients
     * runs.
     */
    public void parseRecipeFromFragment(Recipe editRecipe) {
        recipe = editRecipe;
    }

    /**
     * Walks the rows in order. Each header starts a new IngredientGroup, carrying its name if it
     * has one. Each card goes to the flat ingredient list and to the first group whose name
     * matches by ==. A card before any header keeps its own group name. Cards with empty strings
     * are included. The recipe's groups and ingredients are then replaced and the recipe is
     * published.
     */
    public void syncDragIngredientToRecipe() {
        List<IngredientGroup> group = new ArrayList<>();
        List<Ingredient> ingredientsList = new ArrayList<>();
        for (Ingredient i : ingredients) {
            if( i.getName() == null && i.getQuantity() == null ) {
                IngredientGroup ingredientGroup = new IngredientGroup();
                if (i.getGroupName() != null) {
                    ingredientGroup.setGroupName(i.getGroupName());
                }
                group.add(ingredientGroup);

            } else {
                // A card takes the group name of the header above it, as bind does.
                if (!group.isEmpty()) {
                    i.setGroupName(group.get(group.size() - 1).getGroupName());
                }
                ingredientsList.add(i);
                for (IngredientGroup ig : group) {
                    if (ig.getGroupName() == i.getGroupName()) {
                        ig.getIngredients().add(i);
                        break;
                    }
                }
            }
        }

        // Logs every group and its ingredients at debug level.
        for (IngredientGroup g : group) {
            Timber.d("Group = %s ---", g.getGroupName());
            for (Ingredient i : g.getIngredients()) {
                Timber.d("Group = %s, ingredient: name = %s, quantity = %s", i.getGroupName(), i.getName(), i.getQuantity());
            }
            Timber.d("---");
        }
        // Both lists are fresh, so the recipe's earlier group and ingredient lists are dropped.
        recipe.setIngredientGroups(group);
        recipe.setIngredients(ingredientsList);
        EventBus.recipeBus.send(recipe);
    }

    /**
     * Rebuilds the rows and restarts ids at 0. Row 0 is always a header with a null group name: an
     * extra one when the first group has a name, otherwise the first group's own header. Example:
     * groups [unnamed {a}, "B" {b}] give header null id 0, a id 1, header "B" id 2, b id 3. Groups
     * ["B" {b}] give header null id 0, header "B" id 1, b id 2.
     */
    public void parseRecipeToIngredients() {
        nextId = 0;
        ingredients = new ArrayList<>();

        if (recipe.getIngredientGroups().get(0).getGroupName() != null) {
            Ingredient firstGroupIngredient = new Ingredient();
            firstGroupIngredient.setId(nextId);
            nextId++;
            ingredients.add(firstGroupIngredient);
        }

        for (IngredientGroup g : recipe.getIngredientGroups()) {
            Ingredient ga = new Ingredient();
            if (g.getGroupName() != null) {
                ga.setGroupName(g.getGroupName());
            }
            ga.setId(nextId);
            nextId++;
            ingredients.add(ga);

            for (Ingredient i : g.getIngredients()) {
                Ingredient ia = new Ingredient();

                // Sets the group name on the recipe's own ingredient; the row gets a new
                // Ingredient that copies name, quantity and group name from it.
                i.setGroupName(g.getGroupName());
                ia.setGroupName(i.getGroupName());

                ia.setName(i.getName());
                ia.setQuantity(i.getQuantity());
                ia.setId(nextId);
                ingredients.add(ia);
                nextId++;
            }
        }

        // Hands the new row list to the drag library.
        setItemList(ingredients);
    }

    /**
     * Rebinds every row so the mode's controls and focus settings apply at once.
     */
    public void setOrderFlag(boolean orderMode) {
        this.orderMode = orderMode;
        notifyDataSetChanged();
    }

    /**
     * Returns the first index after position whose group name differs, compared with !=, from
     * oldGroupName, or the list size when no such row exists. Example: with 5 rows where rows 3
     * and 4 share the group, position 2 checks 3 and 4 and returns 5. tail stays position + 1 only
     * when position + 1 is past the list size.
     */
    private int findNextGroupIndex(String oldGroupName, int position) {
        int tail = position + 1;
        for (int i = position + 1; i <= ingredients.size(); i++) {
            if (i == ingredients.size()) {
                tail = i;
            } else if (ingredients.get(i).getGroupName() != oldGroupName) {
                return i;
            }
        }

        return tail;
    }
}
