/*
 * A Lottie content element that also supplies its shape as a Path.
 */
package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

public interface PathProvider extends Content {

    Path getPath();
}
