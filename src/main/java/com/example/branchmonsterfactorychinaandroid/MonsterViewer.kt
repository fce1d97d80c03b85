package com.example.branchmonsterfactorychinaandroid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Private top-level, so these names stay file-local and do not clash with MonsterCreator's.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    Text("信息")
}

private val lambda2: @Composable RowScope.() -> Unit = {
    Text("修改")
}
