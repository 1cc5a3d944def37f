// Stand-in for the Android part of the maker's composeutils library (not served): the foreground
// and background colours of the system's light or dark theme.
package club.telsatec.composeutils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun sysForegroundColor(): Color = if (isSystemInDarkTheme()) Color.White else Color.Black

@Composable
fun sysBackgroundColor(): Color = if (isSystemInDarkTheme()) Color.Black else Color.White
