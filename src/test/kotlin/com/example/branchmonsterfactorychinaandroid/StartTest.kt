/*
 * Checks MainActivity's first moments: the custom application class, a white status bar with dark
 * icons, the splash text, the creator after 3000 ms of virtual time, and that back on the creator
 * finishes the activity.
 */
package com.example.branchmonsterfactorychinaandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// The start: Robolectric hosts the app as Android would; splashOpensCreator leaves a screenshot of
// the creator screen in target/creator.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnSplashWithThemedBars() {
        val window = compose.activity.window
        assertTrue(compose.activity.application is CustomApplicationClass)
        assertEquals(Color.White.toArgb(), window.statusBarColor)
        // The light-status-bar flag gives dark icons, which a white bar needs to stay readable.
        assertTrue(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        compose.onNodeWithText("加载中", substring = true).assertExists()
    }

    @Test
    fun splashOpensCreator() {
        compose.mainClock.advanceTimeBy(3000)
        compose.onNodeWithText("现在开始创造你的小怪兽吧").assertExists()
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes view.draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and target must already exist
        // or outputStream throws.
        File("target/creator.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun backOnCreatorLeavesApp() {
        compose.mainClock.advanceTimeBy(3000)
        compose.onNodeWithText("同意继续使用").performClick()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(compose.activity.isFinishing)
    }
}
