package xyz.elvaro.compose.engine.factory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Factory for creating a box around content.
 *
 * @property [modifier] Modifier for the box.
 * @property [content] Content of the box.
 */
public class BoxFactory(
    public var modifier: Modifier = Modifier,
    public var content: @Composable BoxScope.() -> Unit = {}
) : ComposableFactory {
    /**
     * The lambda reads the properties each time it runs.
     */
    @Composable
    override fun compose(): @Composable () -> Unit = {
        Box(modifier, content = content)
    }
}
