package unnamed

import android.view.View
import coil.target.Target

/**
 * Because T is declared out, a provider of a View subclass can be used as a provider of View.
 */
interface ViewProvider<out T: View> : Target {

    /**
     * Returns the [View] instance.
     */
    val view: T

}
