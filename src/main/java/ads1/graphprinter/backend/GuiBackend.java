/*
 * Renders a graph to a temporary image through PngBackend and then opens that image in an
 * ImageViewerWindow.
 */
package ads1.graphprinter.backend;

import ads1.graphprinter.TraversableStore;
import ads1.graphprinter.gui.ImageViewerWindow;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class GuiBackend implements Backend {
    private File pngFile;
    private PngBackend backend;

    public GuiBackend() throws IOException {
        // The temp file is removed when the JVM exits, and the same file is rewritten on each
        // storeGraph call.
        pngFile = File.createTempFile("ad1graphprinter_", ".dot");
        pngFile.deleteOnExit();
        backend = new PngBackend(pngFile);
    }

    @Override
    public void storeGraph(TraversableStore graph, boolean directed) throws IOException {
        backend.storeGraph(graph, directed);
        try {
            // invokeAndWait blocks until the window has been built on the Swing event thread; an
            // interruption or an exception thrown there is only printed, not passed on.
            SwingUtilities.invokeAndWait(new ImageViewerWindow(pngFile));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
