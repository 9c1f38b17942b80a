/*
 * Shows a three-slide onboarding built on AppIntro, each slide with its own title, description and
 * image over the same red background. The activity closes itself when the user either finishes or
 * skips. It reports itself to analytics as the new_features screen every time it resumes.
 */
package com.dalnorix.icook.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.AppIntro
import com.github.paolorotolo.appintro.AppIntroFragment
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ICookIntroActivity : AppIntro(), TrackScreenView, KoinComponent {
    override fun getScreenName(): String = "new_features"
    /**
     * Resolved lazily from Koin on first access, which happens in onResume.
     */
    private val analyticsDaemon: AnalyticsDaemon by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides appear in the order they are added here.
        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.appintro_title_1),
                getString(R.string.appintro_desc_1),
                R.drawable.on_boarding_1,
                resources.getColor(R.color.ic_red_color)
            )
        )
        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.appintro_title_2),
                getString(R.string.appintro_desc_2),
                R.drawable.on_boarding_2,
                resources.getColor(R.color.ic_red_color)
            )
        )
        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.appintro_title_3),
                getString(R.string.appintro_desc_3),
                R.drawable.on_boarding_3,
                resources.getColor(R.color.ic_red_color)
            )
        )
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        // The library's handler runs first, then finish() closes the activity; onSkipPressed ends
        // the same way, so both exits give the same result.
        super.onDonePressed(currentFragment)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another view.
        analyticsDaemon.trackScreen(this)
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        finish()
    }
}
