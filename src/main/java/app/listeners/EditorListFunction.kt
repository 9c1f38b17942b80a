package app.listeners

import android.content.Intent
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.editor.EditorRecipeListActivity
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap

// id 0 opens the new recipe screen, any other id shows or clears the error page.
class EditorListFunction(
	val activity: EditorRecipeListActivity,
	val id: Int
) : Function1<Any?, Any> {

	override fun invoke(obj: Any?): Any {
		return when (id) {
			0 -> {
				activity.startActivity(
					Intent().setClass(
						activity,
						EditorNewRecipeActivity::class.java
					)
				)
				Unit
			}
			else -> {
				val wrap = obj as ErrorWrap
				// A handled error removes the page only when the back stack holds an entry. An unhandled one
				// places an ErrorFragment in simple_fragment under the back stack name "draft".
				if (wrap.handled) {
					if (activity.supportFragmentManager.backStackEntryCount > 0) {
						activity.supportFragmentManager.popBackStack()
					}
				} else {
					activity.supportFragmentManager.beginTransaction()
						.replace(
							R.id.simple_fragment,
							ErrorFragment.newInstance(wrap),
							null
						)
						.addToBackStack("draft")
						.commit()
				}
				Unit
			}
		}
	}
}
