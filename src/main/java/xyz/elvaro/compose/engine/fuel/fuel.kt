package xyz.elvaro.compose.engine.fuel

import androidx.compose.runtime.Composable

/**
 * A composable held in an object, so wrappers can replace its function and be chained.
 *
 * @property [function] The composable that invoke runs.
 */
class fuel(var function: @Composable () -> Unit) {
    /**
     * Run the current function.
     */
    @Composable
    operator fun invoke() {
        // Reads function at each call, so a replaced function takes effect on the next run.
        function()
    }
}
