// Stand-in for Facebook Login's CallbackManagerImpl (see ../FacebookLogin.kt).
package com.facebook.internal

import com.facebook.CallbackManager

class CallbackManagerImpl : CallbackManager
