package xyz.elvaro.compose.engine.factory

import androidx.compose.runtime.Composable
import xyz.elvaro.compose.engine.fuel.fuel

/**
 * Configure the composable factory.
 * @param block Configuration function
 * @return The composable factory itself for chaining.
 */
public operator fun <T : ComposableFactory> T.div(block: (T) -> Unit): T {
    // The block runs before return, so a chained call sees the configured factory.
    block(this)
    return this
}

/**
 * Configure then compose the factory.
 * @param block Configuration function
 */
@Composable
public operator fun <T : ComposableFactory> T.divAssign(block: @Composable T.() -> Unit) {
    // Configuration happens before invoke, so the composed UI reflects changes made in the block.
    block(this)
    invoke()
}

/**
 *  Configure and convert to fuel.
 *  @param block Configuration function
 *  @return The fuel.
 */
@Composable
public operator fun <T : ComposableFactory> T.times(block: @Composable (fuel) -> Unit): fuel {
    // The fuel getter builds a new object on each access, so it is read once to hand the block and
    // the caller the same instance.
    val fuel = this.fuel
    block(fuel)
    return fuel
}

/**
 * Configure the factory's fuel, then compose it.
 * @param block Configuration function
 */
@Composable
public operator fun <T : ComposableFactory> T.timesAssign(block: @Composable (fuel) -> Unit) {
    // A single fuel instance is configured and then invoked, so changes made by the block apply to
    // the one that composes.
    fuel.apply {
        block(this)
        invoke()
    }
}
