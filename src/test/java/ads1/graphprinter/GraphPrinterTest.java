/*
 * Tests GraphPrinter through ParseArgs, put and print. Each test builds TestNode graphs and puts
 * them under names inside a temporary folder, then prints. It reads back the ".dot" or ".png" file
 * that appears next to each name, or captures System.err. Graphs are always put before print. The
 * dot and png tests run the Graphviz "dot" program, so it must be installed.
 */
package ads1.graphprinter;

import ads1.graphprinter.attributes.FillColorAttr;
import ads1.graphprinter.attributes.LabelAttr;
import ads1.graphprinter.attributes.LineColorAttr;
import ads1.graphprinter.attributes.NodeShapeAttr;
import ads1.graphprinter.attributes.NodeSizeAttr;
import ads1.graphprinter.attributes.StyleAttr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GraphPrinterTest {

    /**
     * Each test gets a fresh folder that is deleted afterwards, so fixed names like "g" never
     * clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static GraphPrinter printer(String... flags) {
        // Wrapped in an ArrayList because ParseArgs removes flags from the list, which an
        // immutable List.of would reject.
        return GraphPrinter.ParseArgs(new ArrayList<>(List.of(flags)));
    }

    private String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    /** the file's text without the graph uids, which depend on the tests run before */
    private String read(String file) throws IOException {
        // Strips every underscore followed by digits.
        return Files.readString(new File(folder.getRoot(), file).toPath()).replaceAll("_\\d+", "");
    }

    private String dot(boolean digraph, Traversable... start) throws IOException {
        GraphPrinter printer = printer("-gt", "dot");
        printer.put(path("g"), start, digraph);
        printer.print();
        // Putting under the name "g" is expected to write "g.dot" beside it.
        return read("g.dot");
    }

    private static String stderrOf(Runnable job) {
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes each write reach the buffer before it is read.
        System.setErr(new PrintStream(buffer, true));
        try {
            job.run();
        } finally {
            // Restored in finally, so a failing job cannot leave later output going into the dead
            // buffer.
            System.setErr(err);
        }
        return buffer.toString();
    }

    @Test
    public void parseArgsTakesOutTheFlags() {
        // Each flag form sits between "in" and "out", so the check covers both that the flag and
        // its value are removed and that the other arguments keep their order.
        for (List<String> flags : List.of(List.of("-g"), List.of("-gt", "png"), List.of("-gt", "dot"), List.of("-gt", "gui"))) {
            List<String> args = new ArrayList<>(List.of("in"));
            args.addAll(flags);
            args.add("out");
            assertNotNull(GraphPrinter.ParseArgs(args));
            assertEquals(List.of("in", "out"), args);
        }
        List<String> unknown = new ArrayList<>(List.of("-gt", "svg", "out"));
        // With an unknown value, only "-gt" is removed and "svg" stays in the list.
        assertNull(GraphPrinter.ParseArgs(unknown));
        assertEquals(List.of("svg", "out"), unknown);
        assertNull(printer("in"));
    }

    @Test
    public void putStoresEachReachableNodeOnce() throws IOException {
        TestNode n1 = new TestNode(1);
        TestNode n2 = new TestNode(2);
        // The null middle child is skipped, yet n1 keeps child index 2, which gives its edge the
        // label "e2".
        TestNode n3 = new TestNode(3, n2, null, n1);
        n2.children = new TestNode[] {n3};
        n1.children = new TestNode[] {n2};
        n3.attributes.add(NodeShapeAttr.BOX);

        List<String> lines = Arrays.stream(dot(true, n3, n1).split("\n"))
                .filter(line -> line.startsWith("node") && !line.startsWith("node ")).collect(Collectors.toList());
        // Each node appears once, though n3 and n2 point at each other and n1 is both a start and
        // a child. The BOX that n3 adds follows the default shape=ellipse.
        assertEquals(List.of(
                "node3 [shape=ellipse fillcolor=\"#ffffff\" label=\"n3\" shape=box ];",
                "node3 ->node2[label=\"e0\" ] ;",
                "node3 ->node1[label=\"e2\" ] ;",
                "node2 [shape=ellipse fillcolor=\"#ffffff\" label=\"n2\" ];",
                "node2 ->node3[label=\"e0\" ] ;",
                "node1 [shape=ellipse fillcolor=\"#ffffff\" label=\"n1\" ];",
                "node1 ->node2[label=\"e0\" ] ;"), lines);
    }

    @Test
    public void putStopsAtTheNodeLimit() throws IOException {
        GraphPrinter printer = printer("-gt", "dot");
        String err = stderrOf(() -> {
            // 131 nodes are offered, but only 128 are expected. Node ids appear in hex, so node80
            // is id 128 and it is kept, while node81 (129) and node1f4 (500) are not.
            printer.put(path("a"), new Traversable[] {TestNode.chain(1, 130), new TestNode(500)}, true);
            printer.put(path("b"), new Traversable[] {TestNode.chain(1, 2)}, true);
        });
        // The limit message is expected twice, yet b's file still has its edge.
        assertEquals("Die maximale Anzahl an Knoten wurde erreicht!\n".repeat(2), err);
        printer.print();

        String a = read("a.dot");
        // Counts node lines by their opening attribute: pieces from split minus one.
        assertEquals(128, a.split(" \\[shape=ellipse").length - 1);
        assertTrue(a.contains("node80 [") && !a.contains("node81 [") && !a.contains("node1f4 ["));
        assertTrue(read("b.dot").contains("node1 ->node2"));
    }

    @Test
    public void printWritesDotFiles() throws Exception {
        GraphPrinter printer = printer("-gt", "dot");
        printer.put(path("directed"), new Traversable[] {TestNode.chain(1, 2)}, true);
        printer.put(path("undirected"), new Traversable[] {TestNode.chain(1, 2)}, false);
        printer.print();
        String first = read("directed.dot");
        printer.print();
        // A second print rewrites the file with the same text.
        assertEquals(first, read("directed.dot"));

        // Expected start: the graph label is the name it was put under, followed by a default node
        // line with a triangle, no label and black fill.
        String header = " graph {\nlabel=\"" + path("directed") + "\" \n"
                + "node [shape=triangle label=\"\" style=\"filled\" fillcolor=\"#000000\" ]\n";
        assertTrue(read("directed.dot").startsWith("digraph" + header));
        assertTrue(read("directed.dot").contains("node1 ->node2"));
        assertTrue(read("undirected.dot").startsWith("graph graph {"));
        // Undirected edges use "--" where directed ones use "->".
        assertTrue(read("undirected.dot").endsWith("node1 --node2[label=\"e0\" ] ;\nnode2 [shape=ellipse fillcolor=\"#ffffff\" label=\"n2\" ];\n}\n"));
        for (String name : List.of("directed.dot", "undirected.dot")) {
            // Running Graphviz with -Tcanon and getting exit code 0 shows the files parse.
            assertEquals(0, new ProcessBuilder("dot", "-Tcanon", path(name)).start().waitFor());
        }
    }

    /**
     * The timeout turns a dot process that hangs into a failure instead of a stuck build.
     */
    @Test(timeout = 60000)
    public void printRendersPngFilesAndStopsAtTheFirstFailure() throws IOException {
        GraphPrinter printer = printer("-g");
        printer.put(path("g"), new Traversable[] {TestNode.chain(1, 2)}, true);
        printer.print();
        // ImageIO.read gives non-null only for a readable image, so "-g" writes a real PNG just
        // like "-gt png".
        assertNotNull(ImageIO.read(new File(path("g.png"))));

        // in name order "a/..." comes first, and dot cannot write into the missing folder a
        GraphPrinter failing = printer("-gt", "png");
        failing.put(path("b"), new Traversable[] {TestNode.chain(1, 2)}, true);
        failing.put(path("a/missing"), new Traversable[] {TestNode.chain(1, 2)}, true);
        String err = stderrOf(failing::print);
        // Dot's own error lines are expected after the "[Stderr] " prefix.
        assertTrue(err, err.startsWith("ERROR: GraphPrinter konnte nicht gestartet werden:\n[Stderr] "));
        assertFalse(new File(path("b.png")).exists());

        // 800 wide edge labels: dot fails with more errors on stderr than its pipe holds
        TestNode wide = new TestNode(1, new TestNode[800]);
        // All 800 slots hold the same node 2, which gives 800 edges into one node, each labelled
        // with 6000 W's.
        Arrays.fill(wide.children, new TestNode(2));
        wide.edgeAttributes = List.of(new LabelAttr("W".repeat(6000)));
        printer.put(path("wide"), new Traversable[] {wide}, true);
        err = stderrOf(printer::print);
        // More than 64 KiB on stderr shows all of dot's error output was passed through.
        assertTrue(err.length() > 65536 && err.contains("\n[Stderr] Error: "));
    }

    @Test
    public void attributesComeOutAsDot() throws IOException {
        TestNode node = new TestNode(1, new TestNode(2));
        node.attributes.addAll(List.of(new FillColorAttr(300, -4, 10), NodeShapeAttr.TRIANGLE,
                new NodeSizeAttr(600, -1), StyleAttr.DASHDOTTED));
        node.edgeAttributes = List.of(new LineColorAttr(256, 0, -1), StyleAttr.DOTTED,
                new LabelAttr("say \"hi\""), new NodeSizeAttr(192, 96));

        String text = dot(false, node);
        // Added attributes follow the default ones in the order they were given.
        assertTrue(text, text.contains("node1 [shape=ellipse fillcolor=\"#ffffff\" label=\"n1\" "
                + "fillcolor=\"#fffc0a\" shape=triangle width=5.208333333333333  style=\"dashed\" ];\n"));
        // Quotes inside a label come out escaped with a backslash. Sizes are divided by 96, so 192
        // and 96 become width 2.0 and height 1.0.
        assertTrue(text, text.contains("node1 --node2[color=\"#ff00ff\" style=\"dotted\" "
                + "label=\"say \\\"hi\\\"\" width=2.0 height=1.0  ] ;\n"));
    }
}
