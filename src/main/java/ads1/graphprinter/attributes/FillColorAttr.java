/*
 * Creates fill-colour attributes from RGB components and offers a set of shared named colours.
 */
package ads1.graphprinter.attributes;

import java.util.Arrays;

/**
 * A Class that accepts a RGB-Value (Ranges from 0-255)
 */
public class FillColorAttr extends GPAttribute {

    /**
     * Each constant is one shared instance, so every user of, say, RED gets the same object and
     * the same internal array.
     */
    public static FillColorAttr WHITE = new FillColorAttr(0xFF, 0xFF, 0xFF);
    public static FillColorAttr SILVER = new FillColorAttr(0xC0, 0xC0, 0xC0);
    public static FillColorAttr GRAY = new FillColorAttr(0x80, 0x80, 0x80);
    public static FillColorAttr BLACK = new FillColorAttr(0x00, 0x00, 0x00);
    public static FillColorAttr RED = new FillColorAttr(0xFF, 0x00, 0x00);
    public static FillColorAttr MAROON = new FillColorAttr(0x80, 0x00, 0x00);
    public static FillColorAttr YELLOW = new FillColorAttr(0xFF, 0xFF, 0x00);
    public static FillColorAttr OLIVE = new FillColorAttr(0x80, 0x80, 0x00);
    public static FillColorAttr LIME = new FillColorAttr(0x00, 0xFF, 0x00);
    public static FillColorAttr GREEN = new FillColorAttr(0x00, 0x80, 0x00);
    public static FillColorAttr AQUA = new FillColorAttr(0x00, 0xFF, 0xFF);
    public static FillColorAttr TEAL = new FillColorAttr(0x00, 0x80, 0x80);
    public static FillColorAttr BLUE = new FillColorAttr(0x00, 0x00, 0xFF);
    public static FillColorAttr NAVY = new FillColorAttr(0x00, 0x00, 0x80);
    /**
     * FUCHSIA and MAGENTA hold equal values but are separate objects.
     */
    public static FillColorAttr FUCHSIA = new FillColorAttr(0xFF, 0x00, 0xFF);
    public static FillColorAttr MAGENTA = new FillColorAttr(0xFF, 0x00, 0xFF);
    public static FillColorAttr PURPLE = new FillColorAttr(0x80, 0x00, 0x80);

    /**
     * Accepts color-tuples and stores them in a fill_color array
     * 
     * @param r red [0-255]
     * @param g green [0-255]
     * @param b blue [0-255]
     */
    public FillColorAttr(int r, int g, int b) {
        super(ATTRIBUTES.FILL_COLOR);
        // A new array replaces the default white array from GPAttribute.
        int[] tmp_color = new int[3];

        // Only the upper bound is enforced; values below 0 pass unchanged, so (300, -5, 10) gives
        // [255, -5, 10].
        tmp_color[0] = r <= 255 ? r : 255; // Clamp up
        tmp_color[1] = g <= 255 ? g : 255; // Clamp up
        tmp_color[2] = b <= 255 ? b : 255; // Clamp up

        setFill_color(tmp_color);
    }

    /**
     * Accepts a pre supplied RGB array
     */
    private FillColorAttr(int[] fill_color) {
        super(ATTRIBUTES.FILL_COLOR);
        // The length check runs only when assertions are enabled; the array is stored as given,
        // without copying.
        assert (fill_color.length == 3);
        setFill_color(fill_color);
    }

    @Override
    public String toString() {
        return "FillColorAttr [color=" + Arrays.toString(getFill_color()) + "]";
    }



}
