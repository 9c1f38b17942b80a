/*
 * Hosts one UserPageFragment in the content container and passes the launching intent's username
 * and nickname extras to it as fragment arguments; when the activity is recreated with saved
 * state, the fragment that the fragment manager restored is kept instead of a new one being added.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutUserPageBinding

class UserPageActivity : BaseActivity() {
  private lateinit var userPageFragment: UserPageFragment

  // No base setup for this screen.
  override fun applyEdgeToEdge() {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    val binding = LayoutUserPageBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val args = Bundle()
    intent?.run {
      args.putString("username", getStringExtra("username"))
      args.putString("nickname", getStringExtra("nickname"))
    }
    val fragmentManager = supportFragmentManager
    val restored = fragmentManager.findFragmentById(R.id.content_container) as? UserPageFragment
    // After recreation the fragment manager has already reattached the earlier fragment, so adding
    // another here would stack two pages in the same container.
    if (savedInstanceState != null && restored != null) {
      userPageFragment = restored
      return
    }
    val transaction = fragmentManager.beginTransaction()
    if (::userPageFragment.isInitialized) {
      transaction.remove(userPageFragment)
    }
    userPageFragment = UserPageFragment()
    userPageFragment.arguments = args
    transaction.add(R.id.content_container, userPageFragment)
    transaction.commit()
  }
}
