package com.dalnorix.icook.chat.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model for a view with no properties of its own, so every instance binds the same way.
 */
public class ChatMessageEmptyViewModel_ extends EpoxyModel<ChatMessageEmptyView> implements GeneratedModel<ChatMessageEmptyView> {

    @Override
    public final void e(Object object) {

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMessageEmptyViewModel_)) return false;
        // With no fields to compare, equality rests entirely on the superclass check.
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previouslyBoundModel) {
    }

    @Override
    public final void q(int position, Object object) {
    }

    @Override
    public final void b(int position, Object object) {
        // Hands the position to t with a message about changes made after adding but before
        // binding.
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object object) {
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void p(Object object) {

    }

    @Override
    public final void s(View view) {
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final int h() {
        return R.layout.model_chat_message_empty_view;
    }

    public final ChatMessageEmptyViewModel_ withChatMessageEmptyViewId() {
        super.l("chatMessageEmptyView");
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Only the superclass hash contributes, which matches equals comparing nothing else.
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
    public final int i(int totalSpanCount) {
        // Fills the whole row: with totalSpanCount 3 the result is 3.
        return totalSpanCount;
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }
}
