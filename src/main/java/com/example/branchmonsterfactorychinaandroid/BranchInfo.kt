/*
 * Renders a static information screen with a header bar, two paragraphs of descriptive text and
 * three tappable link lines. The "关闭" header item and the privacy and terms lines call the passed
 * NavController with the routes "viewer", "privacy" and "term". The first link line instead opens
 * a web address, looked up from the string annotation attached to its text. The annotated strings
 * are rebuilt on each composition and read only by the ClickableText handlers below them.
 */
package com.example.branchmonsterfactorychinaandroid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.funny.data_saver.core.rememberDataSaverState

@Composable
fun BranchInfo(navController: NavController) {
    // The appended text is 12 characters long, counting the final "!", so the range 0 to 12 styles
    // and links the whole string.
    val branchLink = buildAnnotatedString {
        append("去我们的网站进一步了解!")
        // Style and link the whole text
        addStyle(
            style = SpanStyle(
                color = Color(0xFF64B5F6),
                fontSize = 18.sp
            ),
            start = 0,
            end = 12
        )
        // This annotation spans the same 0 to 12 range, so a tap at any character offset finds it
        // in the onClick lookup below.
        addStringAnnotation(
            tag = "URL",
            annotation = "https://www.branch.io",
            start = 0,
            end = 12
        )
    }

    // "隐私政策" is 4 characters, so end = 4 covers all of it. The same holds for "用户协议" in termsLink.
    val privacyLink = buildAnnotatedString {
        append("隐私政策")
        addStyle(
            style = SpanStyle(
                color = Color(0xFF64B5F6),
                fontSize = 18.sp
            ),
            start = 0,
            end = 4
        )
        addStringAnnotation(
            tag = "URL",
            annotation = "https://www.branch.io",
            start = 0,
            end = 4
        )
    }

    val termsLink = buildAnnotatedString {
        append("用户协议")
        addStyle(
            style = SpanStyle(
                color = Color(0xFF64B5F6),
                fontSize = 18.sp
            ),
            start = 0,
            end = 4
        )
        addStringAnnotation(
            tag = "URL",
            annotation = "https://www.branch.io",
            start = 0,
            end = 4
        )
    }

    var isAgreePolicy by rememberDataSaverState("isApprovePrivacy", false)

    // The handler is read here in composable scope because CompositionLocal.current cannot be
    // called inside the non-composable onClick lambda.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each of the three children gets weight 1f, so each takes a third of the width. The empty
        // Column on the left balances the close button, which keeps "Branch" centred.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
            }
            Text(
                "Branch", modifier = Modifier
                    .weight(weight = 1f),
                textAlign = TextAlign.Center
            )
            // clickable comes before padding, so the 16.dp end padding is also part of the tap
            // area.
            Text(
                text = "关闭", modifier = Modifier
                    .clickable(onClick = {
                        navController.navigate("viewer")

                    })
                    .weight(weight = 1f)
                    .padding(end = 16.dp),
                color = Color(0xFF64B5F6),
                textAlign = TextAlign.End
            )
        }

        Divider()

        // The four leading spaces act as a first-line paragraph indent.
        Text(
            "    这个程序展示了分支链接的一个功能：内容共享。 " +
                    "分支内容共享通过每次单击链接将用户带到正确的页面来推动转换-即使必须下载您的应用程序" +
                    "的用户在安装后也自动被带到应用程序内的该页面。",
            modifier = Modifier.padding(16.dp),
        )

        Text(
            "    分支链接技术是我们强大的链接和跟踪平台的基础，该平台提供安装归因，" +
                    "用户推荐程序，内容共享，下载标语等，以推动应用程序的参与和发展。 " +
                    "注册并查看您可以构建的内容！",
            modifier = Modifier.padding(16.dp),
        )

        // On a tap, the onClick lambda receives the character offset and asks for "URL"
        // annotations covering that offset. For example, a tap at offset 5 falls inside 0 to 12
        // and opens the link. If no annotation matches, firstOrNull gives null and nothing
        // happens.
        ClickableText(
            text = branchLink,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            onClick = {
                branchLink
                    .getStringAnnotations("URL", it, it)
                    .firstOrNull()
                    ?.let { stringAnnotation ->
                        uriHandler.openUri(stringAnnotation.item)
                    }
            })

        // This handler navigates by route and does not read the annotation attached to
        // privacyLink.
        ClickableText(
            text = privacyLink,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            onClick = {
                navController.navigate("privacy")
            })

        ClickableText(
            text = termsLink,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            onClick = {
                navController.navigate("term")
            })
    }

}
/**
 * The preview creates its own controller with rememberNavController so that BranchInfo can be
 * rendered without a host navigation graph.
 */
@Preview
@Composable
fun BranchInfoPreview() {
    BranchInfo(rememberNavController())
}
