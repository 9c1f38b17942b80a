/*
 * Backs a drag-and-drop editor for a recipe's ingredients by flattening the recipe's groups into
 * one list of rows. A header row starts each group, and ingredient rows carry a name and a
 * quantity. loadIngredients builds that list from the recipe and numbers every row from
 * nextIngredientId, which keeps the declared stable ids unique. bindIngredientView sets each row's
 * look from editMode, position and focusPosition, and wires text watchers, keyboard actions and
 * clicks that edit the list in place. After an edit, saveIngredients folds the rows back into
 * groups on the recipe, and notifyDataSetChanged redraws every row.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.EditorIngredientsFragment;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.IngredientGroup;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Rows live in ingredients, which setItemList hands to the drag library. Every change edits that
 * list directly and then calls notifyDataSetChanged rather than a finer notify.
 */
public class EditorIngredientDragAdapter extends DragItemAdapter {
    /**
     * Source for loadIngredients and target of saveIngredients. setRecipe replaces it without
     * rebuilding the rows.
     */
    public Recipe recipe;
    /**
     * Flat row list in which each group is a header row followed by its ingredient rows, with the
     * default null-named group first. Each loadIngredients call replaces it.
     */
    public ArrayList<Ingredient> ingredients;
    private int grabHandleId;
    private boolean dragOnLongPress;
    private Context context;
    /**
     * When true, rows show delete and drag handles and their text fields cannot take focus.
     * setEditMode toggles it.
     */
    private boolean editMode = false;

    /**
     * Row that should take focus and open the keyboard at its next bind, or -1 for none.
     * setFocusPosition sets it and bindIngredientView resets it.
     */
    private Integer focusPosition = -1;
    private InputMethodManager inputMethodManager;
    private EditorIngredientsFragment fragment;
    /**
     * Counter for row ids. loadIngredients resets it to 0 and every created row raises it once, so
     * ids are unique within one load.
     */
    private Integer nextIngredientId;

    /**
     * context must be an RxAppCompatActivity, because bind casts it. Rows are loaded at once, so
     * recipe must already hold at least one ingredient group, since loadIngredients reads index 0.
     */
    public EditorIngredientDragAdapter(Recipe recipe, Context context, int grabHandleId, boolean dragOnLongPress, EditorIngredientsFragment f) {
        this.recipe = recipe;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        this.context = context;
        this.fragment = f;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Stable ids come from getItemId, which depends on nextIngredientId giving each row its
        // own id.
        setHasStableIds(true);
        loadIngredients();
    }

    @Override
    public long getItemId(int position) {
        // Returns the row's own id rather than its position, so a row keeps its id when it is
        // dragged.
        return ingredients.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Both bind overloads go through bindIngredientView. The cast holds because inflateViewHolder
     * creates every holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIngredientView((EditorIngredientDragAdapter.ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ViewHolder holder, int position) {
        bindIngredientView((EditorIngredientDragAdapter.ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return ingredients.size();
    }


    /**
     * The drag library removes rows through here. The removed Ingredient is returned, and later
     * rows shift down by one.
     */
    @Override
    public Object removeItem(int position) {
        return removeIngredient(position);
    }


    /**
     * Removes the row at that index without saving or notifying, so callers must do both when
     * needed.
     */
    public Ingredient removeIngredient(int removedPosition) {
        return ingredients.remove(removedPosition);
    }


    public EditorIngredientDragAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_ingredient_item, parent, false);
        EditorIngredientDragAdapter.ViewHolder vh = new EditorIngredientDragAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Sets up one row in order: the super binding first, then visibility by mode and row kind,
     * then an optional focus request, then the text watchers and click handlers. Every handler
     * captures position as it was at this bind. Each edit calls notifyDataSetChanged so rows
     * rebind with fresh positions, and the text watchers also compare holder.ingredientId before
     * writing.
     */
    public void bindIngredientView(final EditorIngredientDragAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Ingredient itemIngredient = ingredients.get(position);
        // Stored so the text watchers can check that the row at their captured position is still
        // this ingredient.
        holder.ingredientId = itemIngredient.getId();

        if (itemIngredient != null) {
            // In edit mode the delete and drag handles show, the add button hides, and the text
            // fields stop taking focus.
            if (editMode) {
                holder.cardDeleteLayout.setVisibility(View.VISIBLE);
                holder.dragLayout.setVisibility(View.VISIBLE);
                // After loading, row 0 is always the default group's header, and it gets no group
                // delete control.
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

            // items without name and quantity are group headers
            if (itemIngredient.getName() == null || itemIngredient.getQuantity() == null) {
                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.cardLayout.setVisibility(View.GONE);
            } else {
                {
                    // An ingredient row copies the group name of the row above it, so after a drag
                    // it joins the group of whatever header or row now sits above it. Example:
                    // moving row c just under header "Y" gives c group "Y" at this bind.
                    itemIngredient.setGroupName(ingredients.get(position - 1).getGroupName());
                    holder.cardName.setText(itemIngredient.getName());
                    holder.cardQuantity.setText(itemIngredient.getQuantity());
                    holder.groupLayout.setVisibility(View.GONE);
                    holder.cardLayout.setVisibility(View.VISIBLE);
                }
            }

            // The null-named default group shows a string resource instead of a name. Ingredient
            // rows set this field too, although their groupLayout is hidden.
            if (itemIngredient.getGroupName() == null) {
                holder.groupName.setText(R.string.editor_ingredient_group_default_name);
            } else {
                holder.groupName.setText(itemIngredient.getGroupName());
            }

            // Only the last row shows the bottom spacer, and only outside edit mode.
            if (position == ingredients.size()-1){
                if (!editMode)
                    holder.spaceLayout.setVisibility(View.VISIBLE);
                else
                    holder.spaceLayout.setVisibility(View.GONE);
            } else {
                holder.spaceLayout.setVisibility(View.GONE);
            }

            // focusPosition is cleared once the focus request is posted, so later binds of that
            // row do not request focus again.
            if (position == this.focusPosition) {
                // Header rows focus the group name field and ingredient rows focus the name field.
                // Both wait 10 ms on the view's queue before requesting focus and showing the
                // keyboard.
                if (itemIngredient.getName() == null || itemIngredient.getQuantity() == null) {
                    holder.groupName.postDelayed(() -> {
                        holder.groupName.requestFocus();
                        inputMethodManager.showSoftInput(holder.groupName, 0);
                    }, 10);
                    Timber.a("Foucus Group position = %s", String.valueOf(position));
                }
                else {
                    holder.cardName.postDelayed(() -> {
                        holder.cardName.requestFocus();
                        inputMethodManager.showSoftInput(holder.cardName, 0);
                    }, 10);
                }
                this.focusPosition = -1;
            }
            // Each subscription ends when the host activity is destroyed. context must be an
            // RxAppCompatActivity or this cast throws. A recycled holder also drops the text
            // subscriptions of its previous bind, so only this bind's watchers run on a keystroke.
            if (holder.cardNameSubscription != null && !holder.cardNameSubscription.isUnsubscribed()) {
                holder.cardNameSubscription.unsubscribe();
            }
            if (holder.cardQuantitySubscription != null && !holder.cardQuantitySubscription.isUnsubscribed()) {
                holder.cardQuantitySubscription.unsubscribe();
            }
            if (holder.groupNameSubscription != null && !holder.groupNameSubscription.isUnsubscribed()) {
                holder.groupNameSubscription.unsubscribe();
            }
            // Name watcher. More than 15 characters marks the field as an error. When exactly one
            // of name and quantity is empty, that empty field gets the error style and hint. When
            // both are empty, both return to plain hints. Example: name "egg" with an empty
            // quantity leaves the name plain and marks the quantity.
            holder.cardNameSubscription = RxTextView.b(holder.cardName)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(1)
                    .c(text -> {
                        if (text.length() > 15) {
                            holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_recipe_input_bg_error));
                            holder.cardNameErrorLayout.setVisibility(View.VISIBLE);
                            holder.cardName.setTextColor(context.getResources().getColor(R.color.editor_form_text_error));

                        } else {
                            holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_input_bg_selector_fading));
                            holder.cardNameErrorLayout.setVisibility(View.GONE);
                            holder.cardName.setTextColor(context.getResources().getColor(R.color.editor_form_text_normal));
                        }
                        if (text.length() == 0) {
                            if (holder.cardQuantity.getText().length() != 0) {
                                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_recipe_input_bg_error));
                                holder.cardName.setHint(R.string.editor_ingredient_card_name_hint);
                                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_error));
                            } else {
                                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_input_bg_selector_fading));
                                holder.cardName.setHint(R.string.editor_ingredient_card_name_hint_num);
                                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_hint));
                                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_input_bg_selector_fading));
                                holder.cardQuantity.setHint(R.string.editor_ingredient_card_quantity_hint_num);
                                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_hint));
                            }
                        } else if (holder.cardQuantity.getText().length() == 0) {
                            holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_recipe_input_bg_error));
                            holder.cardQuantity.setHint(R.string.editor_ingredient_card_quantity_hint);
                            holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_error));
                        }
                        // Writes back only while the user is typing in this field, and only if the
                        // row at the captured position still has this holder's id. Text that bind
                        // sets on an unfocused field is not saved.
                        if (holder.cardName.isFocused() &&
                                position < ingredients.size() &&
                                holder.ingredientId == ingredients.get(position).getId()) {
                            ingredients.get(position).setName(text.toString());
                            saveIngredients();
                        }
                        return;
                    });
            // Mirror of the name watcher for the quantity field, with a 10-character limit. An
            // empty quantity next to a non-empty name is marked as an error.
            holder.cardQuantitySubscription = RxTextView.b(holder.cardQuantity)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(1)
                    .c(text -> {
                        if (text.length() > 10) {
                            holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_recipe_input_bg_error));
                            holder.cardQuantityErrorLayout.setVisibility(View.VISIBLE);
                            holder.cardQuantity.setTextColor(context.getResources().getColor(R.color.editor_form_text_error));

                        } else {
                            holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_input_bg_selector_fading));
                            holder.cardQuantityErrorLayout.setVisibility(View.GONE);
                            holder.cardQuantity.setTextColor(context.getResources().getColor(R.color.editor_form_text_normal));
                        }
                        if (text.length() == 0) {
                            if (holder.cardName.getText().length() != 0) {
                                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_recipe_input_bg_error));
                                holder.cardQuantity.setHint(context.getString(R.string.editor_ingredient_card_quantity_hint));
                                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_error));
                            } else {
                                holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_input_bg_selector_fading));
                                holder.cardName.setHint(R.string.editor_ingredient_card_name_hint_num);
                                holder.cardName.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_hint));
                                holder.cardQuantityLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_input_bg_selector_fading));
                                holder.cardQuantity.setHint(R.string.editor_ingredient_card_quantity_hint_num);
                                holder.cardQuantity.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_hint));
                            }
                        } else if (holder.cardName.getText().length() == 0) {
                            holder.cardNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_recipe_input_bg_error));
                            holder.cardName.setHint(context.getString(R.string.editor_ingredient_card_name_hint));
                            holder.cardName.setHintTextColor(context.getResources().getColor(R.color.editor_form_text_error));
                        }
                        // Uses the same guard as the name watcher (focus, index in range, matching
                        // id) before saving the quantity.
                        if (holder.cardQuantity.isFocused() && position < ingredients.size()) {
                            if (holder.ingredientId == this.ingredients.get(position).getId()) {
                                this.ingredients.get(position).setQuantity(text.toString());
                                saveIngredients();
                            }
                        }
                        return;
                    });
            // Next on the keyboard from the quantity field: if this is the last row of its group,
            // a new empty ingredient is added to the group and focused. Otherwise focus moves to
            // the next row's name field. Example: rows 3 to 5 share a group, so findGroupTail
            // gives 6 and Next at row 5 adds a row at 6.
            RxTextView.a(holder.cardQuantity)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .c(event -> {
                        if (event == EditorInfo.IME_ACTION_NEXT) {
                            Timber.a("position = %s, tail = %s", String.valueOf(position), String.valueOf(findGroupTail(itemIngredient.getGroupName(), position)));
                            if (position == findGroupTail(itemIngredient.getGroupName(), position) - 1) {
                                addIngredientToGroup(itemIngredient.getGroupName(), position);
                            } else {
                                if (fragment.layoutManager != null) {
                                    // findViewByPosition gives null when the next row is not laid
                                    // out, and then nothing takes focus.
                                    View view = fragment.layoutManager.findViewByPosition(position + 1);
                                    if (view != null) {
                                        view = view.findViewById(R.id.editor_ingredient_name);
                                        if (view != null) {
                                            view.requestFocus();
                                        }
                                    }
                                }
                            }

                        }
                    });
            // Next on a header's group name follows the same rule, so Next on a header with no
            // ingredient rows adds its first one.
            RxTextView.a(holder.groupName)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .c(event -> {
                        if (event == EditorInfo.IME_ACTION_NEXT) {
                            Timber.a("position = %s, tail = %s, tail - 1 = %s", String.valueOf(position), String.valueOf(findGroupTail(itemIngredient.getGroupName(), position)),
                                    String.valueOf(findGroupTail(itemIngredient.getGroupName(), position) -1 ));
                            Timber.a("group name = %s clicked NEXT", itemIngredient.getGroupName());
                            if (position == findGroupTail(itemIngredient.getGroupName(), position) - 1) {
                                addIngredientToGroup(itemIngredient.getGroupName(), position);
                            } else {
                                if (fragment.layoutManager != null) {
                                    View view = fragment.layoutManager.findViewByPosition(position + 1);
                                    if (view != null) {
                                        view = view.findViewById(R.id.editor_ingredient_name);
                                        if (view != null) {
                                            view.requestFocus();
                                        }
                                    }
                                }
                            }

                        }
                    });

            // Group name watcher. More than 10 characters shows the error marker, and otherwise
            // the background is cleared. It saves under the same focus, range and id checks as the
            // other watchers. Only the header row is renamed here, and saveIngredients then
            // relabels the rows below it.
            holder.groupNameSubscription = RxTextView.b(holder.groupName)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(1)
                    .c(text -> {
                        if (text.length() > 10) {
                            holder.groupNameLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_recipe_input_bg_error));
                            holder.groupErrorLayout.setVisibility(View.VISIBLE);
                            holder.groupName.setTextColor(context.getResources().getColor(R.color.editor_form_text_error));

                        } else {
                            holder.groupNameLayout.setBackground(null);
                            holder.groupErrorLayout.setVisibility(View.GONE);
                            holder.groupName.setTextColor(context.getResources().getColor(R.color.editor_form_text_normal));
                        }
                        if (holder.groupName.isFocused()
                                && position < ingredients.size()
                                && holder.ingredientId == ingredients.get(position).getId()) {
                            ingredients.get(position).setGroupName(text.toString());
                            saveIngredients();
                        }
                        return;
                    });
            // The group delete control asks how to remove the group. The dialog title includes the
            // group name of the row at position.
            RxView.a(holder.groupDelete)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(AndroidSchedulers.a())
                    .a(v -> new MaterialDialog.Builder(context)
                            .a(context.getString(R.string.editor_ingredient_card_delete_dialog_title, ingredients.get(position).getGroupName()))
                            .b(R.string.editor_ingredient_card_delete_dialog_content)
                            .d(R.string.dialog_cancel)
                            .f(R.string.dialog_no)
                            .e(R.string.dialog_yes)
                            .a((dialog, which) -> {
                                // delete the whole group with its ingredients
                                String groupName = ingredients.get(position).getGroupName();
                                // Removes rows from position onward while they share the header's
                                // group name, stopping at the list end. Example: [default, a, X,
                                // c(X), Y] at position 2 leaves [default, a, Y].
                                while (ingredients.get(position).getGroupName().equals(groupName)) {
                                    ingredients.remove(position);
                                    if (position >= ingredients.size()) {
                                        break;
                                    }
                                }
                                saveIngredients();
                                notifyDataSetChanged();
                            })
                            .b((dialog, which) -> {
                                // delete the group and move its ingredients to the default group
                                String groupName = ingredients.get(position).getGroupName();
                                List<Ingredient> temp = new ArrayList<>();
                                while (ingredients.get(position).getGroupName().equals(groupName)) {
                                    temp.add(ingredients.get(position));
                                    ingredients.remove(position);
                                    if (position >= ingredients.size()) {
                                        break;
                                    }
                                }
                                // findGroupTail(null, 0) is the first index after row 0 whose
                                // group name is not null, which is the end of the default group.
                                // Incrementing tail for each insert keeps the moved rows in their
                                // old order.
                                int tail = findGroupTail(null, 0);
                                for (Ingredient i : temp) {
                                    // The removed header has a null quantity, so only ingredient
                                    // rows are moved back.
                                    if (i.getGroupName() != null && i.getQuantity() != null) {
                                        i.setGroupName(null);
                                        ingredients.add(tail++, i);
                                    }
                                }
                                saveIngredients();
                                notifyDataSetChanged();
                            })
                            .c(), (Action1<Throwable>) Timber::a);
            // Add on any row inserts an empty ingredient at the end of that row's group and gives
            // it the next id. Empty strings rather than null keep it from being drawn as a header.
            // Calling setFocusPosition before notifyDataSetChanged lets the rebind focus the new
            // row.
            RxView.a(holder.addButton)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(AndroidSchedulers.a())
                    .c(v -> {
                        Ingredient newIngredient = new Ingredient();
                        String groupName = itemIngredient.getGroupName();
                        newIngredient.setGroupName(groupName);
                        newIngredient.setName("");
                        newIngredient.setQuantity("");
                        newIngredient.setId(this.nextIngredientId);
                        this.nextIngredientId++;
                        int tail = findGroupTail(groupName, position);
                        ingredients.add(tail, newIngredient);
                        saveIngredients();
                        this.setFocusPosition(tail);
                        notifyDataSetChanged();
                    });
            RxView.a(holder.cardDelete)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(AndroidSchedulers.a())
                    .c(v -> {
                        // Removes the row at the bind-time position, saves and redraws all rows.
                        ingredients.remove(position);
                        saveIngredients();
                        notifyDataSetChanged();
                    });
            // Tapping an error marker, here or on the two below, opens a dialog built from an
            // error string resource.
            RxView.a(holder.groupErrorLayout)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(AndroidSchedulers.a())
                    .c(v -> {
                        new MaterialDialog.Builder(context)
                                .b(R.string.editor_form_error_title)
                                .d(R.string.editor_form_error_positive_btn)
                                .c();
                    });
            RxView.a(holder.cardNameErrorLayout)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(AndroidSchedulers.a())
                    .c(v -> {
                        new MaterialDialog.Builder(context)
                                .b(R.string.editor_form_error_number_title)
                                .d(R.string.editor_form_error_positive_btn)
                                .c();
                    });
            RxView.a(holder.cardQuantityErrorLayout)
                    .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
                    .a(AndroidSchedulers.a())
                    .c(v -> {
                        new MaterialDialog.Builder(context)
                                .b(R.string.editor_form_error_quantity_number_title)
                                .d(R.string.editor_form_error_positive_btn)
                                .c();
                    });
        }
    }

    /**
     * Scrolls the fragment to a non-negative position and stores it, and the row then takes focus
     * when it is next bound. Passing -1 only clears the request.
     */
    public void setFocusPosition(Integer position) {
        if (position >= 0) {
            fragment.scrollToPosition(position);
        }
        this.focusPosition = position;
    }

    /**
     * Adds a named group to the recipe and a header row for it at the end of the list, then
     * focuses that header. The name is a fixed prefix plus the group count before adding, so 2
     * existing groups give the suffix 2. The recipe is passed to EventBus.a.a right after the
     * group is added, and saveIngredients is not called here.
     */
    public void addGroup() {
        String groupName = "分組" + String.valueOf(this.recipe.getIngredientGroups().size());
        IngredientGroup ig = new IngredientGroup();
        ig.setGroupName(groupName);
        this.recipe.getIngredientGroups().add(ig);
        EventBus.a.a(this.recipe);

        Ingredient newIngredient = new Ingredient();
        newIngredient.setGroupName(groupName);
        newIngredient.setName(null);
        newIngredient.setQuantity(null);
        newIngredient.setId(this.nextIngredientId);
        this.nextIngredientId++;
        this.ingredients.add(newIngredient);
        notifyDataSetChanged();
        setFocusPosition(this.ingredients.size() - 1);
    }

    /**
     * Same insert as the add button, used by the Next keyboard actions.
     */
    private void addIngredientToGroup(String groupName, Integer position) {
        Ingredient newIngredient = new Ingredient();
        newIngredient.setGroupName(groupName);
        newIngredient.setName("");
        newIngredient.setQuantity("");
        newIngredient.setId(this.nextIngredientId);
        this.nextIngredientId++;
        int tail = findGroupTail(groupName, position);
        ingredients.add(tail, newIngredient);
        saveIngredients();
        this.setFocusPosition(tail);
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference. The rows stay as built until loadIngredients runs again.
     */
    public void setRecipe(Recipe r) {
        this.recipe = r;
    }

    /**
     * Rebuilds the recipe's groups from the rows in order. A row whose name and quantity are both
     * null opens a new group, and every other row joins the group of the last header before it.
     * Example: [header null, a, header X, c] gives groups null with a and X with c. Rows before
     * any header keep their own group name and are listed in ingredients but in no group.
     */
    public void saveIngredients() {
        List<IngredientGroup> igs = new ArrayList<>();
        List<Ingredient> fullIngredients = new ArrayList<>();
        for (Ingredient i : ingredients) {
            if (i.getName() == null && i.getQuantity() == null) {
                IngredientGroup ig = new IngredientGroup();
                if (i.getGroupName() != null) {
                    ig.setGroupName(i.getGroupName());
                }
                igs.add(ig);
            } else {
                // A row takes the group name of the header above it, as bind does.
                if (!igs.isEmpty()) {
                    i.setGroupName(igs.get(igs.size() - 1).getGroupName());
                }
                fullIngredients.add(i);
                for (IngredientGroup ig : igs) {
                    // The row was just given the last header's own String, so this reference
                    // comparison matches the first group holding that same reference.
                    if (ig.getGroupName() == i.getGroupName()) {
                        ig.getIngredients().add(i);
                        break;
                    }
                }
            }
        }
        for (IngredientGroup ig : igs) {
            Timber.a("Group = %s ---", ig.getGroupName());
            for (Ingredient i : ig.getIngredients()) {
                Timber.a("Group = %s, ingredient: name = %s, quantity = %s", i.getGroupName(), i.getName(), i.getQuantity());
            }
            Timber.a("---");
        }
        this.recipe.setIngredientGroups(igs);
        this.recipe.setIngredients(fullIngredients);
        EventBus.a.a(this.recipe);
    }

    /**
     * Flattens the recipe into rows: each group gives a header row with its name, then a copy of
     * each of its ingredients with a fresh id. If the first group has a name, an extra unnamed
     * header goes first, so row 0 is always the default header. Example: one group X holding c
     * gives [default, X, c] with ids 0, 1 and 2.
     */
    public void loadIngredients(){
        this.nextIngredientId = 0;
        ingredients = new ArrayList<>();
        // header for the unnamed default group when the first group has a name
        if (recipe.getIngredientGroups().get(0).getGroupName() != null) {
            Ingredient emptyIngredient = new Ingredient();
            emptyIngredient.setId(this.nextIngredientId);
            this.nextIngredientId++;
            ingredients.add(emptyIngredient);
        }
        for (IngredientGroup ig : recipe.getIngredientGroups()) {

            Ingredient groupIngredient = new Ingredient();
            if (ig.getGroupName() != null) {
                groupIngredient.setGroupName(ig.getGroupName());
            }
            groupIngredient.setId(this.nextIngredientId);
            this.nextIngredientId++;
            ingredients.add(groupIngredient);
            for (Ingredient i : ig.getIngredients()) {
                Ingredient newIngredient = new Ingredient();
                // The recipe's own ingredient is relabelled with its group's name before being
                // copied, so the copy and the source agree.
                i.setGroupName(ig.getGroupName());
                newIngredient.setGroupName(i.getGroupName());
                newIngredient.setName(i.getName());
                newIngredient.setQuantity(i.getQuantity());
                newIngredient.setId(this.nextIngredientId);
                ingredients.add(newIngredient);
                this.nextIngredientId++;
            }
        }
        // The new list is handed to the drag library, and the constructor depends on this for the
        // first load.
        setItemList(this.ingredients);
    }

    /**
     * Redraws every row so the mode's visibility and focus settings apply.
     */
    public void setEditMode(boolean state) {
        this.editMode = state;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the first index after position whose row's group name is not the same reference as
     * groupName, or the list size if there is none. Example: group names [null, null, null, X, X]
     * give 3 for findGroupTail(null, 0), and 5 for X at position 4.
     */
    private int findGroupTail(String groupName, int position) {
        int tail = position + 1;
        for ( int i = tail; i <= this.ingredients.size(); i++) {
            if (i == this.ingredients.size()) {
                tail = i;
                break;
            }
            if (this.ingredients.get(i).getGroupName() != groupName) {
                tail = i;
                break;
            }
        }
        return tail;
    }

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

        @BindView(R.id.editor_ingredient_drag_layout)
        RelativeLayout dragLayout;

        @BindView(R.id.editor_ingredient_add_button)
        Button addButton;

        @BindView(R.id.editor_ingredient_space)
        FrameLayout spaceLayout;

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

        @BindView(R.id.editor_ingredient_group_delete_layout)
        RelativeLayout groupDeleteLayout;

        /**
         * Id of the row bound last. The watchers compare it with the row at their captured
         * position before saving.
         */
        public Integer ingredientId;

        /**
         * Text subscriptions of the last bind, dropped before the holder is bound again.
         */
        public Subscription cardNameSubscription;
        public Subscription cardQuantitySubscription;
        public Subscription groupNameSubscription;

        public ViewHolder(final View itemView) {

            // The drag handle id and the long-press flag are passed to the drag library's holder
            // before the views are bound.
            super(itemView, grabHandleId, dragOnLongPress);
            ButterKnife.bind(this, itemView);
        }

    }

}
