/*
 * Collects named graph snapshots and writes each one out through a backend chosen by a
 * command-line flag. ParseArgs is the only way to get an instance: it takes the flag out of the
 * argument list and returns null when none is given, so callers must check for null. Callers then
 * call put once per snapshot and print at the end, which builds a new backend for each stored
 * snapshot in name order.
 */
package ads1.graphprinter;

import ads1.graphprinter.backend.Backend;
import ads1.graphprinter.backend.DotBackend;
import ads1.graphprinter.backend.GuiBackend;
import ads1.graphprinter.backend.PngBackend;

import java.io.File;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * This class represents an easy way to give a visual representation of a
 * graph of Traversables.
 */
public class GraphPrinter {

    private enum TYPE {
        DOT_FILE, PNG_FILE, GUI_WINDOW;
    };

    /**
     * Searches inside the arguments for the "-g"-Flag. This flag signals, that a
     * certain Graphprinter type should be started. "-gt [TYPE]"
     * 
     * @param arguments the arguments of the program
     * @return the Graphprinter if the flag was found, otherwise null
     */
    public static GraphPrinter ParseArgs(List<String> arguments) {
        GraphPrinter r = null;

        // The iterator is used directly so that recognised flags can be removed from the caller's
        // list, leaving the other arguments for the program.
        for (Iterator<String> strIter = arguments.iterator(); strIter.hasNext();) {
            String str = strIter.next();

            // A bare -g selects PNG output and ends the scan at once.
            if (str.equals("-g")) {
                r = new GraphPrinter(TYPE.PNG_FILE);
                strIter.remove();
                break;
            } else if (str.equals("-gt")) {
                strIter.remove();
                if (strIter.hasNext()) {
                    // There is no break after a recognised value, so a later flag replaces the
                    // choice; for example, "-gt dot -g" gives PNG output.
                    String arg = strIter.next();
                    if (arg.equals("png")) {
                        strIter.remove();
                        r = new GraphPrinter(TYPE.PNG_FILE);
                    } else if (arg.equals("dot")) {
                        strIter.remove();
                        r = new GraphPrinter(TYPE.DOT_FILE);
                    } else if (arg.equals("gui")) {
                        strIter.remove();
                        r = new GraphPrinter(TYPE.GUI_WINDOW);
                    } else {
                        // An unknown value stays in the list and the scan goes on.
                        continue;
                    }
                } else {
                    // -gt as the last argument leaves the result unchanged.
                    break;
                }


            } else {
                continue;
            }
        }

        return r;
    }

    private TYPE type = TYPE.DOT_FILE;
    /**
     * The TreeMap keeps snapshots sorted by name, which sets the output order of print.
     */
    private Map<String, TraversableStore> storedSnapshots = new TreeMap<>();

    private GraphPrinter(TYPE type) {
        this.type = type;
    }


    public void put(String unique_name, Traversable[] start, boolean digraph) {

        // Reusing a name replaces the earlier snapshot. The store walks the structure here, so
        // later changes to the node structure do not reach print.
        storedSnapshots.put(unique_name, new TraversableStore(start, unique_name, digraph));


    }

    public void print() {

        for (Map.Entry<String, TraversableStore> entry : storedSnapshots.entrySet()) {

            try {
                // Creating Backend from TYPE
                Backend backend = null;


                switch (type) {
                    case DOT_FILE:
                        // Each snapshot gets its own file named after its key; for example, key
                        // "tree" gives tree.dot in the working directory.
                        backend = new DotBackend(new PrintStream(new File(entry.getKey() + ".dot")));
                        break;
                    case GUI_WINDOW:
                        backend = new GuiBackend();
                        break;
                    case PNG_FILE:
                        backend = new PngBackend(new File(entry.getKey() + ".png"));
                        break;
                }

                backend.storeGraph(entry.getValue(), entry.getValue().getDigraph());


            } catch (Exception e) {
                // Any failure is reported on standard error and stops the loop, so snapshots later
                // in name order are not printed.
                System.err.println("ERROR: GraphPrinter konnte nicht gestartet werden:");
                System.err.println(e.getLocalizedMessage());
                break;
            }
        }
    }

}
