/*
 * Offers one shared attribute for each NODE_SHAPE value. The constructor is private, so these six
 * static fields are the only instances, and each has the type NODE_SHAPE.
 */
package ads1.graphprinter.attributes;

public class NodeShapeAttr extends GPAttribute {

    public static NodeShapeAttr BOX = new NodeShapeAttr(NODE_SHAPE.BOX);
    public static NodeShapeAttr CIRCLE = new NodeShapeAttr(NODE_SHAPE.CIRCLE);
    public static NodeShapeAttr ELLIPSE = new NodeShapeAttr(NODE_SHAPE.ELLIPSE);
    public static NodeShapeAttr POINT = new NodeShapeAttr(NODE_SHAPE.POINT);
    public static NodeShapeAttr POLYGON = new NodeShapeAttr(NODE_SHAPE.POLYGON);
    public static NodeShapeAttr TRIANGLE = new NodeShapeAttr(NODE_SHAPE.TRIANGLE);

    /**
     * Accepts a value from the NODE_SHAPE enum
     */
    private NodeShapeAttr(NODE_SHAPE node_shape) {
        super(ATTRIBUTES.NODE_SHAPE);
        setNode_shape(node_shape);
    }

    @Override
    public String toString() {
        return "NodeShapeAttr [shape=" + getNode_shape() + "]";
    }

}
