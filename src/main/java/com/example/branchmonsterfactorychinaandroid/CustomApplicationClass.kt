/*
 * Declares the Application subclass, whose onCreate only calls the base class.
 */
package com.example.branchmonsterfactorychinaandroid

import android.app.Application

class CustomApplicationClass : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
