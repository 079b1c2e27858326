/*
 * Takes a snapshot of a graph of Traversable nodes. From each start node it walks every reachable
 * node breadth-first and keeps one NodeStore per distinct ID, holding the node's attributes and
 * its children's IDs with the matching edge attributes. Nodes are identified only by getID, so
 * cycles and shared children are stored once, and two objects with the same ID collapse into the
 * one reached first. After 128 distinct IDs per store, no more nodes are added. Backends read the
 * result through getNodeMap, getLabel and getDigraph.
 */
package ads1.graphprinter;

import ads1.graphprinter.attributes.GPAttribute;
import ads1.graphprinter.attributes.LabelAttr;
import ads1.graphprinter.utils.FixedOrderMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The TraversableStore is an intermediary class from which the different
 * backend-printers grab their information
 * 
 * 
 */
public class TraversableStore {

    public class MaxNumNodeException extends Exception {

        public MaxNumNodeException() {
            super("MaxNumNodes exceeded");
        }
    }

    /**
     * Keeps one node's data; child objects are not kept, only their IDs, so a child's own data is
     * found by looking its ID up in nodeMap.
     */
    public class NodeStore {

        /**
         * Each child is an entry (Key = ChildID, Value = EdgeAttributes); a list
         * is used so that duplicate child ids are kept
         */
        private List<Map.Entry<Integer, List<GPAttribute>>> children;
        private int id;
        private List<GPAttribute> attributes;


        public NodeStore(Traversable node) {
            id = node.getID();
            attributes = node.getNodeAttributes();
            if (attributes == null) {
                attributes = new LinkedList<>();
            } else {
                // A copy, so the label is not added to the node's own list, which may be read-only
                attributes = new LinkedList<>(attributes);
            }
            // Set the label
            attributes.add(0, new LabelAttr(node.getLabel()));

            children = new ArrayList<>(2);
            Traversable[] childs = node.getChildren();
            if (childs != null) {
                // The index i is the child's position in the original array, null entries
                // included, so getEdgeAttributes gets the same index the child has in getChildren;
                // children {a, null, b} give entries for a with index 0 and b with index 2.
                for (int i = 0; i < childs.length; i++) {
                    if (childs[i] != null) {
                        try {
                            children.add(new AbstractMap.SimpleEntry<>(childs[i].getID(), node.getEdgeAttributes(i)));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            System.out.println("NullPointerException " + e);
                        }
                    }
                }
            }
        }


        public List<Map.Entry<Integer, List<GPAttribute>>> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public List<GPAttribute> getAttributes() {
            return attributes;
        }

        @Override
        public String toString() {

            // The constructor puts the label at index 0, so the first iteration returns it.
            for (GPAttribute attribute : attributes) {
                if (attribute.getType() == GPAttribute.ATTRIBUTES.LABEL) {

                    return "label=" + attribute.getLabel();
                }
            }

            return "[id=" + id + "]";
        }

    }

    /**
     * Shared by all stores; each new store takes the current value as its uid, so uids start at 0
     * and rise by one per store.
     */
    private static int counter = 0;

    private static final int MAX_NUM_NODE = 128;

    private Map<Integer, NodeStore> nodeMap = new FixedOrderMap<Integer, NodeStore>();

    private int uid = counter++;
    /**
     * Counts new IDs across all start nodes of this store, so the limit covers the whole snapshot,
     * not each start node.
     */
    private int numNodes;

    private String label;

    private boolean digraph;
    @Override
    public String toString() {
        return "[label=" + label + "]";
    }

    public TraversableStore(Traversable[] nodes, String label, boolean digraph) {

        this.label = label;
        this.numNodes = 0;
        this.digraph = digraph;

        if (nodes == null) {
            return;
        }

        for (int i = 0; i < nodes.length; i++) {
            try {
                // A full store ends the walk of the current start node; the message is printed and
                // the next start node is tried.
                storeNode(nodes[i]);
            } catch (MaxNumNodeException e) {
                System.err.println("Die maximale Anzahl an Knoten wurde erreicht!");
            }
        }
    }

    /**
     * Stores the element and all nodes reachable from it (breadth-first).
     */
    private void storeNode(Traversable element) throws MaxNumNodeException {

        // A node with several parents may be queued several times; the containsKey check when it
        // is polled keeps only its first visit.
        Queue<Traversable> toStore = new LinkedList<>();

        toStore.add(element);

        while (!(toStore.isEmpty())) {

            Traversable current = toStore.poll();
            try {
                // A null start node makes getID throw; the catch below skips it, and the queue is
                // then empty.
                if (!(nodeMap.containsKey(current.getID()))) {
                    numNodes++;

                    // The count rises before the check, so at most 128 nodes are stored and the
                    // 129th new id throws. After that, every further new id throws too.
                    if (numNodes > MAX_NUM_NODE) {
                        throw new MaxNumNodeException();
                    }

                    nodeMap.put(current.getID(), new NodeStore(current));

                    if (current.getChildren() != null) {
                        // Only non-null children are queued, in array order, so nodes are stored
                        // level by level.
                        for (int i = 0; i < current.getChildren().length; i++) {
                            if (current.getChildren()[i] != null) {
                                toStore.add(current.getChildren()[i]);
                            }
                        }
                    }
                }

            } catch (NullPointerException e) {
                continue;
            }


        }

    }

    /**
     * Returns the live map, not a copy, so changes made through it alter the store.
     */
    public Map<Integer, NodeStore> getNodeMap() {

        return nodeMap;
    }

    public int getUid() {
        return uid;
    }


    public String getLabel() {
        return label;
    }

    public boolean getDigraph() {
        return this.digraph;
    }

}
