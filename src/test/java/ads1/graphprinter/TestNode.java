package ads1.graphprinter;

import ads1.graphprinter.attributes.GPAttribute;
import ads1.graphprinter.attributes.LabelAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain Traversable for the tests. Without own edge attributes each edge is labelled "e" and its
 * child index.
 */
class TestNode implements Traversable {
    int id;
    TestNode[] children;
    List<GPAttribute> attributes = new ArrayList<>();
    List<GPAttribute> edgeAttributes;

    TestNode(int id, TestNode... children) {
        this.id = id;
        this.children = children;
    }

    /** ids first .. first + length - 1, each the child of the one before */
    static TestNode chain(int first, int length) {
        return new TestNode(first, length > 1 ? new TestNode[] {chain(first + 1, length - 1)} : null);
    }

    public int getID() {
        return id;
    }

    public String getLabel() {
        return "n" + id;
    }

    public Traversable[] getChildren() {
        return children;
    }

    public List<GPAttribute> getEdgeAttributes(int childIndex) {
        return edgeAttributes != null ? edgeAttributes : List.of(new LabelAttr("e" + childIndex));
    }

    public List<GPAttribute> getNodeAttributes() {
        return List.copyOf(attributes);
    }
}
