package ads1.graphprinter;

import ads1.graphprinter.attributes.GPAttribute;

import java.util.List;

/**
 * The interface Traversable lets a Traversable be parsed into a graph.
 */
public interface Traversable {

    /**
     * The unique-id for the current element
     */
    public abstract int getID();

    /**
     * The label for the current element
     */
    public abstract String getLabel();

    /**
     * The children of the current element used to determine the neighbours
     */
    public abstract Traversable[] getChildren();

    /**
     * Additional edge-attributes for the element. These attributes should let
     * the graph look nice.
     * 
     * @param childIndex the index of the child
     * @return a list of attributes for the child
     */
    public abstract List<GPAttribute> getEdgeAttributes(int childIndex);

    /**
     * Additional node-attributes for the element. These attributes should let
     * the graph look nice.
     * 
     */
    public List<GPAttribute> getNodeAttributes();
}
