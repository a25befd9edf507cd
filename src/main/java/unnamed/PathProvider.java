package unnamed;

import android.graphics.Path;

public interface PathProvider extends Shape {

    Path getPath();
}
