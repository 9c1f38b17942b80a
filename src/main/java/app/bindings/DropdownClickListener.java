/*
 * Click handler that opens the gender drop-down on a user profile screen so that it lists every
 * option. It first resets the adapter's filter. Then, if the fragment still returns a binding and
 * that binding's text field is set, it calls showDropDown on the field.
 */
package app.bindings;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.dalnorix.icook.databinding.FragmentUserDetailBinding;
import com.dalnorix.icook.identity.UserProfileFragment;

public final class DropdownClickListener implements View.OnClickListener {
    // Selects which callback onClick() performs.
    public final int kind;
    public final ArrayAdapter adapter;
    public final UserProfileFragment fragment;

    public DropdownClickListener(ArrayAdapter arrayAdapter, UserProfileFragment userProfileFragment, int kind) {
        this.kind = kind;
        this.adapter = arrayAdapter;
        this.fragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // kind is never checked: case 0 and default share one body, so every value behaves the
            // same.
            case 0:
            default:
                // A null constraint clears any earlier filtering, so text already typed in the
                // field does not hide entries. ArrayAdapter filters off the calling thread, so the
                // list may refresh just after the drop-down opens.
                this.adapter.getFilter().filter(null);
                // If the binding or its field is null, the click does nothing.
                FragmentUserDetailBinding binding = this.fragment.getBinding();
                if (binding != null) {
                    AutoCompleteTextView autoCompleteTextView = binding.textGender;
                    if (autoCompleteTextView != null) {
                        autoCompleteTextView.showDropDown();
                    }
                }
                return;
        }
    }
}
