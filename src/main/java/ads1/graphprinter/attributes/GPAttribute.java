/*
 * Base class for all graph attributes. One object carries every possible property, but each
 * subclass sets only the one that matches its type, so readers must check getType before reading a
 * value.
 */
package ads1.graphprinter.attributes;

public abstract class GPAttribute {

    public static enum STYLE_ENUM {
        DASHDOTTED, DASHED, DOTTED, FILLED, SOLID;
    }

    public static enum NODE_SHAPE {
        BOX, CIRCLE, ELLIPSE, POINT, POLYGON, TRIANGLE
    }

    public static enum ATTRIBUTES {
        FILL_COLOR, LABEL, LINE_COLOR, STYLE, NODE_SHAPE, NODE_SIZE;
    }


    /**
     * Each instance gets its own default arrays, so writing into them changes only that attribute.
     */
    private int[] fill_color = {255, 255, 255};


    private String label = null;

    private int[] line_color = {0, 0, 0};

    private NODE_SHAPE node_shape = NODE_SHAPE.ELLIPSE;

    /**
     * There is no default: the style stays null unless a StyleAttr sets it.
     */
    private STYLE_ENUM style;
    private ATTRIBUTES type;

    private int width = 0;
    private int height = 0;

    /**
     * Constructor of a GPAttribute
     * 
     * @param type the type of the attribute
     */
    protected GPAttribute(ATTRIBUTES type) {
        setType(type);
    }

    /**
     * Returns the internal array itself, so changes made by the caller affect this attribute.
     */
    public int[] getFill_color() {
        return fill_color;
    }

    public String getLabel() {
        return label;
    }

    public int[] getLine_color() {
        return line_color;
    }

    public NODE_SHAPE getNode_shape() {
        return node_shape;
    }

    public STYLE_ENUM getStyle() {
        return style;
    }

    public ATTRIBUTES getType() {
        return type;
    }

    protected void setFill_color(int[] fill_color) {
        this.fill_color = fill_color;
    }

    protected void setLabel(String label) {
        this.label = label;
    }

    protected void setLine_color(int[] line_color) {
        this.line_color = line_color;
    }

    protected void setNode_shape(NODE_SHAPE node_shape) {
        this.node_shape = node_shape;
    }

    protected void setStyle(STYLE_ENUM style) {
        this.style = style;
    }

    protected void setType(ATTRIBUTES type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GPAttribute [type=" + type + "]";
    }

    /**
     * A negative width is ignored and the previous value stays; anything above 500 is clamped, so
     * 800 gives 500, and -3 on a new attribute leaves 0.
     */
    protected void setWidth(int width) {
        if (width < 0) {
            return;
        }
        if (width > 500) {
            this.width = 500;
        } else {
            this.width = width;
        }
    }

    public int getWidth() {
        return width;
    }

    /**
     * Same rule as setWidth.
     */
    protected void setHeight(int height) {
        if (height < 0) {
            return;
        }
        if (height > 500) {
            this.height = 500;
        } else {
            this.height = height;
        }
    }

    public int getHeight() {
        return height;
    }
}
