// Stand-in for Facebook Login's LoginManager (see ../FacebookLogin.kt).
package com.facebook.login

class LoginManager private constructor() {
    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
