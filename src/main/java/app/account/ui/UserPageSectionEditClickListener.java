/*
 * Click handler for a featured section on a user page, where the constructor argument order
 * chooses the action. (VM, section) gives type 0, which goes through default to
 * onFeatureCollectionClick. (section, VM) gives type 1, which calls onFeaturedRecipesActionClick.
 * Both receive the VM, the section and the clicked view.
 */
package app.account.ui;

import android.view.View;

import com.dalnorix.icook.account.UserPageController;
import com.dalnorix.icook.account.UserPageVM;
import com.dalnorix.icook.account.model.UserPageSectionResult;

public final class UserPageSectionEditClickListener
        implements View.OnClickListener {
    public final UserPageSectionResult section;
    public final int type;
    public final UserPageVM viewModel;

    public UserPageSectionEditClickListener(UserPageVM userPageVM, UserPageSectionResult userPageSectionResult) {
        this.type = 0;
        this.viewModel = userPageVM;
        this.section = userPageSectionResult;
    }

    public UserPageSectionEditClickListener(UserPageSectionResult userPageSectionResult, UserPageVM userPageVM) {
        this.type = 1;
        this.section = userPageSectionResult;
        this.viewModel = userPageVM;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            // Type 0 has no case of its own and is handled here.
            default: {
                UserPageController.onFeatureCollectionClick(this.viewModel, this.section, view);
                return;
            }
            case 1: {
                UserPageController.onFeaturedRecipesActionClick(this.viewModel, this.section, view);
                return;
            }
        }

    }
}
