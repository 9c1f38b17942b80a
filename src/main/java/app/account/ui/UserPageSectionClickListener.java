/*
 * Click handler for a collection section on a user page, where the constructor argument order
 * picks the action. (VM, section, context) sets type 0, which opens the collection through
 * onCollectionClick. (section, VM, context) sets type 1, which runs the collection's action
 * handler. Both pass the VM, the section, the stored Context and the clicked view.
 */
package app.account.ui;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.account.UserPageController;
import com.dalnorix.icook.account.UserPageVM;
import com.dalnorix.icook.account.model.UserPageSectionResult;

public final class UserPageSectionClickListener
        implements View.OnClickListener {
    public final UserPageSectionResult section;
    public final int type;
    public final Context context;
    public final UserPageVM viewModel;

    public UserPageSectionClickListener(UserPageVM userPageVM, UserPageSectionResult userPageSectionResult, Context context) {
        this.type = 0;
        this.viewModel = userPageVM;
        this.section = userPageSectionResult;
        this.context = context;
    }

    public UserPageSectionClickListener(UserPageSectionResult userPageSectionResult, UserPageVM userPageVM, Context context) {
        this.type = 1;
        this.section = userPageSectionResult;
        this.viewModel = userPageVM;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                UserPageSectionResult userPageSectionResult = this.section;
                Context context = this.context;
                UserPageController.onCollectionsActionClick(this.viewModel, userPageSectionResult, context, view);
                return;
        }
        // Type 0, and any other value except 1, ends up here.
        UserPageSectionResult userPageSectionResult = this.section;
        Context context = this.context;
        UserPageController.onCollectionClick(this.viewModel, userPageSectionResult, context, view);
    }
}
