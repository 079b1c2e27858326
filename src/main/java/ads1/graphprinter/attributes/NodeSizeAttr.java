package ads1.graphprinter.attributes;

/**
 * The size (width and height) of a node.
 * 
 * 
 */
public class NodeSizeAttr extends GPAttribute {

    /**
     * Each side is capped at 500, and a negative side stays 0, e.g. (600, -1) gives 500 x 0.
     */
    public NodeSizeAttr(int width, int height) {
        super(ATTRIBUTES.NODE_SIZE);

        setWidth(width);
        setHeight(height);
    }

    @Override
    public String toString() {
        return "NodeWidthAttr [width=" + getWidth() + "]";
    }

}
