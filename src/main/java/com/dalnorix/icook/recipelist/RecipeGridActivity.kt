/*
 * Shows one recipe list screen whose type comes either from a deep-link URI path or from the
 * "type" extra. The activity finishes when no type is found, and otherwise sets its title from
 * that type. It then swaps out any RecipeGridFragment or FeedFragment already in simple_fragment.
 * The "following" type gets a FeedFragment, and every other type gets a RecipeGridFragment with
 * the type in its arguments.
 */
package com.dalnorix.icook.recipelist

import android.net.Uri
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutDishFeedBinding
import com.dalnorix.icook.feed.FeedFragment
import org.koin.core.context.GlobalContext

class RecipeGridActivity : BaseActivity() {
    var recipeGridFragment: RecipeGridFragment? = null
    var feedFragment: FeedFragment? = null
    var recipeType: String? = null
    private val remoteConfig by lazy { GlobalContext.get().get<FirebaseRemoteConfig>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutDishFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 判斷來源
        if (intent.getBooleanExtra("is_deep_link_flag",false)) {
            // The extra holds a whole URI string; a path of /recipes/latest, for example, gives
            // the segments [recipes, latest] and so the type latest.
            val segments = intent.getStringExtra("deep_link_uri" )
            segments?.let { Uri.parse(it) }?.let {
                val pathSegments = it.pathSegments
                // Only a path whose first segment is recipes and that has a second segment sets
                // the type; otherwise recipeType stays null and the activity finishes below.
                if (pathSegments.size >= 2 && pathSegments[0] == "recipes") {
                    recipeType = pathSegments[1]
                }
            }
        } else {
            recipeType = intent.getStringExtra("type")
        }
        // finish() does not end onCreate, so return right after it.
        if (recipeType.isNullOrEmpty()) {
            finish()
            return
        }
        // An unknown type still opens the grid, only with an empty title, and the editor_selected
        // title is read from remote config.
        title = when (recipeType) {
            "latest" -> getString(R.string.tab_title_latest)
            "popular" -> getString(R.string.tab_title_popular)
            "editor_selected" -> remoteConfig.getString("tabEditorSelect")
            "following" -> getString(R.string.tab_title_feed)
            else -> ""
        }
        val bundle = Bundle()

        if (intent != null) {
            bundle.putString("type", recipeType)
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A fragment already restored into the container is removed in the same transaction as the
        // new add, so only one fragment stays there.
        recipeGridFragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? RecipeGridFragment
        feedFragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? FeedFragment

        if (recipeGridFragment != null) {
            fragmentTransaction.remove(recipeGridFragment!!)
        }
        if (feedFragment != null) {
            fragmentTransaction.remove(feedFragment!!)
        }
        if (recipeType == "following") {
            feedFragment = FeedFragment()

            fragmentTransaction.add(R.id.simple_fragment, feedFragment!!)
            fragmentTransaction.commitAllowingStateLoss()
            return
        }
        recipeGridFragment = RecipeGridFragment()
        recipeGridFragment!!.arguments = bundle

        fragmentTransaction.add(R.id.simple_fragment, recipeGridFragment!!)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
