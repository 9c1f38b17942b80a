/*
 * Hosts one user-related list for the User passed in the intent, chosen by the type extra:
 * recipes, dishes, followers or following. onCreate reads both extras and checks whether the
 * profile belongs to the signed-in user. It then sets a matching toolbar title and adds the list
 * fragment, passing the user as its argument. While the screen is resumed, it listens for
 * phone-verification promo events and shows the promo dialog for each one.
 */
package com.dalnorix.icook.account

import android.os.Build
import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutContainerBinding
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.User
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class UserPageMetadataActivity : BaseActivity() {

  class PhoneVerificationPromoListener(private val activity: UserPageMetadataActivity) : PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {
    override fun onPhoneVerificationClick() {
      // A tap on the dialog's verification action only calls trackScreen on the hosting activity.
      activity.trackScreen()
    }
  }

  private lateinit var type: String
  private lateinit var user: User
  /**
   * Stays false when no username is stored, so a signed-out viewer always gets the other-user
   * titles.
   */
  private var isOwnProfile = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = LayoutContainerBinding.inflate(layoutInflater)
    setContentView(binding.rootLayout)

    // The cast fails if the type extra is missing, and the user extra below is cast the same way.
    type = intent.getStringExtra("type") as String
    // The Class-typed getSerializableExtra is used from API 33 on, and older versions use the
    // untyped call.
    user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getSerializableExtra("user", User::class.java) as User
    } else {
      intent.getSerializableExtra("user") as User
    }

    val myUsername = prefs.getUsername
    if (myUsername != null) {
      isOwnProfile = myUsername == user.username
    }

    // An unknown type leaves the toolbar title unset.
    when (type) {
      "recipe" -> {
        toolbarTitle = if (isOwnProfile)
          getString(R.string.text_user_page_title_recipe_list_self)
        else
          getString(R.string.text_user_page_title_recipe_list_other, user.nickname)
      }
      "dish" -> {
        toolbarTitle = if (isOwnProfile)
          getString(R.string.text_user_page_title_dish_list_self)
        else
          getString(R.string.text_user_page_title_dish_list_other, user.nickname)
      }
      "follower" -> {
        toolbarTitle = if (isOwnProfile)
          getString(R.string.text_user_page_title_follower_list_self)
        else
          getString(R.string.text_user_page_title_follower_list_other, user.nickname)
      }
      "following" -> {
        toolbarTitle = if (isOwnProfile)
          getString(R.string.text_user_page_title_following_list_self)
        else
          getString(R.string.text_user_page_title_following_list_other, user.nickname)
      }
    }

    val fragmentTransaction = supportFragmentManager.beginTransaction()
    val bundle = Bundle().apply { putSerializable("user", user) }
    // An unknown type falls back to the recipe list fragment.
    fragmentTransaction.add(R.id.simple_fragment, when (type) {
      "recipe" -> UserRecipeFragment().apply { arguments = bundle }
      "dish" -> UserDishesFragment().apply { arguments = bundle }
      "follower" -> UserFollowerFragment().apply { arguments = bundle }
      "following" -> UserFollowingFragment().apply { arguments = bundle }
      else -> UserRecipeFragment().apply { arguments = bundle }
    })
    // After recreation the fragment manager restores the earlier fragment, so committing again
    // would add a second copy.
    if (savedInstanceState == null) fragmentTransaction.commit()
  }

  override fun onResume() {
    super.onResume()
    //Show the phone verification promo while the screen is active
    SignInUpUtils.phoneVerificationRelay
        .compose(bindUntilEvent(ActivityEvent.PAUSE))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          PhoneVerificationPromoDialogFragment().apply { listener = PhoneVerificationPromoListener(this@UserPageMetadataActivity) }
            .show(supportFragmentManager, null)
        }
  }
}
