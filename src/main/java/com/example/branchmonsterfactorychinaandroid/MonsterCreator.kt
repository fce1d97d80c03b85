package com.example.branchmonsterfactorychinaandroid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lets these be passed only where Row-scoped content is expected, such as a
 * Button body.
 */
private val refuseText: @Composable RowScope.() -> Unit = {
    Text(text = "拒绝")
}

private val agreeText: @Composable RowScope.() -> Unit = {
    Text(text = "同意")
}

/**
 * With no receiver, this fits any composable slot.
 */
private val policyTitle: @Composable () -> Unit = {
    Text(text = "用户协议与隐私政策")
}

private val nameLabel: @Composable () -> Unit = {
    Text(text = "给小怪兽取个名字")
}

private val doneText: @Composable RowScope.() -> Unit = {
    Text(text = "完成")
}
