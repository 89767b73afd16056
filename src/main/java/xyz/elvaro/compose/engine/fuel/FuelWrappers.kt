/*
 * Wraps the content of a `fuel` in extra layout by replacing its `function` lambda with one that
 * calls the old lambda inside a new container: a BoxFactory box carrying a modifier, or a
 * TooltipArea. Each call returns the same `fuel`, so calls chain, and every later call wraps the
 * earlier ones. The last call in a chain is therefore the outermost layer. For example,
 * `padding(8.dp).background(c)` paints the colour behind the padded area, while the reverse order
 * leaves the padding outside the colour.
 */
package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.TooltipPlacement
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import xyz.elvaro.compose.engine.factory.BoxFactory
import xyz.elvaro.compose.engine.factory.divAssign

@Composable
fun fuel.center(mod: Modifier = Modifier): fuel {

    // The old lambda is captured first because reading `this.function` inside the new lambda would
    // call the new lambda itself and recurse without end.
    val previous = this.function
    this.function = {
        BoxFactory(
            content = {
                previous()
            }
        ) /= {
            modifier = mod.wrapContentSize(
                Alignment.Center
            )
        }
    }

    // Returning the receiver rather than a copy lets wrappers chain on one object.
    return this
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun fuel.tooltip(
    modifier: Modifier = Modifier,
    delayMillis: Int = 500,
    tooltipPlacement: TooltipPlacement = TooltipPlacement.CursorPoint(DpOffset(x = 0.dp, y = 16.dp)),
    tooltip: @Composable () -> Unit
): fuel {
    // The earlier content becomes the hover target, and `tooltip` appears after `delayMillis` (500
    // ms by default), 16 dp below the cursor by default.
    val previous = this.function
    this.function = {
        TooltipArea(
            tooltip = tooltip,
            modifier = modifier,
            delayMillis = delayMillis,
            tooltipPlacement = tooltipPlacement
        ) {
            previous()
        }
    }

    return this
}

/**
 * The default colour is read from MaterialTheme when this is called, which needs a composable
 * context.
 */
@Composable
fun fuel.background(
    color: Color = MaterialTheme.colors.background,
    mod: Modifier = Modifier
): fuel {
    val previous = this.function
    this.function = {
        BoxFactory(
            content = {
                previous()
            }
        ) /= {
            modifier = mod.background(
                color
            )
        }
    }
    return this
}

@Composable
fun fuel.outline(
    color: Color = MaterialTheme.colors.onBackground,
    width: Dp = 1.dp,
    mod: Modifier = Modifier
): fuel {
    val previous = this.function
    this.function = {
        BoxFactory(
            content = {
                previous()
            }
        ) /= {
            modifier = mod.border(
                width = width,
                color = color
            )
        }
    }
    return this
}

@Composable
fun fuel.padding(
    all: Dp = 0.dp,
    mod: Modifier = Modifier
): fuel {
    val previous = this.function
    this.function = {
        BoxFactory(
            content = {
                previous()
            }
        ) /= {
            modifier = mod.padding(
                all
            )
        }
    }
    return this
}

/**
 * `horizontal` is added on both the left and the right, so 8 dp widens the box by 16 dp in total.
 */
@Composable
fun fuel.padding(
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp,
    mod: Modifier = Modifier
): fuel {
    val previous = this.function
    this.function = {
        BoxFactory(
            content = {
                previous()
            }
        ) /= {
            modifier = mod.padding(
                horizontal = horizontal,
                vertical = vertical
            )
        }
    }
    return this
}
