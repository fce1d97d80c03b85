/*
 * Drives MainActivity end to end under Robolectric. Each test advances the paused Compose clock
 * past the splash, answers or leaves the consent dialog, then finds nodes by their visible text
 * and clicks them. Intents the app starts are read back from the shadow activity, not launched.
 * scenario.recreate() checks what outlives the activity. clickCreatorControl counts clickable
 * nodes by position, so a new clickable element ahead of the creator controls shifts every index.
 */
package com.example.branchmonsterfactorychinaandroid

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun openCreator(agree: Boolean = true) {
        // 3000 ms of virtual time moves past the splash. With agree false, the consent dialog
        // stays open for the test to handle.
        compose.mainClock.advanceTimeBy(3000)
        if (agree) click("同意继续使用")
    }

    // On the creator screen: 1 up, 2 left, 3 right, 4 down, then the colours from 5.
    private fun clickCreatorControl(index: Int) = compose.onAllNodes(hasClickAction())[index].performClick()

    /**
     * nextStartedActivity removes the oldest recorded intent as it returns it, so each call
     * consumes exactly one start.
     */
    private fun startedIntent(): Intent = shadowOf(compose.activity).nextStartedActivity

    private fun sharedLink(): String {
        click("分享你的小怪兽")
        // The started intent carries the ACTION_SEND intent inside EXTRA_INTENT, as a chooser
        // does, so the link is two levels down.
        return startedIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .also { assertEquals(Intent.ACTION_SEND, it.action) }
            .getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun consentIsKeptAcrossLaunches() {
        openCreator()
        // The second openCreator does not agree, so reaching the creator proves that the first
        // consent survived the recreated activity.
        compose.activityRule.scenario.recreate()
        openCreator(agree = false)
        compose.onNodeWithText("现在开始创造你的小怪兽吧").assertExists()
        compose.onNodeWithText("欢迎使用").assertDoesNotExist()
    }

    @Test
    fun dismissingConsentDoesNotAgree() {
        openCreator(agree = false)
        compose.onNodeWithText("欢迎使用").assertExists()
        // Back must leave the dialog up, and it still appears after recreate, so dismissing is
        // never stored as agreement.
        Espresso.pressBack()
        compose.onNodeWithText("欢迎使用").assertExists()
        compose.activityRule.scenario.recreate()
        openCreator(agree = false)
        compose.onNodeWithText("欢迎使用").assertExists()
    }

    @Test
    fun refusingConsentFinishes() {
        openCreator(agree = false)
        click("暂时不同意")
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun consentPrivacyLinkOpensPrivacyAndCloses() {
        openCreator(agree = false)
        click("隐私政策")
        compose.onNodeWithText("您是否同意", substring = true).assertExists()
        click("关闭")
        compose.onNodeWithText("欢迎使用").assertExists()
    }

    @Test
    fun createdMonsterIsShownInViewer() {
        openCreator()
        compose.onNodeWithText("小怪兽").performTextReplacement("阿毛")
        clickCreatorControl(1)
        listOf(2, 3, 3).forEach(::clickCreatorControl)
        // Index 5 + 2 is the third colour button, which matches color=2 in the link checked below,
        // after one up, one left and two right clicks.
        clickCreatorControl(5 + 2)
        click("就用它啦～")
        compose.onNodeWithText("阿毛").assertExists()
        compose.onNodeWithText("body=1&face=4&color=2", substring = true).assertExists()
    }

    @Test
    fun shareSendsLinkThatFollowsTheMonster() {
        openCreator()
        click("就用它啦～")
        val link = sharedLink()
        // The name appears percent-encoded, and an unchanged monster has body, face and color all
        // 0.
        assertTrue(link, link.contains("name=%E5%B0%8F%E6%80%AA%E5%85%BD&body=0&face=0&color=0"))
        click("修改")
        click("就用它啦～")
        // Editing without changes must give the same link, while one right click below must change
        // it, so the link tracks the monster's fields.
        assertEquals(link, sharedLink())
        click("修改")
        clickCreatorControl(3)
        click("就用它啦～")
        assertNotEquals(link, sharedLink())
    }

    @Test
    fun viewerOpensInfoAndEditor() {
        openCreator()
        compose.onNodeWithText("小怪兽").performTextReplacement("阿毛")
        click("就用它啦～")
        click("信息")
        compose.onNodeWithText("Branch").assertExists()
        click("关闭")
        click("修改")
        compose.onNodeWithText("阿毛").assertExists()
        compose.onNodeWithText("现在开始创造你的小怪兽吧").assertExists()
    }

    @Test
    fun infoOpensWebsiteTermsAndViewer() {
        openCreator()
        click("就用它啦～")
        click("信息")
        click("去我们的网站进一步了解!")
        startedIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.branch.io", it.dataString)
        }
        click("用户协议")
        compose.onNodeWithText("本程序让您", substring = true).assertExists()
        click("关闭")
        compose.onNodeWithText("去我们的网站进一步了解!").assertExists()
        click("关闭")
        compose.onNodeWithText("分享你的小怪兽").assertExists()
    }
}
