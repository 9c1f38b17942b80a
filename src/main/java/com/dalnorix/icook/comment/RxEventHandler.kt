/*
 * One class acts as predicate, error consumer or plain function, with caseIndex picking the
 * behaviour. Some cases match event-name strings, many log a Throwable through Timber, and the
 * rest test an ErrorWrap source, a text value or a search event. Both test and accept route into
 * invoke, so test needs a case that returns a Boolean and accept needs one that takes a Throwable.
 */
package com.dalnorix.icook.comment

import android.text.TextUtils
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent
import com.dalnorix.icook.error.errorpage.ErrorWrap
import timber.log.Timber

class RxEventHandler(
  private val caseIndex: Int,
) : (Any?) -> Any?, io.reactivex.functions.Predicate<Any>, io.reactivex.functions.Consumer<Throwable> {

  // RxJava takes these as filter predicates and error consumers.
  override fun test(t: Any): Boolean = invoke(t) as Boolean

  /**
   * The Unit returned by invoke is dropped.
   */
  override fun accept(t: Throwable) { invoke(t) }

  override operator fun invoke(value: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val it = value as String
        return it == "recipe_add_comment"
      }
      1 -> {
        val it = value as Throwable
        Timber.d(it)
        return Unit
      }
      3 -> {
        val it = value as String
        return it == "recipe_add_comment"
      }
      // These indexes, like 1 and 16 to 19, only log the error and return Unit.
      2, 4,
      5,
      7,
      9, 10, 11,
      13,
      15,
      21, 22, 24, 26, 28 -> {
        val it = value as Throwable
        Timber.d(it)
        return Unit
      }
      6 -> {
        val it = value as String
        return it == "dish_add"
      }
      8 -> {
        val it = value as String
        // True for any of the three save or like event names.
        return (
          it == "recipe_save"
          || it == "recipe_save_limit"
          || it == "recipe_like"
          )
      }
      12, 14 -> {
        val it = value as String
        return (
          it == "recipe_add"
          || it == "dish_add"
          || it == "notification_center_show"
          )
      }
      16,
      17, 18,
      19 -> {
        val it = value as Throwable
        Timber.d(it)
        return Unit
      }
      20 -> {
        val it = value as String
        return it == "user_add_follow"
      }
      23 -> {
        val it = value as ErrorWrap
        return it.from == "SearchAuthorActivity"
      }
      25 -> {
        val it = value as CharSequence
        // The cast rejects null before the emptiness check, so only non-null, non-empty text
        // passes.
        return !TextUtils.isEmpty(it)
      }
      27 -> {
        val it = value as SearchViewQueryTextEvent
        // Passes only events where the query was submitted, not every text change.
        return it.isSubmitted
      }
      else -> {
        // Any index outside 0 to 28, such as a negative one, ends here and expects an ErrorWrap.
        val it = value as ErrorWrap
        return it.from == "SearchFavoritesActivity"
      }
    }
  }
}
