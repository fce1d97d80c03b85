/*
 * Shows a splash screen of layered images with an animated loading label, then after three seconds
 * navigates to the "creator" route and removes the splash from the back stack. Splash handles the
 * timing and layout, SplashLoading is a self-contained animation placed under the logos, and
 * SplashPreview renders Splash with a freshly remembered nav controller.
 */
package com.example.branchmonsterfactorychinaandroid

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.delay

/**
 * Children of the full-screen Box overlap in the order they are drawn: a top-aligned banner, a
 * bottom-aligned banner, then a 200dp column of logos and the loading label. The Box's TopEnd
 * alignment places that column against the end edge.
 */
@Composable
fun Splash(navController: NavController){
    var isLoaded by remember { mutableStateOf(false) }
    // Show the splash for three seconds, then move on to the creator screen, which replaces it on the
    // back stack
    LaunchedEffect(!isLoaded) {
        delay(3000)
        navController.navigate("creator") { popUpTo("splash") { inclusive = true } }
        // This is set only after navigate has been requested. Because isLoaded also forms the
        // effect's key, flipping it changes that key.
        isLoaded = true
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            Image(
                painter = painterResource(id = R.drawable.splashfactory2), contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth()
            )
        }

        Column (modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom){
            Image(painter = painterResource(id = R.drawable.splashfactory1), contentDescription = null, contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth())
        }

        // This column has 20dp of padding on every side and is centered vertically. It draws above
        // both banners because it comes last in the Box.
        Column(modifier = Modifier
            .padding(20.dp)
            .width(200.dp)
            .fillMaxHeight(), verticalArrangement = Arrangement.Center){

            Image(painter = painterResource(id = R.drawable.branch250), contentDescription = null,
                contentScale = ContentScale.Crop, modifier = Modifier.width(200.dp))
            Image(painter = painterResource(id = R.drawable.branchster), contentDescription = null,
                contentScale = ContentScale.Crop, modifier = Modifier.width(200.dp))

            Row(
                Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ){


                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    SplashLoading()
                }

            }
        }

    }

}



/**
 * Runs the three-second navigation against the nav controller remembered here.
 */
@Composable
fun SplashPreview() {
    Splash(navController = rememberNavController())
}





/**
 * An infinite transition raises the value linearly from 0f toward 4f over each 1000ms, then
 * restarts at 0f.
 */
@Composable
fun SplashLoading() {

    val infiniteTransition = rememberInfiniteTransition()
    val dotCount by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 4f,  // Change this value according to the number of dots you want
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    val text ="..."
    Text(
        text =  "加载中" + text.substring(0,dotCount.toInt()),
        textAlign  = TextAlign.Center,
    )
}
