/*
 * Creates line-colour attributes from RGB components and offers shared named colours; unlike
 * FillColorAttr, it writes into the default black array instead of replacing it.
 */
package ads1.graphprinter.attributes;

import java.util.Arrays;

public class LineColorAttr extends GPAttribute {

    /**
     * Constants are shared instances, so all users of LineColorAttr.RED refer to the same object.
     */
    public static LineColorAttr WHITE = new LineColorAttr(0xFF, 0xFF, 0xFF);
    public static LineColorAttr SILVER = new LineColorAttr(0xC0, 0xC0, 0xC0);
    public static LineColorAttr GRAY = new LineColorAttr(0x80, 0x80, 0x80);
    public static LineColorAttr BLACK = new LineColorAttr(0x00, 0x00, 0x00);
    public static LineColorAttr RED = new LineColorAttr(0xFF, 0x00, 0x00);
    public static LineColorAttr MAROON = new LineColorAttr(0x80, 0x00, 0x00);
    public static LineColorAttr YELLOW = new LineColorAttr(0xFF, 0xFF, 0x00);
    public static LineColorAttr OLIVE = new LineColorAttr(0x80, 0x80, 0x00);
    public static LineColorAttr LIME = new LineColorAttr(0x00, 0xFF, 0x00);
    public static LineColorAttr GREEN = new LineColorAttr(0x00, 0x80, 0x00);
    public static LineColorAttr AQUA = new LineColorAttr(0x00, 0xFF, 0xFF);
    public static LineColorAttr TEAL = new LineColorAttr(0x00, 0x80, 0x80);
    public static LineColorAttr BLUE = new LineColorAttr(0x00, 0x00, 0xFF);
    public static LineColorAttr NAVY = new LineColorAttr(0x00, 0x00, 0x80);
    public static LineColorAttr FUCHSIA = new LineColorAttr(0xFF, 0x00, 0xFF);
    public static LineColorAttr MAGENTA = new LineColorAttr(0xFF, 0x00, 0xFF);
    public static LineColorAttr PURPLE = new LineColorAttr(0x80, 0x00, 0x80);

    /**
     * Accepts color-tuples and stores them in a line_color array
     * 
     * @param r red [0-255]
     * @param g green [0-255]
     * @param b blue [0-255]
     */
    public LineColorAttr(int r, int g, int b) {
        super(ATTRIBUTES.LINE_COLOR);

        // Writes into this instance's own default array, which holds zeros until now; only values
        // above 255 are clamped, so (256, 128, -1) gives [255, 128, -1].
        getLine_color()[0] = r <= 255 ? r : 255; // Clamp up
        getLine_color()[1] = g <= 255 ? g : 255; // Clamp up
        getLine_color()[2] = b <= 255 ? b : 255; // Clamp up
    }

    /**
     * Accepts a pre supplied RGB array
     */
    private LineColorAttr(int[] line_color) {
        super(ATTRIBUTES.LINE_COLOR);
        // Checked only when assertions are enabled; the array is kept as given, without copying.
        assert (line_color.length == 3);
        setLine_color(line_color);
    }

    @Override
    public String toString() {
        return "LineColorAttr [color=" + Arrays.toString(getLine_color()) + "]";
    }



}
