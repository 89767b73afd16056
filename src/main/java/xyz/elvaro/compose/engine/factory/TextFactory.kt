package xyz.elvaro.compose.engine.factory

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Factory for creating reactive UI composables displaying text.
 *
 * @property [text] Input to be displayed in the text field.
 * @property [modifier] Modifier for the text element.
 * @property [color] Color of the text.
 * @property [fontSize] Size of the text.
 * @property [fontStyle] Style of the text.
 * @property [fontWeight] Weight of the text.
 * @property [fontFamily] Family of the text.
 * @property [letterSpacing] Spacing between letters.
 * @property [textDecoration] Decoration of the text.
 * @property [textAlign] Alignment of the text.
 * @property [lineHeight] Height of each line.
 * @property [overflow] Overflow of the text.
 * @property [softWrap] Whether the text should wrap if it exceeds the line width.
 * @property [maxLines] Maximum number of lines the text can occupy.
 * @property [minLines] Minimum number of lines the text can occupy.
 * @property [onTextLayout] Callback for when the text layout is computed.
 * @property [style] Style of the text.
 */
public class TextFactory(
    public var text: String = "",
    public var modifier: Modifier = Modifier,
    public var color: Color = Color.Unspecified,
    public var fontSize: TextUnit = TextUnit.Unspecified,
    public var fontStyle: FontStyle? = null,
    public var fontWeight: FontWeight? = null,
    public var fontFamily: FontFamily? = null,
    public var letterSpacing: TextUnit = TextUnit.Unspecified,
    public var textDecoration: TextDecoration? = null,
    public var textAlign: TextAlign? = null,
    public var lineHeight: TextUnit = TextUnit.Unspecified,
    public var overflow: TextOverflow = TextOverflow.Clip,
    public var softWrap: Boolean = true,
    public var maxLines: Int = Int.MAX_VALUE,
    public var minLines: Int = 1,
    public var onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    public var style: TextStyle? = null
) : ComposableFactory {
    /**
     * The lambda reads the properties each time it runs, so changes made after compose is called
     * still reach the Text. A null style falls back to the ambient LocalTextStyle at composition
     * time, while other null or Unspecified values are passed on for Text to resolve. With the
     * defaults, maxLines at Int.MAX_VALUE and minLines at 1, the line count is left unbounded.
     */
    @Composable
    override fun compose(): @Composable () -> Unit = {
        Text(
            text,
            modifier,
            color,
            fontSize,
            fontStyle,
            fontWeight,
            fontFamily,
            letterSpacing,
            textDecoration,
            textAlign,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            minLines,
            onTextLayout,
            style ?: LocalTextStyle.current
        )
    }
}
