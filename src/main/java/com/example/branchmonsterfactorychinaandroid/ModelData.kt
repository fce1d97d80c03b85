/*
 * Supplies the body and face drawables and colors used to build a monster, plus a composition
 * local holding the current MonsterProfile.
 */
package com.example.branchmonsterfactorychinaandroid

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

class ModelData {
    /**
     * Body and face each have five entries, so their indexes run from 0 to 4.
     */
    var body: IntArray = intArrayOf(R.drawable.body0, R.drawable.body1, R.drawable.body2, R.drawable.body3, R.drawable.body4)
    var face: IntArray = intArrayOf(R.drawable.face0, R.drawable.face1, R.drawable.face2, R.drawable.face3, R.drawable.face4)
    /**
     * Eight opaque colors; where alpha is omitted, Color uses 1.
     */
    var color =  arrayOf(
        Color(0.384f, 0.682f, 0.812f,1f),
        Color(0.925f, 0.384f, 0.474500f),
        Color(0.161f, 0.706f, 0.443f),
        Color(0.965f, 0.600f, 0.220f),
        Color(0.518f, 0.149f, 0.545f),
        Color(0.141f, 0.792f, 0.855f),
        Color(0.996f, 0.835f, 0.129f),
        Color(0.620f, 0.086f, 0.137f),
    )
}

/**
 * Without a provider, readers get a new default MonsterProfile.
 */
val LocalMonsterProfile = compositionLocalOf { MonsterProfile() }
