/*
 * Checks TextFactory's operators and the timing of its reads under a Compose test rule. The
 * lambdas from compose and fuel must read the factory's properties when they run, not when they
 * are made. A null style must fall back to the ambient LocalTextStyle, and / must hand back the
 * same factory. The /= and *= operators must configure first and then compose.
 */
package xyz.elvaro.compose.engine.factory

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import xyz.elvaro.compose.engine.fuel.fuel

class FactoryTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun textFactoryReadsItsPropertiesWhenItsLambdaRuns() {
        val factory = TextFactory("before")
        rule.setContent {
            // The text changes after compose returns its lambda but before that lambda runs, so
            // finding "after" shows that text is read at call time.
            val text = factory.compose()
            factory.text = "after"
            text()
        }
        rule.onNodeWithText("after").assertExists()
        rule.onNodeWithText("before").assertDoesNotExist()
    }

    @Test
    fun nullStyleFallsBackToLocalTextStyle() {
        var layout: TextLayoutResult? = null
        rule.setContent {
            // The provider supplies a size that the factory was never given, so a 40 sp match can
            // only come from the fallback.
            CompositionLocalProvider(LocalTextStyle provides TextStyle(fontSize = 40.sp)) {
                TextFactory("styled", onTextLayout = { layout = it })()
            }
        }
        // Waiting lets layout finish, so the callback has filled in layout before it is
        // dereferenced.
        rule.waitForIdle()
        assertEquals(40.sp, layout!!.layoutInput.style.fontSize)
    }

    @Test
    fun divConfiguresAndReturnsTheSameFactory() {
        val factory = TextFactory()
        // Unlike /=, whose block has a receiver, the block for / takes the factory as it.
        assertSame(factory, factory / { it.text = "configured" })
        assertEquals("configured", factory.text)
    }

    @Test
    fun divAssignConfiguresThenComposes() {
        rule.setContent { TextFactory("plain") /= { text = "configured" } }
        rule.onNodeWithText("configured").assertExists()
    }

    @Test
    fun fuelReadsTheFactoryWhenItRuns() {
        val factory = TextFactory("before")
        // The fuel is taken before the change and run only afterwards, so it must read text when
        // invoked.
        val fuel = factory.fuel
        factory.text = "after"
        rule.setContent { fuel() }
        rule.onNodeWithText("after").assertExists()
    }

    @Test
    fun timesHandsItsBlockAndItsCallerTheSameFuel() {
        var handed: fuel? = null
        var returned: fuel? = null
        // The block's argument and the operator's result are compared by identity, not by content.
        rule.setContent { returned = TextFactory("text") * { handed = it } }
        rule.waitForIdle()
        assertSame(handed, returned)
    }

    @Test
    fun timesAssignComposesTheConfiguredFuel() {
        // The block replaces the fuel's function, so the factory's own "plain" text must not
        // appear.
        rule.setContent { TextFactory("plain") *= { it.function = { Text("configured") } } }
        rule.onNodeWithText("configured").assertExists()
        rule.onNodeWithText("plain").assertDoesNotExist()
    }
}
