/*
 * Serializable holder for a gradient's three colour ints and its shape type. The save listener
 * builds one from the screen's values.
 */
package app.navigation.gradient;

import java.io.Serializable;

public class ColorSettings implements Serializable {
    public int colorOne;
    public int colorTwo;
    public int colorThree;

    public int shapeType;

    public ColorSettings(int colorOne, int colorTwo, int colorThree, int shapeType) {
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.shapeType = shapeType;
    }
}
