package com.dalnorix.icook.databinding;

import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.editor.view.EditorIngredientQuantityKeyboard;

public final class EditorRecipeDetailBinding {
    public final EditorIngredientQuantityKeyboard keyboard;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final ConstraintLayout root;
    public final ViewStub stub;

    /**
     * As in EditorNewBinding, root holds the second ConstraintLayout argument. The keyboard comes
     * before the stub in the argument list.
     */
    public EditorRecipeDetailBinding(ConstraintLayout layout, ConstraintLayout root, EpoxyRecyclerView epoxyRecyclerView, EditorIngredientQuantityKeyboard editorIngredientQuantityKeyboard, ViewStub viewStub) {
        this.root = root;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.keyboard = editorIngredientQuantityKeyboard;
        this.stub = viewStub;
    }
}
