package ads1.graphprinter.attributes;

/**
 * A drawing style for a node or an edge.
 * 
 * 
 */
public class StyleAttr extends GPAttribute {

    /**
     * The constructor is private, so these five shared constants are the only instances. Other
     * attribute types leave style null.
     */
    public static StyleAttr DASHDOTTED = new StyleAttr(STYLE_ENUM.DASHDOTTED);
    public static StyleAttr DASHED = new StyleAttr(STYLE_ENUM.DASHED);
    public static StyleAttr DOTTED = new StyleAttr(STYLE_ENUM.DOTTED);
    public static StyleAttr FILLED = new StyleAttr(STYLE_ENUM.FILLED);
    public static StyleAttr SOLID = new StyleAttr(STYLE_ENUM.SOLID);


    /**
     * Accepts a value from the STYLE_ENUM
     */
    private StyleAttr(STYLE_ENUM style) {
        super(ATTRIBUTES.STYLE);
        setStyle(style);
    }

    @Override
    public String toString() {
        return "StyleAttr [getStyle=" + getStyle() + "]";
    }

}
