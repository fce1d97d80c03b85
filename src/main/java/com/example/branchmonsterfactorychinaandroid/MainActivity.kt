package com.example.branchmonsterfactorychinaandroid

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.funny.data_saver.core.DataSaverPreferences

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp = DataSaverPreferences()
        // Passing the application context keeps this activity from being retained after it is
        // destroyed.
        DataSaverPreferences.setContext(applicationContext)
        setContent {
            window.SystemUi(sp)
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
