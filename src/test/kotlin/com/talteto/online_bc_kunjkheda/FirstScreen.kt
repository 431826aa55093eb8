/*
 * Launches MainActivity under Robolectric with native graphics, waits for text to appear, then
 * writes the screen's text and a PNG of the window. texts() feeds both the wait and the text file,
 * so both use the same rule for what counts as shown.
 */
package com.talteto.online_bc_kunjkheda

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: README's start command. Robolectric starts the app from its manifest (FinanceApp,
 * then MainActivity) and this writes what the first screen shows to target/first-screen.png and
 * target/first-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstScreen {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun show() {
        // Waits up to 10 s for more than one non-blank text. A single text keeps it waiting, and
        // two end the wait.
        compose.waitUntil(10_000) { texts().size > 1 }
        File("target/first-screen.txt").writeText(texts().joinToString("\n", postfix = "\n"))
        val root = compose.activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and drawing runs on the UI thread,
        // where views must be drawn.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { root.draw(Canvas(bitmap)) }
        // PNG is lossless, so the quality value 100 has no effect on the output.
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(File("target/first-screen.txt").readText())
    }

    /**
     * Walks the unmerged semantics tree one level at a time and stops at the first level with no
     * children. It collects Text and EditableText values in that level order, which need not match
     * their order on screen.
     */
    private fun texts() = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)) }
            .map { it.text }.filter { it.isNotBlank() }.toList()
    }
}
