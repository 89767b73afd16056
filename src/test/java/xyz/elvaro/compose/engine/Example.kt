/*
 * Opens a desktop window with a column of three text factories, each composed through an operator.
 * The first uses /=, whose block runs with the factory as receiver and sets its properties. The
 * other two use *=, whose block gets the factory's fuel as it and chains wrappers onto it.
 */
package xyz.elvaro.compose.engine

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import xyz.elvaro.compose.engine.factory.TextFactory
import xyz.elvaro.compose.engine.factory.divAssign
import xyz.elvaro.compose.engine.factory.timesAssign
import xyz.elvaro.compose.engine.fuel.background
import xyz.elvaro.compose.engine.fuel.center
import xyz.elvaro.compose.engine.fuel.outline
import xyz.elvaro.compose.engine.fuel.padding
import xyz.elvaro.compose.engine.fuel.tooltip

/**
 * The opt-in matches the one the tooltip test needs for the same wrapper.
 */
@OptIn(ExperimentalFoundationApi::class)
fun main() = application {
    // Closing the window ends the whole application through exitApplication.
    Window(onCloseRequest = ::exitApplication, title = "Example") {
        Column {
            // The block's receiver is the factory, so text and fontSize name its properties
            // directly.
            TextFactory() /= {
                text = "Composed with /="
                fontSize = 24.sp
            }
            // Wrappers nest in call order, so the yellow background lies outside the padding, the
            // 2 dp blue outline goes around that, and center places the whole across the full
            // width.
            TextFactory("Wrapped fuel") *= {
                it.padding(8.dp).background(Color.Yellow).outline(Color.Blue, 2.dp).center(Modifier.fillMaxWidth())
            }
            // The tooltip content appears only while the pointer hovers the padded text.
            TextFactory("Hover me") *= {
                it.padding(8.dp).tooltip { Text("A tooltip") }
            }
        }
    }
}
