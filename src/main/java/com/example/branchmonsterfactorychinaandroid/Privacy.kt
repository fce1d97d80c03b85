/*
 * Draws the privacy-policy and user-agreement screens: Privacy and Terms each hand a fixed title
 * and paragraphs to PolicyPage. PolicyPage lays out a header row, a divider and one padded Text
 * per paragraph. The only way out is the close label, which pops the NavController back stack, so
 * closing returns to whatever destination lies beneath.
 */
package com.example.branchmonsterfactorychinaandroid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
fun Privacy(navController: NavController) {
    // Each paragraph begins with four spaces, which act as a first-line indent, since PolicyPage
    // adds only padding around each Text.
    PolicyPage(
        navController, "隐私政策",
        "    您是否同意本政策的选择只保存在本设备上。",
        "    您创造的小怪兽只在程序运行期间保存在程序中；只有在您分享它时，它的链接才会离开本设备。"
    )
}

@Composable
fun Terms(navController: NavController) {
    PolicyPage(
        navController, "用户协议",
        "    本程序让您创造自己的小怪兽，并把它的链接分享给朋友。",
        "    小怪兽只在程序运行期间保存在程序中；它的链接只在您分享时才离开本设备。"
    )
}

// The header row of BranchInfo: the title centred and "关闭", which goes back to the screen that
// opened this one.
@Composable
private fun PolicyPage(navController: NavController, title: String, vararg paragraphs: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The empty spacer takes one third of the row, as do the title and the close label, so
            // the title always sits in the middle third whatever the close label's width.
            Spacer(modifier = Modifier.weight(weight = 1f))
            Text(title, modifier = Modifier.weight(weight = 1f), textAlign = TextAlign.Center)
            // clickable comes before padding in the chain, so the tap area covers the whole
            // weighted third, end padding included.
            Text(
                text = "关闭", modifier = Modifier
                    .clickable(onClick = { navController.popBackStack() })
                    .weight(weight = 1f)
                    .padding(end = 16.dp),
                color = Color(0xFF64B5F6),
                textAlign = TextAlign.End
            )
        }

        Divider()

        paragraphs.forEach { Text(it, modifier = Modifier.padding(16.dp)) }
    }
}
