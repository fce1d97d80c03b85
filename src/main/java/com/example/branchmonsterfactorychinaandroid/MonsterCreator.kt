package com.example.branchmonsterfactorychinaandroid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets these be passed only where Row-scoped content is expected, such as a
 * Button body.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "拒绝")
}

private val lambda2: @Composable RowScope.() -> Unit = {
    Text(text = "同意")
}

/**
 * With no receiver, this fits any composable slot.
 */
private val lambda3: @Composable () -> Unit = {
    Text(text = "用户协议与隐私政策")
}

private val lambda4: @Composable () -> Unit = {
    Text(text = "给小怪兽取个名字")
}

private val lambda5: @Composable RowScope.() -> Unit = {
    Text(text = "完成")
}
