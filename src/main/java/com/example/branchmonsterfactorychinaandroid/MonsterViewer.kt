/*
 * Shows the monster stored in the shared MonsterProfile together with a share link. When the
 * screen enters composition, a one-time effect fills a blank shareUrl with ShareLinks.create,
 * built from the name and the three indices. The result is stored both in the profile and in the
 * local shareLink state that the text and the share intent read. Buttons on either side of
 * MonsterShape navigate to "info" and back to "creator". Tapping the share text sends the link as
 * plain text through the system chooser. Because MonsterCreator empties shareUrl only when a
 * selection changes, a new link is created only for a changed monster.
 */
package com.example.branchmonsterfactorychinaandroid

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import sharelinks.ShareLinks

private val infoText: @Composable RowScope.() -> Unit = {
    Text("信息")
}

private val editText: @Composable RowScope.() -> Unit = {
    Text("修改")
}

@Composable
fun MonsterViewer(navController: NavController) {
    val modelData= ModelData()
    val monsterProfile= LocalMonsterProfile.current
    val ctx= LocalContext.current
    // Kept without a key, so this holds the shareUrl from first composition; later changes to the
    // profile's shareUrl reach the text and the share intent only where shareLink is set as well.
    val shareLink= remember {
        mutableStateOf(monsterProfile.shareUrl)
    }
    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition; a blank shareUrl gets a link made for the current monster.
    LaunchedEffect(Unit){
        // Logs the stored link at error level under the tag "launched" before any new link is
        // created, so an empty value here means creation is about to run.
        Log.e("launched",monsterProfile.shareUrl)
        if (monsterProfile.shareUrl.isBlank()) {
            // The created link is written into the profile, so a later visit with unchanged
            // selections finds a non-blank shareUrl and skips creation.
            monsterProfile.shareUrl = ShareLinks.create(monsterProfile.selectedName, monsterProfile.selectedBodyIndex, monsterProfile.selectedFaceIndex, monsterProfile.selectedColor)
            // Setting shareLink is what updates the displayed text and the text the share intent
            // sends.
            shareLink.value = monsterProfile.shareUrl
        }
    }
    Column(
        modifier= Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ){
        Text(text = monsterProfile.selectedName, modifier = Modifier.padding(
            top = 16.dp,
            bottom = 16.dp
        ))

        Row(
            modifier= Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ){
            Button(
                onClick = { navController.navigate("info") }, modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
            ) {
                Text(text = stringResource(id = R.string.atno))
            }
            // The profile's indices index the ModelData lists directly. They come from
            // MonsterCreator's wrapped values, so they must stay within each list's size.
            MonsterShape(modelData.body[monsterProfile.selectedBodyIndex],modelData.face[monsterProfile.selectedFaceIndex],modelData.color[monsterProfile.selectedColor],modifier = Modifier.weight(3f))
            Button(
                onClick = { navController.navigate("creator") }, modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
            ) {
                Text(text = stringResource(id = R.string.edst))
            }
        }
        Spacer(modifier = Modifier)
        Column(  modifier= Modifier
            .fillMaxHeight()
            .padding(bottom = 64.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally){
        // Until the effect sets a link, this shows whatever shareLink held at entry, which is an
        // empty string after MonsterCreator has reset the profile.
        Text(text = shareLink.value)
        Text(text = "分享你的小怪兽", modifier = Modifier.clickable {
            // ACTION_SEND carries the link as EXTRA_TEXT with type text/plain, so any app that
            // accepts shared plain text can receive it.
            val sendIntent=Intent().apply {
                action =Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT,shareLink.value)
                type ="text/plain"
            }
            // Wrapping the intent in a chooser with a null title makes the system show its app
            // picker on each share instead of reusing a default app.
            val shareIntent =Intent.createChooser(sendIntent,null)
            ContextCompat.startActivity(ctx,shareIntent,null)
        },style = TextStyle(color = Color(0xFF64B5F6), fontSize = 18.sp)
        )
    }
    }


}

@Preview(showBackground = true)
@Composable
fun MonsterViewerDefaultPreview() {
    val navController= rememberNavController()
    // A fresh profile is provided because MonsterViewer reads LocalMonsterProfile.current and
    // indexes ModelData with its default selections.
    val monsterProfile = MonsterProfile()
        CompositionLocalProvider(LocalMonsterProfile provides monsterProfile) {
            MonsterViewer(navController = navController)                }

}
