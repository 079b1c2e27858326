/*
 * Builds four Node objects, links them as a tree 1→(2,3), 2→4, and puts it as a directed graph
 * named "tree". It then adds a back edge 4→1 and puts the same start node as an undirected graph
 * named "cycle". Both are output together by print in the form the command-line flags choose. Each
 * Node supplies the id, label, children and per-node and per-edge attributes.
 */
import ads1.graphprinter.GraphPrinter;
import ads1.graphprinter.Traversable;
import ads1.graphprinter.attributes.FillColorAttr;
import ads1.graphprinter.attributes.GPAttribute;
import ads1.graphprinter.attributes.LineColorAttr;
import ads1.graphprinter.attributes.NodeShapeAttr;
import ads1.graphprinter.attributes.StyleAttr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Prints a small tree and a cycle. Run after "mvn compile" with
 * java -cp target/classes example/Example.java -gt png   (or -g, -gt dot, -gt gui)
 */
public class Example {

    static class Node implements Traversable {
        int id;
        /**
         * Starts as an empty array rather than null, so a leaf such as node 3 reports no children.
         */
        Node[] children = new Node[0];

        Node(int id) {
            this.id = id;
        }

        public int getID() {
            return id;
        }

        public String getLabel() {
            return "Knoten " + id;
        }

        public Traversable[] getChildren() {
            return children;
        }

        public List<GPAttribute> getEdgeAttributes(int childIndex) {
            // The edge to child 0 is red and every later edge is blue. Copying into an ArrayList
            // returns a list that can be changed, which List.of alone does not.
            return new ArrayList<>(List.of(childIndex == 0 ? LineColorAttr.RED : LineColorAttr.BLUE));
        }

        public List<GPAttribute> getNodeAttributes() {
            // Even ids get a box and odd ids a circle, so node 2 is a box and node 3 is a circle.
            // Every node is filled yellow.
            return new ArrayList<>(Arrays.asList(id % 2 == 0 ? NodeShapeAttr.BOX : NodeShapeAttr.CIRCLE,
                    StyleAttr.FILLED, FillColorAttr.YELLOW));
        }
    }

    public static void main(String[] args) {
        // ParseArgs gets a mutable copy because, as the tests show, it removes the flags it reads.
        // It returns null without a known flag.
        GraphPrinter printer = GraphPrinter.ParseArgs(new ArrayList<>(Arrays.asList(args)));
        if (printer == null) {
            System.out.println("Aufruf mit -g oder -gt png|dot|gui");
            return;
        }
        Node[] nodes = {new Node(1), new Node(2), new Node(3), new Node(4)};
        nodes[0].children = new Node[] {nodes[1], nodes[2]};
        nodes[1].children = new Node[] {nodes[3]};
        printer.put("tree", new Traversable[] {nodes[0]}, true);
        // Node 4 now points back to node 1, closing the cycle 1→2→4→1.
        nodes[3].children = new Node[] {nodes[0]};
        printer.put("cycle", new Traversable[] {nodes[0]}, false);
        printer.print();
    }
}
