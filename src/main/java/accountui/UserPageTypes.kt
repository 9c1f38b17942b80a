package accountui

/** The user page's click actions, by action id (app.account.ui.UserPageClickListener2). */
typealias UserPageClickListener = app.account.ui.UserPageClickListener2
