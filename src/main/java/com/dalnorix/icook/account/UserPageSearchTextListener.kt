package com.dalnorix.icook.account

import com.dalnorix.icook.account.modelview.UserPageSearchBarView

/**
 * The user page's search text listener: SearchTextWatcher reads [fragment] from it to schedule the
 * search of the typed text.
 */
class UserPageSearchTextListener(val fragment: UserPageFragment) : UserPageSearchBarView.OnSearchTextChangedListener
