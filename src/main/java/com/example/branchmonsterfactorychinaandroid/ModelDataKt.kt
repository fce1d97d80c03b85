@file:JvmName("ModelDataKt")

package com.example.branchmonsterfactorychinaandroid

import androidx.compose.runtime.compositionLocalOf

/**
 * This default is used only where no provider is above, and it gives a separate, fresh profile.
 */
val LocalMonsterProfile = compositionLocalOf { MonsterProfile() }
