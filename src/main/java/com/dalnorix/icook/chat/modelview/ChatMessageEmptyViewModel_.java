/*
 * Epoxy model for an empty chat message view that carries no data of its own. bind and unbind do
 * nothing, and equality and hashing rest on the base class alone. The item fills the full grid
 * width. The pre- and post-bind hooks check that the model was not changed after it was added to a
 * controller, nor while it was being bound.
 */
package com.dalnorix.icook.chat.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class ChatMessageEmptyViewModel_ extends EpoxyModel<ChatMessageEmptyView> implements GeneratedModel<ChatMessageEmptyView>, ChatMessageEmptyViewModelBuilder {

    @Override
    public final void bind(ChatMessageEmptyView object) {

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMessageEmptyViewModel_)) return false;
        // With no fields of its own, two such models are equal exactly when the base-class
        // comparison holds.
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public final void bind(ChatMessageEmptyView object, EpoxyModel previouslyBoundModel) {
    }


    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ChatMessageEmptyView object, int position) {
        // Hands the position to the check with a message about changes made after adding but before
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ChatMessageEmptyView object, int position) {
        // Repeats the same check once bind has run, so a bind that mutates the model is reported
        // with its position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void unbind(ChatMessageEmptyView object) {

    }


    @Override
    public final ChatMessageEmptyViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.model_chat_message_empty_view;
    }

    @Override
    public final ChatMessageEmptyViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Every model set up this way gets the same string id, so a single controller should hold at
     * most one of them.
     */
    public final ChatMessageEmptyViewModel_ withChatMessageEmptyViewId() {
        super.id("chatMessageEmptyView");
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Only the base hash is scaled and no fields are mixed in, which keeps the hash in step
        // with equals.
        result = 923521 * result;
        return result;
    }

    @Override
    public final String toString() {
        return "ChatMessageEmptyViewModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the item take a full row: with 3 spans it returns
        // 3, whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo, so the debug validation is set up only once the add has been
        // made.
        addWithDebugValidation(epoxyController);
    }

    /** The empty view's text is fixed in its layout. */
    @Override
    public final ChatMessageEmptyViewModel_ message(CharSequence message) {
        throw new UnsupportedOperationException("ChatMessageEmptyView has no message to set");
    }
}
