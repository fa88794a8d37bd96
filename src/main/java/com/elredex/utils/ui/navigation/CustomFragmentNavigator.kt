package navigator

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

// The app's fragment navigator, registered by CustomNavHostFragment for the nav graph's fragment destinations.
@Navigator.Name("fragment")
class CustomFragmentNavigator(
    context: Context,
    manager: FragmentManager,
    containerId: Int
) : FragmentNavigator(context, manager, containerId)
