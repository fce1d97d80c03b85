/*
 * Starts the Compose UI for the monster app. The activity creates a DataSaverPreferences, gives
 * the class the application context, and sets SystemUi as the window content. SystemUi applies
 * MaterialTheme, paints the status and navigation bars with the theme's surface colour, and then
 * renders MainNavigator. MainNavigator creates a NavController and one MonsterProfile, provides
 * both the profile and the preferences through composition locals, and hosts six routes that start
 * at "splash". Screens reach the shared profile and saved settings only through
 * LocalMonsterProfile and LocalDataSaver, so they must be composed inside this provider.
 */
package com.example.branchmonsterfactorychinaandroid

import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.funny.data_saver.core.DataSaverPreferences
import com.funny.data_saver.core.LocalDataSaver

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp = DataSaverPreferences()
        // The context is set before setContent, so it is already in place when any screen first
        // reads or writes a saved value through LocalDataSaver.
        DataSaverPreferences.setContext(applicationContext)
        setContent {
            SystemUi(window, sp)
        }
    }

    override fun onStart() {
        super.onStart()
    }
}

@Composable
fun MainNavigator(dataSaverPreferences: DataSaverPreferences) {
    val navController = rememberNavController()
    val monsterProfile = MonsterProfile()
    val nav: @Composable () -> Unit = {
        NavHost(navController = navController, startDestination = "splash") {
            composable("creator") { MonsterCreator(navController = navController) }
            composable("viewer") { MonsterViewer(navController = navController) }
            composable("info") { BranchInfo(navController = navController) }
            composable("splash") { Splash(navController = navController) }
            composable("privacy") { Privacy(navController = navController) }
            composable("term") { Terms(navController = navController) }
        }
        LaunchedEffect(Unit) { }
    }
    // Every route inside nav sees this single profile instance. MonsterCreator writes the chosen
    // selections into it, and MonsterViewer reads them back.
    CompositionLocalProvider(LocalMonsterProfile provides monsterProfile
        ,LocalDataSaver provides dataSaverPreferences) {
        nav()
    }
}

@Composable
fun SystemUi(window: Window, dataSaverPreferences: DataSaverPreferences) {
    MaterialTheme {
        window.statusBarColor = MaterialTheme.colors.surface.toArgb()
        window.navigationBarColor = MaterialTheme.colors.surface.toArgb()

        // A luminance above 0.5 counts as a light surface, so dark bar icons are requested. A
        // white surface has luminance 1.0 and sets both flags. These flags are only ORed in here
        // and are never cleared.
        if (MaterialTheme.colors.surface.luminance() > 0.5f)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (MaterialTheme.colors.surface.luminance() > 0.5f)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        MainNavigator(dataSaverPreferences)
    }
}
