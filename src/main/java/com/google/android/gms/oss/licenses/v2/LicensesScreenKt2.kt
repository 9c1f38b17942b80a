package com.google.android.gms.oss.licenses.v2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.dropUnlessResumed
import com.google.android.gms.internal.oss_licenses.License
import com.google.android.gms.oss.licenses.R

/**
 * A composable function that displays a list of licenses.
 *
 * This function uses a [LazyColumn] to lay out a list of [License] items.
 * It handles loading, error, and loaded states to provide appropriate feedback to the user.
 *
 * @param viewModel The [LicensesViewModel] providing the current [LicensesUiState].
 * @param title An optional title passed to the top bar.
 * @param onNavigationIconClick Passed to the top bar for its navigation icon.
 * @param onLicenseClick Called with the index of the item the user clicked in the list.
 * @param hasLicenses A Boolean indicating if there are any licenses to display.
 */
@Composable
fun LicensesScreen(
    viewModel: LicensesViewModel,
    title: String?,
    onNavigationIconClick: () -> Unit,
    onLicenseClick: (Int) -> Unit,
    hasLicenses: Boolean
) {
    // Reading state through collectAsState recomposes this screen whenever the view model emits a
    // new state.
    val state by viewModel.state.collectAsState()

    Scaffold(
        topBar = { TopBarContent(title, onNavigationIconClick) }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // hasLicenses is checked before the view model state, so the empty message is shown
            // even while that state is loading or failed.
            if (!hasLicenses) {
                Text(
                    text = stringResource(R.string.no_licenses_available),
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                when (val s = state) {
                    is LicensesUiState.LoadingState -> {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                    is LicensesUiState.ErrorState -> {
                        // The error message is shown as given, in the theme's error color.
                        Text(
                            text = s.message,
                            modifier = Modifier.align(Alignment.Center),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                    is LicensesUiState.LoadedState -> {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // The index passed to onLicenseClick is the row's position in
                            // s.licenses.
                            itemsIndexed(s.licenses) { index, license ->
                                Column {
                                    Text(
                                        text = license.toString(),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable(onClick = dropUnlessResumed { onLicenseClick(index) })
                                            .padding(16.dp),
                                        style = MaterialTheme.typography.bodyLarge
                                    )
                                    // Dividers go only between rows: with three licenses, dividers
                                    // follow indices 0 and 1 and the last row has none.
                                    if (index < s.licenses.lastIndex) {
                                        Divider()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
