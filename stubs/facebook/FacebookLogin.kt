// Stand-ins for Facebook Login's `CallbackManager`, `CallbackManagerImpl` and `LoginManager` (sign-in
// services always get a plain stand-in here): the app's social sign-in screens hold them; they sign in to nothing.
package com.facebook

interface CallbackManager
