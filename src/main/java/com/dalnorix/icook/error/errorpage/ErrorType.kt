/*
 * Lists the kinds of error page the app can show, each pairing an image, a title string and a
 * message string (all Android resource ids) with whether a retry is offered. Several kinds share
 * an image and title and differ only in their message, and only server, network and timeout errors
 * allow a retry.
 */
package com.dalnorix.icook.error.errorpage

import com.dalnorix.icook.R

enum class ErrorType(val imageRes: Int, val titleStringRes: Int, val messageStringRes: Int, val allowRetry: Boolean) {
  /**
   * Catch-all kind for errors that match no other entry; it offers no retry.
   */
  OTHER(R.drawable.error_something_wrong, R.string.something_wrong, R.string.plz_contact_us, allowRetry = false),

  //   not found error
  NOT_FOUND(R.drawable.error_user_side, R.string.page_not_found, R.string.page_deleted_or_hidden, allowRetry = false),

  //   The webpage recipe asks for membership to view.
  MEMBER_ONLY(R.drawable.error_user_side, R.string.page_not_found, R.string.maybe_you_have_no_right_to_access_this_plz_contact_us, allowRetry = false),

  //   server error
  SERVER_ERROR(R.drawable.error_server_side, R.string.server_error, R.string.sorry_icook_cookes_working_hard_to_recover, allowRetry = true),

  //   network is unstable.
  NETWORK_BUSY(R.drawable.error_no_connection, R.string.no_connection_with_server, R.string.network_or_server_busy, allowRetry = true),

  //   network is disabled
  NETWORK_DISABLED(R.drawable.error_no_connection, R.string.no_connection_with_server, R.string.plz_check_network, allowRetry = true),

  //   Request_Timeout
  REQUEST_TIMEOUT(R.drawable.error_user_side, R.string.page_not_found, R.string.request_timeout, allowRetry = true),

  //   http request error
  BAD_REQUEST(R.drawable.error_user_side, R.string.page_not_found, R.string.plz_report, allowRetry = false)
}
