// Stand-in for the data-saver library com.funny.data_saver.core, which no registry serves: only the
// members this app calls. Each state is kept in the application's SharedPreferences under its key.
package com.funny.data_saver.core

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import kotlin.reflect.KProperty

class DataSaverPreferences {
    internal val preferences: SharedPreferences
        get() = context.getSharedPreferences("data_saver", Context.MODE_PRIVATE)

    companion object {
        private lateinit var context: Context

        fun setContext(context: Context) {
            this.context = context
        }
    }
}

val LocalDataSaver = staticCompositionLocalOf { DataSaverPreferences() }

class DataSaverState(
    private val preferences: SharedPreferences,
    private val key: String,
    private val state: MutableState<Boolean>
) {
    operator fun getValue(thisObj: Any?, property: KProperty<*>) = state.value

    operator fun setValue(thisObj: Any?, property: KProperty<*>, value: Boolean) {
        state.value = value
        preferences.edit().putBoolean(key, value).apply()
    }
}

/**
 * This stub only stores Boolean values, whereas the real library's rememberDataSaverState is
 * generic and saves other value types too.
 */
@Composable
fun rememberDataSaverState(key: String, default: Boolean): DataSaverState {
    val preferences = LocalDataSaver.current.preferences
    return remember(key) { DataSaverState(preferences, key, mutableStateOf(preferences.getBoolean(key, default))) }
}
