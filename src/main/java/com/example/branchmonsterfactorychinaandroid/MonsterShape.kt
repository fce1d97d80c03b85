/*
 * Draws a monster by stacking a face image over a body image inside one centred box. The colour
 * fills only the body image's background, so it shows wherever the body artwork is transparent.
 * The preview feeds in the first entry of each ModelData list.
 */
package com.example.branchmonsterfactorychinaandroid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun MonsterShape(
    theBody: Int,
    theFace: Int,
    theColor: Color,
    modifier: Modifier = Modifier
) {
    // Centre alignment keeps both images concentric even when their sizes differ.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(theBody),
            contentDescription = null,
            modifier = Modifier.background(theColor),
            contentScale = ContentScale.Fit
        )
        // Declared second, so it draws on top of the body. It has no background, so the coloured
        // body stays visible around the face.
        Image(
            painter = painterResource(theFace),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
    }
}
@Preview
@Composable
fun ShapeDefaultPreview() {
    val data: ModelData = ModelData()
    // Each list needs an element at index 0, or the preview throws.
    MonsterShape(theBody = data.body[0], theFace = data.face[0], theColor = data.color[0])

}
