/*
 * A bottom dialog that promotes one of three recipe actions and closes itself after a ten-second
 * countdown. Callers build it through newInstance with a type from 0 to 2. onViewCreated reads
 * that type to fill the texts and the "entry" analytics value, then starts the timer. Every close
 * path calls the listener: skip, the positive button, cancel and the timer's finish. Only skip and
 * the timer's finish also send a "click_invitation_tip" event with status "skip". The show
 * override keeps a show attempted after state loss from crashing.
 */
package com.dalnorix.icook.recipe

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutFeaturePromoTooltipsBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber

class FeaturePromoTooltipsBottomDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Stores the type in the arguments Bundle, so it survives re-creation and is read back in
         * onViewCreated; only 0, 1 and 2 are accepted there.
         */
        fun newInstance(type: Int): FeaturePromoTooltipsBottomDialogFragment {
            val fragment = FeaturePromoTooltipsBottomDialogFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

    }

    override val screenName = "FeaturePromoTooltipsBottomDialogFragment"

    interface OnFeaturePromoTooltipsListener {
        fun onFeaturePromoTooltipsClosed()
    }

    private var binding: LayoutFeaturePromoTooltipsBinding? = null

    val preferences by lazy { GlobalContext.get().get<PrefDaemon>() }
    /**
     * The cast means Koin must bind AnalyticsDaemon to AnalyticDaemonImp, or the first access
     * throws ClassCastException.
     */
    val analyticsDaemon by lazy { GlobalContext.get().get<AnalyticsDaemon>() as AnalyticDaemonImp }
    var listener: OnFeaturePromoTooltipsListener? = null
    var type: Int? = null

    /**
     * Shared with the host activity's RecipeDetailVM, which supplies the author nickname for type
     * 2.
     */
    val recipeDetailaVMLazy: Lazy<RecipeDetailVM> = sharedViewModel()
    private val recipeDetailaVM: RecipeDetailVM by recipeDetailaVMLazy
    /**
     * Filled with "entry" by type in onViewCreated and "status" on skip, then sent as one event.
     */
    val analyticsParams = Bundle()

    /**
     * Displayed countdown value; it is changed only by onTick, not by millisUntilFinished.
     */
    private var secondsLeft = 10
    /**
     * Runs 10000 ms with 1000 ms ticks, and is cancelled in onDestroyView so that ticks never
     * touch a null binding.
     */
    private val countDownTimer = object : CountDownTimer(10000, 1000) {

        override fun onFinish() {
            onSkipClicked()
        }

        // Each tick subtracts one, so the text shows 10 minus the ticks delivered so far.
        override fun onTick(millisUntilFinished: Long) {
            --secondsLeft
            binding!!.textTimer.text = getString(R.string.text_recipe_feature_promo_tooltips_timer, secondsLeft)
        }

    }

    /**
     * Shared by the skip button and the timer's end, so both log the same "skip" status.
     */
    fun onSkipClicked() {
        analyticsParams.putString("status", "skip")
        analyticsDaemon.trackEvent(analyticsParams, "click_invitation_tip")
        listener?.onFeaturePromoTooltipsClosed()
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = LayoutFeaturePromoTooltipsBinding.inflate(layoutInflater, container, false)
        // Window.requestFeature must run before the window gets content, which is why it sits here
        // and not in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The listener is cleared here, so any close that happens after the view is gone is not
        // reported.
        listener = null
        binding = null
        countDownTimer.cancel()

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.ic_transparent_color)))

        val displayMetrics = DisplayMetrics()
        // Example: on a screen 2400 px high, the dialog becomes full width and 800 px high, docked
        // to the bottom.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = (displayMetrics.heightPixels / 3f).toInt()
        window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt gives 0 if the key is absent, but null if arguments is null, which falls through
        // to the throwing branch.
        type = arguments?.getInt("type")
        // Marks this flag false each time the promo is shown.
        preferences.preferences.edit().putBoolean("pauseScreenTimeEnough", false).apply()

        binding!!.textTimer.text = getString(R.string.text_recipe_feature_promo_tooltips_timer, secondsLeft)
        when (type) {
            0 -> {
                binding!!.imageBadge.setImageResource(R.drawable.image_feature_promo_add_to_collection)
                binding!!.textTitle.text = getString(R.string.text_recipe_feature_promo_tooltips_title_add_to_collection)
                binding!!.textDescription.text = getString(R.string.text_recipe_feature_promo_tooltips_description_add_to_collection)
                binding!!.btnActionPositive.text = getString(R.string.text_recipe_feature_promo_tooltips_action_positive_add_to_collection)
                analyticsParams.putString("entry", "recipe_save")
            }
            1 -> {
                binding!!.imageBadge.setImageResource(R.drawable.image_feature_promo_add_to_shopping_list)
                binding!!.textTitle.text = getString(R.string.text_recipe_feature_promo_tooltips_title_add_to_shopping_list)
                binding!!.textDescription.text = getString(R.string.text_recipe_feature_promo_tooltips_description_add_to_shopping_list)
                binding!!.btnActionPositive.text = getString(R.string.text_recipe_feature_promo_tooltips_action_positive_add_to_shopping_list)
                analyticsParams.putString("entry", "shoppinglist_add")
            }
            2 -> {
                binding!!.imageBadge.setImageResource(R.drawable.image_feature_promo_follow_author)
                binding!!.textTitle.text = getString(R.string.text_recipe_feature_promo_tooltips_title_follow_author)
                // If the recipe or user is missing, the nickname argument is null and is formatted
                // as such.
                binding!!.textDescription.text = getString(R.string.text_recipe_feature_promo_tooltips_description_follow_author, recipeDetailaVM.recipe?.user?.nickname)
                binding!!.btnActionPositive.text = getString(R.string.text_recipe_feature_promo_tooltips_action_positive_follow_author)
                analyticsParams.putString("entry", "user_add_follow")
            }
            else -> {
                Timber.d("Unknown type")
                throw IllegalArgumentException("Unknown type")
            }
        }

        binding!!.btnSkip.setOnClickListener {
            onSkipClicked()
        }

        // The positive button only closes the dialog and notifies the listener. It sends no
        // analytics.
        binding!!.btnActionPositive.setOnClickListener {
            listener?.onFeaturePromoTooltipsClosed()
            dismissAllowingStateLoss()
        }

        dialog?.setOnCancelListener {
            listener?.onFeaturePromoTooltipsClosed()
            dismissAllowingStateLoss()
        }

        countDownTimer.start()
    }

    /**
     * If the normal show throws IllegalStateException, the dialog is added through a transaction
     * committed with state loss. Container id 0 attaches no view container, and the add is skipped
     * when the fragment is already added.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            // Fall back to adding the dialog through a plain transaction
            val ft = manager.beginTransaction()
            if (!isAdded) {
                ft.add(0, this, tag)
            }
            ft.commitAllowingStateLoss()
        }
    }

}
