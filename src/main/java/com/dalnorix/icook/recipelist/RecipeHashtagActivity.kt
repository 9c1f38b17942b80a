/*
 * Shows the recipe feed for one hashtag read from the intent extras. The hashtag goes into the
 * screen title and into the arguments of a newly created RecipeHashtagFragment, which is placed in
 * the simple_fragment container.
 */
package com.dalnorix.icook.recipelist

import android.net.Uri
import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutDishFeedBinding

class RecipeHashtagActivity : BaseActivity() {

    private lateinit var binding: LayoutDishFeedBinding
    var hashtagFragment: RecipeHashtagFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDishFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val hashtag: String?

        hashtag = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            val deepLink = intent.getStringExtra("hashtag")
            val hashtagDeepLink = Uri.parse(deepLink)
            hashtagDeepLink.toString()
        } else {
            intent.getStringExtra("hashtag")
        }

        // If the extra is missing, hashtag is null and the title becomes "#null".
        title = "#$hashtag"
        val bundle = Bundle()
        if (intent != null) {
            bundle.putString("hashtag", hashtag)
        }
        hashtagFragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? RecipeHashtagFragment
        // Any fragment already in the container is removed and the new one is added in the same
        // transaction. Fragments restored after recreation are therefore replaced, not stacked.
        supportFragmentManager.beginTransaction().run {
            hashtagFragment?.let { remove(it) }
            hashtagFragment = RecipeHashtagFragment.newInstance(bundle)
            hashtagFragment?.arguments = bundle
            add(R.id.simple_fragment, hashtagFragment!!)
                    .commit()
        }
    }
}
