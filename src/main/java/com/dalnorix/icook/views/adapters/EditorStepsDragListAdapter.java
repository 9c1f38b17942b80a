/*
 * Backs a draggable list of a recipe's steps. The adapter reads, removes and identifies steps
 * directly through recipe.getSteps(), which also becomes its item list. Each bind shows a 1-based
 * step number derived from the row position, along with the step's body and cover image.
 * renumberSteps rewrites each step's position field to its current index plus one.
 */
package com.dalnorix.icook.views.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.utils.FrescoUtils;
import com.woxthebox.draglistview.DragItemAdapter;

public class EditorStepsDragListAdapter extends DragItemAdapter<Object, EditorStepsDragListAdapter.ViewHolder> {
    public Recipe recipe;
    /**
     * Passed with dragOnLongPress to every ViewHolder's superclass constructor, so the constructor
     * sets both before any holder can be created.
     */
    private int grabHandleId;
    private boolean dragOnLongPress;
    private ViewHolder holder;

    /**
     * Non-static so that its constructor can read the outer adapter's grabHandleId and
     * dragOnLongPress.
     */
    public class ViewHolder extends DragItemAdapter.ViewHolder {
        @BindView(R.id.editor_item_delete) ImageView img_delete;
        @BindView(R.id.text_title) TextView text_title;
        @BindView(R.id.text_step) TextView text_step;
        @BindView(R.id.img_step) SimpleDraweeView img_step;

        public ViewHolder(View itemView) {
            super(itemView, grabHandleId, dragOnLongPress);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public Object removeItem(int index) {
        // Removes the step from the recipe's own step list and returns the removed step.
        return recipe.getSteps().remove(index);
    }

    public EditorStepsDragListAdapter(Recipe recipe, int grabHandleId, boolean dragOnLongPress) {
        this.recipe = recipe;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        // Stable ids come from getItemId below, which lets rows be tracked by id across moves.
        setHasStableIds(true);
        setItemList(recipe.getSteps());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_step, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override public int getItemCount() {
        return recipe.getSteps().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final Step step = (Step) recipe.getSteps().get(position);
        // The number comes from the row position, not the step's stored position field. For
        // example, position 0 shows as step 1 through the editor_tabs_step_number format string.
        holder.text_title.setText(holder.text_title.getContext()
                .getString(R.string.editor_tabs_step_number, position+1));
        holder.text_step.setText(step.getBody());

        // A null cover or an empty large URL clears the image with an empty URI and leaves
        // visibility and aspect ratio as they were. The else branch forces VISIBLE and a
        // width-to-height ratio of 1.3.
        if (step.getCover() == null || TextUtils.isEmpty(step.getCover().getLargeURL())) {
            holder.img_step.setImageURI(Uri.parse(""));

        } else {
            String uri = step.getCover().getLargeURL();
            FrescoUtils.Companion.loadImage(holder.img_step, uri);
            holder.img_step.setVisibility(View.VISIBLE);
            holder.img_step.setAspectRatio(1.3f);
        }
        // The position is looked up at tap time through getAdapterPosition rather than taken from
        // the bound position, so the delete still targets this row after earlier rows have moved.
        holder.img_delete.setOnClickListener(view -> {
            recipe.getSteps().remove(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    public void renumberSteps() {
        for (int i = 0; i < recipe.getSteps().size(); i++) {
            Step step = (Step) recipe.getSteps().get(i);
            // Positions are 1-based, so the first step gets 1.
            step.setPosition(i + 1);
            recipe.getSteps().set(i, step);
        }
    }

    @Override
    public long getItemId(int position) {
        // A step with no id falls back to its position field. For example, a third step without an
        // id returns 3 after renumberSteps.
        if (((Step) recipe.getSteps().get(position)).getId() != null) {
            return ((Step) recipe.getSteps().get(position)).getId();
        } else {
            return ((Step) recipe.getSteps().get(position)).getPosition();
        }
    }
}
