/*
 * Shows the text of one license, chosen by its position in the view model's license list. The
 * screen watches the view model's state and picks out the license. A keyed effect loads that
 * license's text into local state. The content area then shows a spinner, an error message, or
 * scrollable text in which web URLs become underlined links.
 */
package com.google.android.gms.oss.licenses.v2

import android.util.Patterns
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.oss_licenses.zzv
import com.google.android.gms.oss.licenses.R

/** Composable for displaying license text. */
@Composable
internal fun LicenseDetailScreen(
  index: Int,
  viewModel: LicensesViewModel,
  onNavigationIconClick: () -> Unit,
) {
  // Collecting as state makes the screen recompose on each emission, so a screen opened while
  // loading picks up its license once the list arrives.
  val state = viewModel.state.collectAsState()
  // Any state other than loaded yields an empty list, so the lookup below gives null instead of
  // throwing.
  val licenses = (state.getUiState() as? LicensesLoaded)?.licenses ?: emptyList()
  // getOrNull returns null for an out-of-range index, for example index 5 when only 3 licenses
  // exist.
  val license: zzv? = licenses.getOrNull(index)
  // Null means the text has not been loaded yet; remember keeps the loaded text across
  // recompositions.
  val licenseText: MutableState<String?> = remember { mutableStateOf(null) }
  // Keyed on the license, the effect starts again when the license changes from null to a loaded
  // entry, and the earlier run is cancelled.
  LaunchedEffect(license) { if (license != null) licenseText.value = viewModel.loadLicenseText(license) }
  Scaffold(
    topBar = { LicenseAppBarLambda(license, onNavigationIconClick) },
    content = { innerPadding: PaddingValues ->
      LicenseContent(license, state, licenseText, innerPadding)
    },
  )
}

/** Builds the text with every web URL turned into an underlined link. */
@Composable
private fun String.linkify(): AnnotatedString {
  // The theme color is read outside remember because it is a composable read, and it is a key so a
  // theme change rebuilds the links.
  val linkColor = MaterialTheme.colorScheme.primary
  val annotatedString: AnnotatedString =
    remember(this, linkColor) {
      buildAnnotatedString {
        // Matches are found in order, so each plain-text gap and URL is appended in sequence.
        val matcher = Patterns.WEB_URL.matcher(this@linkify)
        var matchStart = 0
        while (matcher.find()) {
          append(this@linkify.substring(matchStart, matcher.start()))
          val webUrl = matcher.group()
          withLink(
            LinkAnnotation.Url(
              webUrl,
              TextLinkStyles(
                SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
              ),
            )
          ) {
            append(webUrl)
          }
          // The next gap starts right after the URL just linked.
          matchStart = matcher.end()
        }
        // This appends the tail after the last URL, or the whole string when nothing matched.
        append(this@linkify.substring(matchStart))
      }
    }
  return annotatedString
}

@Composable
private fun LinkifiedText(
  text: String,
  modifier: Modifier = Modifier,
) {
  val style = LocalTextStyle.current
  val parsedText: AnnotatedString = text.linkify()
  Text(text = parsedText, modifier = modifier, style = style)
}

@Composable
private fun LicenseContent(
  license: zzv?,
  state: State<LicensesState>,
  licenseText: MutableState<String?>,
  innerPadding: PaddingValues,
) {
  // The Box fills the padded area, so the centered children sit in the middle of the visible
  // space.
  Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
    when {
      // A null license means the list is still loading, or the index has no entry in the loaded or
      // failed state.
      license == null -> {
        if (state.getUiState() is LicensesLoading) {
          CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
          Text(stringResource(R.string.license_content_error), modifier = Modifier.align(Alignment.Center))
        }
      }
      // The license is known, but its text is still being fetched by the effect.
      licenseText.value == null -> {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
      }
      else -> {
        // The non-null assertion holds because the branch above catches a null text.
        LinkifiedText(
          text = licenseText.value!!,
          modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        )
      }
    }
  }
}

private fun State<LicensesState>.getUiState(): LicensesState = this.value
