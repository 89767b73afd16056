/*
 * Checks each fuel wrapper by placing a 10 dp tagged TextFactory inside it. Tests then read either
 * the content's offset in the root or pixel colours from a screenshot. show composes whatever the
 * wrapping lambda returns, and pixel turns dp coordinates into bitmap pixels through the rule's
 * density. The tooltip test advances the main clock by hand so that its delay can be observed in
 * steps.
 */
package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertPositionInRootIsEqualTo
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import xyz.elvaro.compose.engine.factory.TextFactory

class FuelWrappersTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The lambda receives the factory's fuel, and its result is invoked, so the outermost wrapper
     * it returns is what gets composed.
     */
    private fun show(wrap: @Composable (fuel) -> fuel) = rule.setContent {
        wrap(TextFactory(modifier = Modifier.testTag("content").size(10.dp)).fuel)()
    }

    private fun pixel(x: Int, y: Int): Color {
        val scale = rule.density.density
        // At density 2, for example, dp point (5, 5) reads bitmap pixel (10, 10); toInt truncates
        // any fraction.
        return rule.onRoot().captureToImage().toPixelMap()[(x * scale).toInt(), (y * scale).toInt()]
    }

    private fun assertContentAt(x: Int, y: Int) =
        rule.onNodeWithTag("content").assertPositionInRootIsEqualTo(x.dp, y.dp)

    @Test
    fun centerPutsTheContentInTheMiddleOfItsRoom() {
        // A 30 dp room minus the 10 dp content leaves 20 dp, split 10 per side, giving (10, 10).
        show { it.center(Modifier.size(30.dp)) }
        assertContentAt(10, 10)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Test
    fun tooltipShowsAfterItsDelayOfHovering() {
        // With automatic advance, time would pass on its own and the delay could not be stepped
        // through.
        rule.mainClock.autoAdvance = false
        show { it.tooltip(delayMillis = 300) { Text("tip") } }
        rule.onNodeWithTag("content").performMouseInput { moveTo(center) }
        // 200 ms of hovering is still under the 300 ms delay; the second step brings the total to
        // 400 ms.
        rule.mainClock.advanceTimeBy(200)
        rule.onNodeWithText("tip").assertDoesNotExist()
        rule.mainClock.advanceTimeBy(200)
        rule.onNodeWithText("tip").assertExists()
    }

    @Test
    fun backgroundPaintsBehindTheContent() {
        show { it.background(Color.Blue) }
        // (5, 5) lies inside the 10 dp content, where the background shows.
        assertEquals(Color.Blue, pixel(5, 5))
    }

    @Test
    fun outlineDrawsItsColourAtItsWidthAtTheEdge() {
        show { it.outline(Color.Red, 2.dp) }
        // x = 1 lies within the 2 dp outline, while x = 3 lies just past it, inside the content.
        assertEquals(Color.Red, pixel(1, 5))
        assertNotEquals(Color.Red, pixel(3, 5))
    }

    @Test
    fun paddingInsetsTheContent() {
        show { it.padding(all = 4.dp) }
        assertContentAt(4, 4)
        show { it.padding(horizontal = 3.dp, vertical = 7.dp) }
        assertContentAt(3, 7)
    }

    @Test
    fun chainedWrappersDrawEachAroundTheOneBefore() {
        // The two 5 dp paddings put the content at 10, and the outline takes no room. Blue
        // therefore spans 5 to 25 dp, so x = 7 is blue, x = 3 falls in the outer padding, and x =
        // 0 sits under the red edge.
        show { it.padding(all = 5.dp).background(Color.Blue).padding(all = 5.dp).outline(Color.Red, 1.dp) }
        assertContentAt(10, 10)
        assertEquals(Color.Blue, pixel(7, 15))
        assertNotEquals(Color.Blue, pixel(3, 15))
        assertEquals(Color.Red, pixel(0, 15))
    }
}
