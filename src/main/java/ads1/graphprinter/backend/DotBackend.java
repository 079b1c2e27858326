/*
 * Turns a TraversableStore into GraphViz Dot text written to the PrintStream given at
 * construction. storeGraph writes a header with the graph keyword, name, optional label and
 * default node attributes, then one statement per node followed by that node's edges, then the
 * closing brace. getAttributes renders each attribute list as space-separated Dot key=value pairs,
 * and every string placed inside quotes passes through escapeString. Node names combine the node
 * id and the graph uid, so storeHeader, storeNode and storeFooter have to run in that order on one
 * stream for the output to form a single graph.
 */
package ads1.graphprinter.backend;

import ads1.graphprinter.TraversableStore;
import ads1.graphprinter.attributes.FillColorAttr;
import ads1.graphprinter.attributes.GPAttribute;
import ads1.graphprinter.attributes.LabelAttr;
import ads1.graphprinter.attributes.NodeShapeAttr;
import ads1.graphprinter.attributes.StyleAttr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/* Schreibt einen Graphen im GraphViz-Dot-Format in einen PrintStream. */
public class DotBackend implements Backend {
    /**
     * Output target shared by every store method; nothing in this class flushes or closes it, so
     * that is left to the stream's owner.
     */
    private PrintStream store;

    public DotBackend(PrintStream store) {
        this.store = store;
    }

    @Override
    public void storeGraph(TraversableStore graph, boolean directed) {
        // The uid names the graph and is reused in every node name.
        storeHeader(graph.getUid(), graph.getLabel(), directed);
        // Nodes are written in the map's iteration order, and each node's outgoing edges follow
        // directly after its own statement.
        for(Map.Entry<Integer, TraversableStore.NodeStore> node : graph.getNodeMap().entrySet()) {
            storeNode(node.getValue(), graph.getUid(), directed);
        }
        storeFooter();
    }

    protected void storeFooter() {
        store.println("}");
    }

    protected void storeHeader(int uid, String label, boolean directed) {
        if(directed) {
            store.print("digraph");
        } else {
            store.print("graph");
        }
        // The uid is printed in hex, e.g. uid 255 gives "graph graph_ff {".
        store.println(" graph_" + Integer.toHexString(uid) + " {");
        if(label != null) {
            store.println("label=\"" + escapeString(label) + "\" ");
        }

        // Defaults for every node in this graph are a filled black triangle with an empty label;
        // storeNode overrides shape and fill per node.
        List<GPAttribute> attrs = new LinkedList<>();
        attrs.add(NodeShapeAttr.TRIANGLE);
        attrs.add(new LabelAttr(""));
        attrs.add(StyleAttr.FILLED);
        attrs.add(FillColorAttr.BLACK);
        store.println("node [" + getAttributes(attrs) + "]");

    }

    /**
     * The node id is written in hex and the graph id in decimal: id 26 in graph 3 gives
     * "node1a_3".
     */
    private static String getNodeDesc(int id, int graphId) {
        return "node" + Integer.toHexString(id) + "_" + graphId;
    }

    /**
     * Returns the inside of a bracketed Dot attribute list, each entry followed by one space; null
     * gives an empty string, so an edge without attributes is written as "[]".
     */
    private static String getAttributes(List<GPAttribute> attributes) {
        if(attributes == null) return "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This local stream only collects text into baos and shadows the store field, so nothing
        // here reaches the real output.
        PrintStream store = new PrintStream(baos);

        for(GPAttribute attr : attributes) {
            switch (attr.getType()) {
                case NODE_SHAPE:
                    store.print("shape=");
                    switch (attr.getNode_shape()) {
                        case BOX:
                            store.print("box");
                            break;
                        case CIRCLE:
                            store.print("circle");
                            break;
                        case ELLIPSE:
                            store.print("ellipse");
                            break;
                        case POINT:
                            store.print("point");
                            break;
                        case POLYGON:
                            store.print("polygon");
                            break;
                        case TRIANGLE:
                            store.print("triangle");
                            break;
                    }
                    break;
                case FILL_COLOR:
                    // Each colour byte is masked to 0-255 and printed as two hex digits, e.g. {-1,
                    // 0, 16} becomes fillcolor="#ff0010".
                    store.printf("fillcolor=\"#%02x%02x%02x\"", attr.getFill_color()[0]&0xff, attr.getFill_color()[1]&0xff, attr.getFill_color()[2]&0xff);
                    break;
                case LINE_COLOR:
                    store.printf("color=\"#%02x%02x%02x\"", attr.getLine_color()[0]&0xff, attr.getLine_color()[1]&0xff, attr.getLine_color()[2]&0xff);
                    break;
                case STYLE:
                    switch (attr.getStyle()) {
                        case SOLID:
                            store.print("style=\"solid\"");
                            break;
                        case DOTTED:
                            store.print("style=\"dotted\"");
                            break;
                        case DASHED:
                            store.print("style=\"dashed\"");
                            break;
                        case DASHDOTTED:
                            store.print("style=\"dashed\"");
                            break;
                        case FILLED:
                            store.print("style=\"filled\"");
                            break;
                    }
                    break;
                case LABEL:
                    if(attr.getLabel() != null) store.print("label=\"" + escapeString(attr.getLabel()) + "\"");
                    break;
                case NODE_SIZE:
                    // Pixel sizes become inches at 96 per inch, e.g. a width of 48 gives
                    // width=0.5; a zero dimension is left out.
                    if(attr.getWidth() != 0) store.print("width=" + (((double)attr.getWidth()) / 96) + " ");
                    if(attr.getHeight() != 0) store.print("height=" + (((double)attr.getHeight() / 96)) + " ");
                    break;
                // Unsupported types are reported on stderr and add nothing but the trailing space.
                default:
                    System.err.println("Attribut: " + attr +" nicht uenterstuetzt!");
            }
            store.print(" ");
        }

        return baos.toString();
    }

    /**
     * Ellipse and white fill are inserted at the front of a copy of the node's list, ahead of its
     * own attributes, and replace the header defaults. A null list becomes a fresh one.
     */
    protected void storeNode(TraversableStore.NodeStore node, int graphId, boolean directed) {
        List<GPAttribute> attributes = node.getAttributes();
        attributes = (attributes == null) ? new LinkedList<>() : new LinkedList<>(attributes);
        attributes.add(0, FillColorAttr.WHITE);
        attributes.add(0,NodeShapeAttr.ELLIPSE);
        store.println(getNodeDesc(node.getId(), graphId) + " [" + getAttributes(attributes) + "];");
        // Each child entry maps the target node id to that edge's attribute list; "->" or "--"
        // must match the digraph or graph keyword chosen in storeHeader.
        for(Map.Entry<Integer, List<GPAttribute>> entry : node.getChildren()) {
            store.print(getNodeDesc(node.getId(), graphId) + " " + ((directed) ? "->" : "--") +
                    getNodeDesc(entry.getKey(), graphId));
            store.print("[" + getAttributes(entry.getValue()) + "]");
            store.println(" ;");
        }
    }

    /**
     * Double quotes are escaped, and backslashes right before a quote or the end are doubled, so
     * they cannot escape the closing quote; every caller places the result inside a quoted Dot
     * string. Other backslashes stay, so Dot escapes such as \n still work.
     */
    private static String escapeString(String s) {
        return s.replaceAll("\\\\+(?=\"|$)", "$0$0").replace("\"", "\\\"");
    }
}
