package xyz.elvaro.compose.engine.factory

import androidx.compose.runtime.Composable
import xyz.elvaro.compose.engine.fuel.fuel

/**
 * A factory for a composable.
 */
public interface ComposableFactory {
    /**
     * Compose the factory.
     * @return The composable.
     */
    @Composable
    public fun compose(): @Composable () -> Unit

    /**
     * The factory wrapped as fuel.
     */
    public val fuel: fuel
        get() = fuel {
            // The returned fuel calls invoke each time it runs, so it reads the factory's
            // properties at that moment rather than copying them.
            invoke()
        }

    /**
     * Invoke the factory.
     */
    @Composable
    public operator fun invoke() {
        // compose only builds the lambda, and the trailing call is what actually emits the UI.
        compose()()
    }
}
