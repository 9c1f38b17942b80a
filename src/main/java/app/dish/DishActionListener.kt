/*
 * Routes clicks on the dish screen's controls by actionId to toggling the like, posting a comment,
 * confirming a comment edit, resetting the comment input, or opening the dish feed. Network
 * actions call the view model's repository service on the io scheduler and deliver results on the
 * main thread to a success and error callback pair. Each observer is registered with the view
 * model's disposables. Liking and posting need a logged-in user according to PrefDaemon; otherwise
 * the login flow is shown with a tag for that action.
 */
package app.dish

import android.content.Intent
import android.view.View
import app.callbacks8.MultiCaseCallback
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishFeedActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.DishComment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class DishActionListener(val activity: DishActivity, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        with (activity) {
            when (actionId) {
                // toggle the like state of the dish
                0 -> {
                    if (getKoin().get<PrefDaemon>().isLoggedIn) {
                        val vm = dishVM
                        val dish = vm.dish
                        // A dish that is not loaded yet (null) counts as not liked, so the click
                        // sends a like request.
                        if (dish != null && dish.favoritedByLoginUser) {
                            val single = (
                                vm.repository.service.unlikeDish(vm.dishId).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread())
                            val observer = ConsumerSingleObserver<Any>(
                                CallbackConsumer(DishVmCallback(vm, 4), 13),
                                CallbackConsumer(DishVmCallback(vm, 5), 14))
                            single.subscribe(observer)
                            vm.disposables.add(observer)
                        } else {
                            val single = (
                                vm.repository.service.likeDish(vm.dishId).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread())
                            val observer = ConsumerSingleObserver<Any>(
                                CallbackConsumer(DishVmCallback(vm, 6), 16),
                                CallbackConsumer(DishVmCallback(vm, 7), 17))
                            single.subscribe(observer)
                            vm.disposables.add(observer)
                        }
                    } else {
                        // Logged-out users get the login flow instead of a request; "dish_like" is
                        // passed as the tag.
                        SignInUpUtils.showLogin(this, supportFragmentManager, "dish_like")
                    }
                }
                // post a new comment
                1 -> {
                    if (getKoin().get<PrefDaemon>().isLoggedIn) {
                        val vm = dishVM
                        val comment = binding.editTextComment.text.toString()
                        // An empty comment sends nothing, but the input is still reset below.
                        if (comment.isNotEmpty()) {
                            val single = (
                                vm.repository.service.postDishComment(vm.dishId, comment).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread())
                            val observer = ConsumerSingleObserver<Any>(
                                CallbackConsumer(DishVmCallback(vm, 2), 11),
                                CallbackConsumer(DishVmCallback(vm, 3), 12))
                            single.subscribe(observer)
                            vm.disposables.add(observer)
                        }
                    } else {
                        SignInUpUtils.showLogin(this, supportFragmentManager, "dish_add_comment")
                    }
                    // Runs for logged-in and logged-out users alike, whether or not a request was
                    // sent.
                    resetCommentInput(true, true, false)
                }
                // confirm the edit of the selected comment
                2 -> {
                    val vm = dishVM
                    val text = binding.editTextComment.text.toString()
                    // A targetIndex below zero means no comment is being edited. In that case, or
                    // when the text is empty, only the reset below runs. DishMenuCallback sets
                    // targetIndex when an edit starts.
                    if (vm.targetIndex >= 0 && text.isNotEmpty()) {
                        // The item at targetIndex must be a DishComment, or this cast throws.
                        val comment = vm.comments[vm.targetIndex] as DishComment
                        val single = (
                            vm.repository.service.modifyComment(comment.id, text).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread())
                        val observer = ConsumerSingleObserver<Any>(
                            CallbackConsumer(MultiCaseCallback(3, comment, vm), 25),
                            CallbackConsumer(DishVmCallback(vm, 1), 10))
                        single.subscribe(observer)
                        vm.disposables.add(observer)
                    }
                    resetCommentInput(true, true, true)
                }
                3 -> resetCommentInput(true, true, true)
                // The first argument is true only when no more comments remain. For example,
                // hasMoreComments false gives resetCommentInput(true, false, false).
                4 -> resetCommentInput(!dishVM.hasMoreComments, false, false)
                else -> startActivity(Intent().setClass(this, DishFeedActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            }
        }
    }

}
