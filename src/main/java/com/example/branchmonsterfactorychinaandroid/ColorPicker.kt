/*
 * Draws a row of tappable circles, one per entry in ModelData's color list, and passes the tapped
 * circle's index to onChange.
 */
package com.example.branchmonsterfactorychinaandroid

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ColorPicker(onChange: (Int) -> (Unit) ){
    val data = ModelData()
    Row(
        modifier = Modifier
            .padding(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // i is the position in data.color, so callers receive an index rather than the color.
        data.color.forEachIndexed { i , item ->
            Canvas(
                modifier = Modifier
                    .clickable { onChange(i) }
                    .size(50.dp)
                    .weight(1f)
                    .padding(5.dp)
            ){
               // Half the canvas width as radius makes each circle fill its cell's width.
               drawCircle(color = item, radius = size.width/2)
            }
        }

    }

}

@Composable
@Preview
fun ColorPickerPreview(){
   // The index serves as both log tag and message.
   ColorPicker(onChange = {
      Log.d(it.toString(), it.toString())
   })
}
