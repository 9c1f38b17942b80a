/*
 * Binds fragment_onboarding_options: a ConstraintLayout root with a MaterialButton, a RecyclerView
 * and three AppCompatTextViews for selected count, subtitle and title. Its fields and constructor
 * carry no nullness annotations, but bind passes only views it has found. A two-argument inflate
 * overload takes a parent without attaching, and every inflate ends in bind.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalnorix.icook.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentOnboardingOptionsBinding implements ViewBinding {
    public final MaterialButton nextButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final AppCompatTextView selectedCount;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;

    /**
     * Parameters run root, button, list, count, subtitle, title, following bind's lookups rather
     * than the field order; the three text views share a type, so swapping them would still
     * compile but put each view in the wrong field.
     */
    public FragmentOnboardingOptionsBinding(ConstraintLayout root, MaterialButton materialButton, RecyclerView recyclerView, AppCompatTextView selectedCount, AppCompatTextView subtitle, AppCompatTextView title) {
        this.root = root;
        this.nextButton = materialButton;
        this.recyclerView = recyclerView;
        this.selectedCount = selectedCount;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOnboardingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Same as the three-argument form with false: parent only supplies layout params and
        // nothing is attached.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentOnboardingOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching, when requested, is the addView below, which throws NullPointerException for a
        // null parent.
        View root = inflater.inflate(R.layout.fragment_onboarding_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds five required children of fragment_onboarding_options in order:
     * next button, recycler view, selected count, subtitle, title. Throws NullPointerException
     * naming the first one not found.
     */
    public static FragmentOnboardingOptionsBinding bind(@NonNull View rootView) {
        // id follows each lookup; if text_subtitle is missing, the button, list and count are
        // found, id ends as R.id.text_subtitle and the title is never searched.
        int id = R.id.button_next;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.button_next);
        if (materialButton != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.text_selected_count;
                AppCompatTextView selectedCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_selected_count);
                if (selectedCount != null) {
                    id = R.id.text_subtitle;
                    AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
                    if (subtitle != null) {
                        id = R.id.text_title;
                        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_title);
                        if (title != null) {
                            // The root is cast only here, after every child is found, so a root
                            // that is not a ConstraintLayout raises ClassCastException only when
                            // all five children exist.
                            return new FragmentOnboardingOptionsBinding((ConstraintLayout) rootView, materialButton, recyclerView, selectedCount, subtitle, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
