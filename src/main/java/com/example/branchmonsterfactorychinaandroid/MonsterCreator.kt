/*
 * Builds the monster-creation screen. Local state for the name and the body, face and colour
 * indices is seeded from the shared MonsterProfile. Arrow boxes step the body and face indices
 * with wraparound, ColorPicker sets the colour index, and MonsterShape draws the result from the
 * ModelData lists. Until the persisted "isApprovePrivacy" flag is true, a dialog over the screen
 * asks for policy agreement: one button finishes the activity, the other sets the flag, and two
 * links navigate to the "privacy" and "term" routes. The final button copies any changed
 * selections back into the profile, clearing its shareUrl, and then navigates to "viewer".
 */
package com.example.branchmonsterfactorychinaandroid

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.funny.data_saver.core.rememberDataSaverState

/**
 * This slot is typed as RowScope content, so it fits a Button-style content parameter. policyTitle
 * and nameLabel are plain composable lambdas instead.
 */
private val refuseText: @Composable RowScope.() -> Unit = {
    Text(text = "拒绝")
}

private val agreeText: @Composable RowScope.() -> Unit = {
    Text(text = "同意")
}

private val policyTitle: @Composable () -> Unit = {
    Text(text = "用户协议与隐私政策")
}

private val nameLabel: @Composable () -> Unit = {
    Text(text = "给小怪兽取个名字")
}

private val doneText: @Composable RowScope.() -> Unit = {
    Text(text = "完成")
}

@Composable
fun MonsterCreator(navController: NavController) {
    // ModelData supplies the body, face and colour lists. The selection indices below are
    // positions in those lists.
    val modelData = ModelData()
    val monsterProfile = LocalMonsterProfile.current
    // These states are remembered without a key, so they take the profile's values only when the
    // screen enters composition. Edits stay local until the final button writes them back.
    var monsterName by remember {
        mutableStateOf(monsterProfile.selectedName)
    }

    var bodyIndex by remember {
        mutableStateOf(monsterProfile.selectedBodyIndex)
    }
    var faceIndex by remember {
        mutableStateOf(monsterProfile.selectedFaceIndex)
    }
    var colorIndex by remember {
        mutableStateOf(monsterProfile.selectedColor)
    }

    // This flag is read from and written to the DataSaverPreferences that MainNavigator provides
    // through LocalDataSaver, under the key "isApprovePrivacy". When nothing is saved yet, it
    // defaults to false, which makes the dialog appear.
    var isAgreePolicy by rememberDataSaverState("isApprovePrivacy", false)

    // The safe cast yields null when the context is not an Activity, as in a preview. In that case
    // the refuse button's finish call does nothing.
    val context = LocalContext.current as? Activity

    // privacyLink carries the 隐私政策 label and opens the "privacy" route, while termsLink carries
    // 用户协议 and opens "term". The style spans 0..4, which covers all four characters.
    val privacyLink = buildAnnotatedString {
        append("隐私政策")
        addStyle(
            style = SpanStyle(
                color = Color(0xff64B5F6),
                fontSize = 18.sp
            ), start = 0, end = 4
        )
        addStringAnnotation("URL", "https://www.branch.io", 0, 4)
    }
    val termsLink = buildAnnotatedString {
        append("用户协议")
        addStyle(
            style = SpanStyle(
                color = Color(0xff64B5F6),
                fontSize = 18.sp
            ), start = 0, end = 4
        )
        addStringAnnotation("URL", "https://www.branch.io", 0, 4)
    }

    Column(modifier = Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {

        // The dialog is drawn over the creator content, which is still composed behind it. Setting
        // the flag to true recomposes the screen without the dialog.
        if (!isAgreePolicy) {
            // Dismissing the dialog, for example by tapping outside it, leaves agreement unset, so
            // the dialog stays until one of its buttons is chosen.
            AlertDialog(onDismissRequest = {
            },

                confirmButton = {
                    TextButton(onClick = {
                        context?.finish()
                    }, modifier = Modifier.padding(16.dp)) {
                        // Choosing this button finishes the activity without recording agreement,
                        // so the dialog appears again the next time this screen is shown.
                        Text(text = "暂时不同意")
                    }
                    TextButton(onClick = {
                        isAgreePolicy = true
                    }, modifier = Modifier.padding(16.dp)) {
                        Text(text = "同意继续使用")
                    }
                },
                title = {
                    Text(text = "欢迎使用")
                },
                text = {
                    Column(
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "请您务必阅读，理解《用户协议》及《隐私政策》各条款，您可点击下方链接查看具体条款。如您同意，请点击同意继续服务"
                        )

                        // Both links navigate whichever character is tapped, because each onClick
                        // ignores the offset it receives.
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
                })
        }

        Text("现在开始创造你的小怪兽吧", modifier = Modifier.padding(top = 20.dp,bottom = 20.dp))

        OutlinedTextField(value = monsterName, onValueChange = {
            monsterName = it
        }, label = {
            Text(text = "我的名字")
        }, maxLines = 1)

        //Monster Face
        Box(modifier = Modifier.clickable {
            // The up arrow steps faceIndex backwards. At 0 it wraps to the last face; if face held
            // 5 entries, 0 would become 4.
            faceIndex -= 1
            if (faceIndex < 0) {
                faceIndex = modelData.face.size - 1
            }
        }) {
            Image(painter = painterResource(id = R.drawable.up), contentDescription = null)
        }
        Row(
            modifier = Modifier.requiredHeight(300.dp), Arrangement.Center, Alignment.CenterVertically
        ) {
            Box(modifier = Modifier
                .clickable {
                    // The left arrow steps bodyIndex backwards in the same way, wrapping from 0 to
                    // body.size - 1.
                    bodyIndex -= 1
                    if (bodyIndex < 0) {
                        bodyIndex = modelData.body.size - 1
                    }
                }
                .weight(1f), contentAlignment = Alignment.CenterEnd) {
                Image(painter = painterResource(id = R.drawable.left), contentDescription = null)
            }
            // bodyIndex, faceIndex and colorIndex index straight into the ModelData lists, so each
            // must stay within its list's range or indexing throws.
            MonsterShape(
                theBody = modelData.body[bodyIndex],
                theFace = modelData.face[faceIndex],
                theColor = modelData.color[colorIndex],
                modifier = Modifier.weight(3F)
            )
            Box(modifier = Modifier
                .clickable {
                    // The right arrow steps bodyIndex forwards, wrapping from the last body back
                    // to 0. With 5 bodies, index 4 becomes 0.
                    bodyIndex += 1
                    if (bodyIndex >= modelData.body.size) {
                        bodyIndex = 0
                    }
                }
                .weight(1f), contentAlignment = Alignment.CenterStart) {
                Image(painter = painterResource(id = R.drawable.right), contentDescription = null)
            }
        }
        Box(modifier = Modifier.clickable {
            // The down arrow steps faceIndex forwards, wrapping to 0 past the end, so up and down
            // move through the faces in opposite directions.
            faceIndex += 1
            if (faceIndex >= modelData.face.size) {
                faceIndex = 0
            }
        }) {
            Image(painter = painterResource(id = R.drawable.down), contentDescription = null)
        }


        //Color
        ColorPicker {
            // The picked value is stored unchanged and later used directly to index
            // modelData.color, so the picker must pass an index within that list.
            colorIndex = it
        }



        // The profile is rewritten only if at least one of the four fields differs. In that case
        // all four are copied and shareUrl is emptied, so MonsterViewer builds a new link for the
        // new monster. If nothing differs, the existing link is kept. Navigation to "viewer"
        // happens in both cases.
        Button(onClick = {
            if (monsterProfile.selectedName != monsterName
                || monsterProfile.selectedBodyIndex != bodyIndex
                || monsterProfile.selectedFaceIndex != faceIndex
                || monsterProfile.selectedColor != colorIndex
            ) {
                monsterProfile.selectedName = monsterName
                monsterProfile.selectedBodyIndex = bodyIndex
                monsterProfile.selectedFaceIndex = faceIndex
                monsterProfile.selectedColor = colorIndex
                monsterProfile.shareUrl = ""
            }

            navController.navigate("viewer")
        }) {
            Text("就用它啦～")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MonsterCreatorDefaultPreview() {
    val navController = rememberNavController()
    // MonsterCreator reads LocalMonsterProfile.current, so the preview has to provide a profile.
    val monsterProfile = MonsterProfile()
    CompositionLocalProvider(
        LocalMonsterProfile provides monsterProfile
    ) {
        MonsterCreator(navController)

    }
}
