/*
 * Hosts the plan tab, which switches between a meal plan child fragment and a shopping list child
 * fragment inside one container. A page string reaches the tab through emitTarget and is combined
 * with a view-created signal, so the tab is only applied once a view exists; that path and the
 * radio buttons both go through TabPlanVM, whose planSelectEvent drives showPlanFragment. The
 * back-press callback is enabled and re-registered while the tab is visible and disabled while it
 * is hidden. The header buttons forward to the meal and shopping view models, and the meal model's
 * clearEnabledEvent controls the clear button.
 */
package com.dalnorix.icook.planner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.databinding.LayoutTabPlanBinding
import com.dalnorix.icook.main.MainPageStatus
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.Target
import com.dalnorix.icook.main.mainTabs
import com.dalnorix.icook.meal.MealPlanTabFragment
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.shop.ShoppingListTabFragment
import com.dalnorix.icook.shop.ShoppingListVM
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class TabPlanFragment : RxFragment(), TrackScreenView, KoinComponent {

    /**
     * Each value doubles as the child fragment tag and as the page string matched in the
     * subscriber in onCreateView.
     */
    enum class PlanType(val value: String) {
        Meal("meal"),
        Shopping("shopping")
    }

    override val screenName: String
        get() = "v2_plan"

    val analyticsDaemon: AnalyticsDaemon by inject()

    private val remoteConfig: FirebaseRemoteConfig by inject()

    private var _binding: LayoutTabPlanBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Both relays are BehaviorRelays, so a late subscriber still gets the latest value; a page
     * emitted before any view exists is applied once the view is created.
     */
    private val viewCreatedRelay: BehaviorRelay<Any> = BehaviorRelay.create()
    private val pageRelay: BehaviorRelay<String> = BehaviorRelay.create()
    private val disposables = mutableListOf<Disposable>()

    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // indexOfFirst gives -1 if no entry in mainTabs() has this fragment's class, and that
            // -1 is passed on unchanged.
            val tabIndex = mainTabs().indexOfFirst {
                it.fragmentClass.equals(this@TabPlanFragment::class.java)
            }

            mainVM.updatePageStatus(MainPageStatus.PressBackCurrentByTab(tabIndex))
        }
    }

    private val searchAdLoader: SearchAdLoader by inject()

    private val plannerPreference : PlannerPreference by inject()

    val mainVM : MainVM by sharedViewModel()

    private val tabPlanVM : TabPlanVM by sharedViewModel()

    private val mealPlanVM : MealPlanVM by sharedViewModel()

    private val shoppingListVM : ShoppingListVM by sharedViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, before onResume issues a new load.
        searchAdLoader.reset()

        // The binding must exist before subscribing, because the relays replay stored values on
        // subscribe and the handler may run straight away on a recreated view.
        _binding = LayoutTabPlanBinding.inflate(inflater, container, false)

        // Emits only after both relays hold a value and ignores the view-created value, passing
        // just the latest page string on.
        val observable = Observable.combineLatest<Any, String, String>(
            viewCreatedRelay,
            pageRelay,
            { _, page -> page })

        val disposable = observable
            .subscribe({
                // Page strings other than the two PlanType values fall through and change nothing.
                when (it) {
                    PlanType.Shopping.value -> {
                        binding.radioShoppingList.isChecked = true
                        tabPlanVM.showShopping()
                    }
                    PlanType.Meal.value -> {
                        binding.radioMealPlan.isChecked = true
                        tabPlanVM.showMeal()
                    }
                }
            }, {
                Timber.d(it)
            })
        // Kept so onDestroyView can dispose it; each new view adds a fresh subscription.
        disposables.add(disposable)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.forEach { it.dispose() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.forEach { it.dispose() }
        // Clearing after disposing stops a later onDestroyView from touching the old subscriptions
        // again.
        disposables.clear()
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("${TabPlanFragment::class.java.simpleName} onHiddenChanged:hidden = $hidden")
        if (hidden) {
            // Disabling lets back presses reach other callbacks while another tab is visible.
            pressedCallback.isEnabled = false
            // Finds the shopping child by the tag it was added with in showPlanFragment.
            val fragment = childFragmentManager.findFragmentByTag(PlanType.Shopping.value)
            if (fragment is ShoppingListTabFragment) {
                fragment.hideInputField()
            }
        } else {
            analyticsDaemon.trackScreen(this)
            pressedCallback.isEnabled = true
            // Removing and re-adding puts this callback last in the dispatcher, and the dispatcher
            // tries the most recently added enabled callback first.
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("${TabPlanFragment::class.java.simpleName} onResume")
        // A hidden tab can still be resumed together with its activity, so tracking and back
        // handling only happen while it is shown.
        if (!isHidden) {
            analyticsDaemon.trackScreen(this)
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
            pressedCallback.isEnabled = true
        }

        // Runs whether or not the tab is hidden.
        searchAdLoader.load(searchAdLoader.buildRequest())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            val womoActivity: AppCompatActivity = activity as AppCompatActivity
            womoActivity.setSupportActionBar(binding.toolbar)
            womoActivity.supportActionBar?.setTitle("")
        }

        if (plannerPreference.isTutorialShown().not()) {
            showTutorialDialog()
        }

        // Completes the combineLatest pair, so a page already emitted is applied now.
        viewCreatedRelay.accept(Any())

        binding.radioMealPlan.setOnClickListener { onMealTabClick(it) }

        binding.radioShoppingList.setOnClickListener { onShoppingTabClick(it) }

        binding.actionClearMealPlan.setOnClickListener { onMealAddClick(it) }

        binding.actionMoreShoppingList.setOnClickListener { onShoppingAddClick(it) }

        // Observers are attached before load so the view model's selection reaches
        // showPlanFragment.
        observeLiveData()
        tabPlanVM.load()

    }

    /**
     * INVISIBLE keeps the hidden button's layout space. For example, Meal shows the clear button
     * and hides the more button.
     */
    private fun updateTabSelection(planType: PlanType) {
        if (planType == PlanType.Meal) {
            binding.actionClearMealPlan.visibility = View.VISIBLE
            binding.actionMoreShoppingList.visibility = View.INVISIBLE
        } else {
            binding.actionClearMealPlan.visibility = View.INVISIBLE
            binding.actionMoreShoppingList.visibility = View.VISIBLE
        }
    }

    private fun onMealTabClick(v: View) {
        // Skips the view model when the requested tab is already the current one.
        if (tabPlanVM.getPlanType() != PlanType.Meal) {
            tabPlanVM.showMeal()
        }
    }

    private fun onShoppingTabClick(v: View) {
        if (tabPlanVM.getPlanType() != PlanType.Shopping) {
            tabPlanVM.showShopping()
        }
    }


    private fun onMealAddClick(v: View) {
        mealPlanVM.addMeal()
    }

    private fun onShoppingAddClick(v: View) {
        shoppingListVM.addShoppingItem()
    }


    private fun observeLiveData() {
        tabPlanVM.planSelectEvent.observe(viewLifecycleOwner) { planType ->
            showPlanFragment(planType)
        }

        mealPlanVM.clearEnabledEvent.observe(viewLifecycleOwner){ enableClear ->
            if (enableClear){
                binding.actionClearMealPlan.isEnabled = true
                // Enabled uses the full white colour; disabled uses the ic_white_color_a50
                // variant.
                binding.actionClearMealPlan.setTextColor(ContextCompat.getColor(requireContext(),R.color.ic_white_color))
            } else {
                binding.actionClearMealPlan.isEnabled = false
                binding.actionClearMealPlan.setTextColor(ContextCompat.getColor(requireContext(),R.color.ic_white_color_a50))
            }
        }

    }
    private fun showPlanFragment(planType: PlanType) {

        // Every other child fragment is removed before the selected one is added or shown.
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.tag == planType.value) continue
            // Each removal is committed in its own transaction.
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }

        // This lookup uses the tag alone, so the removals committed above do not affect whether
        // the selected child is found.
        val targetFragment = childFragmentManager.findFragmentByTag(planType.value)
        // The first selection of a type creates its fragment and adds it under its PlanType value;
        // later selections only show the existing one.
        if (targetFragment == null) {
            val newFragment = when (planType) {
                PlanType.Meal -> {
                    MealPlanTabFragment.newInstance()
                }
                PlanType.Shopping -> {
                    ShoppingListTabFragment.newInstance()
                }
            }

            childFragmentManager.beginTransaction()
                .add(R.id.container, newFragment, planType.value)
                .commit()

        } else {
            childFragmentManager.beginTransaction().show(targetFragment).commit()
        }

        // The header buttons follow the selected type whether the child was just created or
        // reused.
        updateTabSelection(planType)
    }

    private fun showTutorialDialog() {
        var tutorialDialogFragment = PlanTutorialDialogFragment.newInstance()
        tutorialDialogFragment.show(childFragmentManager, "tutorial")
    }

    fun emitTarget(target: Target) {
        // page must not be null, or the !! throws a NullPointerException; the string is replayed
        // to the subscriber whenever a view exists.
        pageRelay.accept(target.page!!)
    }

    companion object {
        private val TAG = TabPlanFragment::class.java.simpleName

        fun newInstance(): TabPlanFragment {
            return TabPlanFragment()
        }
    }
}
