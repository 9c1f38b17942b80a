/*
 * Handles the remove-account view model's callbacks, chosen by `index`. Branch 0 posts the
 * `RemoveAccount` event. Branches 1 and 3, and every index above 4, log the `Throwable` and pass
 * it to `handleError`. Branch 2 recomputes `isDeleting` from the stored `loginResult`. Branch 4
 * first stores a new `LoginResult`, then recomputes the same way. Both then post `SetView`.
 */
package app.bindings

import com.dalnorix.icook.identity.RemoveAccountVM
import com.dalnorix.icook.network.LoginResult
import timber.log.Timber

class RemoveAccountHandler(viewModel: RemoveAccountVM, index: Int) : (Any?) -> Unit {
  val index: Int
  val viewModel: RemoveAccountVM

  init {
    this.index = index
    this.viewModel = viewModel
  }

  override fun invoke(p1: Any?) {
    when (index) {
      0 -> {
        viewModel.singleEvent.setValue(RemoveAccountVM.RemoveAccountResponse.RemoveAccount)
      }
      1 -> {
        // `p1` must be a `Throwable` here, or the cast throws `ClassCastException`.
        val error: Throwable = p1 as Throwable
        Timber.Forest.d(error)
        viewModel.handleError(error)
      }
      2 -> {
        // True when the user is VIP or still has recipes, drafts, favorites, collections or followers
        viewModel.isDeleting = viewModel.prefDaemon.isVip ||
          viewModel.loginResult.recipesCount!! > 0 ||
          viewModel.loginResult.draftedRecipesCount!! > 0 ||
          viewModel.loginResult.favoritesCount!! > 0 ||
          viewModel.loginResult.collectedRecipesCount!! > 0 ||
          viewModel.loginResult.followersCount!! > 0
        // `SetView` is posted only after `isDeleting` is assigned, so an observer reacting to it
        // reads the updated flag.
        viewModel.singleEvent.setValue(RemoveAccountVM.RemoveAccountResponse.SetView)
      }
      3 -> {
        val error: Throwable = p1 as Throwable
        Timber.Forest.d(error)
        viewModel.handleError(error)
      }
      4 -> {
        val result: LoginResult = p1 as LoginResult
        // The result must be stored first, because the flag below reads the counts from
        // `viewModel.loginResult`.
        viewModel.loginResult = result
        // Same rule as branch 2: VIP, or any count above zero, sets the flag. For example, zero
        // recipes but one follower gives true. A null count makes `!!` throw.
        viewModel.isDeleting = viewModel.prefDaemon.isVip ||
          viewModel.loginResult.recipesCount!! > 0 ||
          viewModel.loginResult.draftedRecipesCount!! > 0 ||
          viewModel.loginResult.favoritesCount!! > 0 ||
          viewModel.loginResult.collectedRecipesCount!! > 0 ||
          viewModel.loginResult.followersCount!! > 0
        viewModel.singleEvent.setValue(RemoveAccountVM.RemoveAccountResponse.SetView)
      }
      else -> {
        val error: Throwable = p1 as Throwable
        Timber.Forest.d(error)
        viewModel.handleError(error)
      }
    }
  }
}
