/*
 * Shows a list of suggested authors and reacts to events from PromoAuthorVM. onCreate attaches the
 * PromoAuthorController adapter, subscribes to the view model's events and then asks it to load
 * authors. Each event can close the screen, show a toast, rebuild the list or open a user page.
 * The view model's subscriptions are disposed in onDestroy, and every resume logs an analytics
 * event.
 */
package com.dalnorix.icook.feed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.ActivityPromoAuthorBinding
import com.dalnorix.icook.feed.PromoAuthorVM.PromoEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PromoAuthorActivity : AppCompatActivity(), KoinComponent {
    private lateinit var binding: ActivityPromoAuthorBinding

    private val promoAuthorVM by inject<PromoAuthorVM>()
    /**
     * Reading promoAuthorVM here resolves the lazy Koin injection while the activity is being
     * constructed, so the controller and activity share one view model instance.
     */
    private val controller = PromoAuthorController(promoAuthorVM)
    private val analyticsDaemon by inject<AnalyticsDaemon>()

    /**
     * The view is unused and finish is not called here; the screen closes only when an Exit event
     * reaches observeEvents.
     */
    private fun onButtonClick(view: View) {
        promoAuthorVM.exit()
    }

    private fun observeEvents() {
        promoAuthorVM.events.observe(this) {
            // Each event is consumed before dispatch, and the else branch ignores any value not
            // matched above.
            when (val event = it.consume()) {
                PromoEvent.Exit -> {
                    finish()
                }
                is PromoEvent.FailMessage -> {
                    Toast.makeText(this, event.stringRes, Toast.LENGTH_LONG).show()
                }
                is PromoEvent.UnFollowSuccess -> {
                    Toast.makeText(this, event.stringRes, Toast.LENGTH_LONG).show()
                    // Both follow outcomes rebuild the list so the affected author row reflects
                    // the new follow state.
                    controller.requestModelBuild()
                }
                is PromoEvent.FollowSuccess -> {
                    Toast.makeText(this, event.stringRes, Toast.LENGTH_LONG).show()
                    controller.requestModelBuild()
                }
                PromoEvent.NotifyDataSetChanged -> {
                    controller.requestModelBuild()
                }
                is PromoEvent.ShowUserPage -> {
                    // The user's avatar URL, username and nickname are passed as string extras
                    // under these exact keys.
                    val intent = Intent()
                    val user = event.user
                    intent.setClass(this, UserPageActivity::class.java)
                        .putExtra("imageUrl", user.avatarImageUrl)
                        .putExtra("username", user.username)
                        .putExtra("nickname", user.nickname)
                    startActivity(intent)
                }
                else -> {
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = controller.adapter

        // This first build runs before loading, so while selectedAuthors is empty the list shows
        // only the loading row.
        controller.requestModelBuild()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPromoAuthorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter is attached before events are observed, so any rebuild an event requests has
        // a list to render into.
        setupRecyclerView()
        observeEvents()

        promoAuthorVM.loadAuthors()

        title = getString(R.string.title_promo_author)

        binding.btnComplete.setOnClickListener {
            onButtonClick(it)
        }
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the superclass teardown.
        promoAuthorVM.disposeSubscriptions()
        super.onDestroy()
    }

    override fun onResume() {
        // This fires on every resume, including returning from a user page, so the event can be
        // logged several times per visit.
        super.onResume()
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "v2_suggested_author")
    }
}
