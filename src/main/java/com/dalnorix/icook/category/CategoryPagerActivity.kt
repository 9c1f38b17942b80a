/*
 * Hosts one CategoryPagerFragment in the simple_fragment container and turns the launching
 * intent's extras into that fragment's "id" and "name" arguments. A deep link carries the id as a
 * string, while other launches carry it as an int extra. Each onCreate removes any
 * CategoryPagerFragment the container already holds and adds a fresh one in the same transaction.
 * Events from the campaign bus are only logged.
 */
package com.dalnorix.icook.category

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutOnlyFragmentBinding
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CategoryPagerActivity : BaseActivity() {
    private val TAG: String = "CategoryPagerActivity"
    /** The source of the errors this page shows itself (CategoryPagerErrorHandler). */
    val errorTag: String get() = TAG
    private var fragment: CategoryPagerFragment? = null
    private lateinit var binding: LayoutOnlyFragmentBinding

    /**
     * Reads binding, so it depends on onCreate having assigned the lateinit binding before this is
     * called.
     */
    override fun applyEdgeToEdge() {
        EdgeToEdgeHelper.applyEdgeToEdge(
            activity = this,
            rootView = binding.simpleFragment,
            isLightStatusBar = true,
            statusBarColor = getColor(R.color.ic_light_white_color),
            shouldConsumeInsets = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutOnlyFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val fragmentBundle = Bundle()
        if (intent != null) {
            // A deep-link id arrives as text: "42" gives 42, while a missing or non-numeric value
            // such as "abc" gives DEFAULT_ID (0).
            if (intent.getBooleanExtra("is_deep_link_flag", false)) {
                fragmentBundle.putInt(
                    "id",
                    intent.getStringExtra("id")?.toIntOrNull() ?: DEFAULT_ID
                )
            } else {
                fragmentBundle.putInt("id", intent.getIntExtra("id", DEFAULT_ID))
            }
            fragmentBundle.putString("name", intent.getStringExtra("name"))
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // After recreation the fragment manager can already hold a restored fragment here;
        // removing it leaves only the new fragment with the current intent's arguments.
        fragment = fragmentManager.findFragmentById(R.id.simple_fragment) as? CategoryPagerFragment
        if (fragment != null) {
            transaction.remove(fragment!!)
        }
        fragment = CategoryPagerFragment()
        fragment!!.arguments = fragmentBundle
        transaction.add(R.id.simple_fragment, fragment!!)
        transaction.commit()

        // Events that arrive while the activity is finishing are filtered out; the rest are only
        // logged, and errors go to Timber.
        EventBus.campaignBus.untilActivityDestroy(this).filter {
            !isFinishing
        }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            { event ->
                Timber.tag(TAG).d("$event received.")
        },
            { error ->
                Timber.e(error)
        })
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
