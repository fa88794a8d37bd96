package com.elredex.presentation.screens.error

import androidx.appcompat.app.AppCompatActivity

// The screen the main page opens in place of the app when the active account cannot be loaded.
class ErrorActivity : AppCompatActivity()
