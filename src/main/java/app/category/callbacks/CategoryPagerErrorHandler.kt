/*
 * Handles error pages for CategoryPagerActivity. Mode 0 returns a Boolean saying whether the
 * error's source equals the activity's errorTag. Any other mode shows the error page or dismisses
 * it and returns Unit.
 */
package app.category.callbacks

import com.dalnorix.icook.R
import com.dalnorix.icook.category.CategoryPagerActivity
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap

// mode 0: tells whether an error belongs to this activity, otherwise: shows or dismisses the error page
class CategoryPagerErrorHandler(private val activity: CategoryPagerActivity, private val mode: Int) : (ErrorWrap) -> Any {

    override fun invoke(p1: ErrorWrap): Any {
        if (mode == 0) {
            return p1.from == activity.errorTag
        }
        // A handled error pops the top back stack entry, which is the error page pushed below;
        // when the back stack is empty, nothing happens.
        if (p1.handled) {
            if (activity.supportFragmentManager
                            .backStackEntryCount > 0) {
                activity.supportFragmentManager
                        .popBackStack()
            }
        } else {
            val transaction = activity.supportFragmentManager
                    .beginTransaction()
            transaction.replace(R.id.simple_fragment,
                    ErrorFragment.newInstance(p1), null)
            // With a back stack entry, a later pop restores the fragment that was shown in
            // simple_fragment before.
            transaction.addToBackStack("related_category")
            transaction.commit()
        }
        return Unit
    }
}
