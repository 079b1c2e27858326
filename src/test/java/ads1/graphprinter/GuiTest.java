/*
 * Shows the "gui" output in a real window and drives it with mouse wheel events and a Robot that
 * reads screen pixels. show builds a graph wider and taller than the screen, prints it, and
 * returns the scroll pane at the center of the visible "Graphprinter" frame. The tests check that
 * the window fits the screen while the panel keeps its full size, and that Ctrl+wheel changes the
 * scale while a plain wheel scrolls. Disposing all frames after each test keeps show from finding
 * an older window.
 */
package ads1.graphprinter;

import ads1.graphprinter.gui.ImageViewerWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/** Needs a display, e.g. from xvfb-run. */
public class GuiTest {

    private final Robot robot;

    public GuiTest() throws Exception {
        // Robot cannot be created in a headless environment, so every test fails there at
        // construction.
        robot = new Robot();
    }

    @After
    public void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    /** Shows a graph larger than the screen in both directions: 18 leaves beside a chain of 18. */
    private JScrollPane show() {
        TestNode[] children = new TestNode[19];
        // The chain of 18 (ids 100 to 117) makes the graph tall, and the 18 leaves (ids 1 to 18)
        // make it wide.
        children[0] = TestNode.chain(100, 18);
        for (int i = 1; i < children.length; i++) {
            children[i] = new TestNode(i);
        }
        GraphPrinter printer = GraphPrinter.ParseArgs(new ArrayList<>(List.of("-gt", "gui")));
        printer.put("gui", new Traversable[] {new TestNode(0, children)}, true);
        printer.print();
        // Waits until the event queue has handled the new window before the frames are searched.
        robot.waitForIdle();

        JFrame frame = (JFrame) Arrays.stream(Frame.getFrames())
                .filter(f -> f.isVisible() && f.getTitle().equals("Graphprinter")).findFirst().get();
        return (JScrollPane) ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    private void wheel(Component panel, int modifiers, int rotation) throws Exception {
        // Sent on the event thread and waited for. The event is at (10,10), scrolls units of 3,
        // and rotation's sign picks the direction.
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL,
                System.currentTimeMillis(), modifiers, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation)));
        robot.waitForIdle();
    }

    @Test
    public void guiShowsTheGraphInAWindowThatFitsTheScreen() {
        Component panel = show().getViewport().getView();
        Frame frame = (Frame) SwingUtilities.getWindowAncestor(panel);
        Rectangle screen = frame.getGraphicsConfiguration().getBounds();

        assertTrue(frame.getWidth() <= screen.width && frame.getHeight() <= screen.height);
        // A frame within the screen and a panel larger than it means the scroll bars must be used
        // to see everything.
        assertTrue(panel.getWidth() > screen.width && panel.getHeight() > screen.height);
        assertEquals(panel.getPreferredSize(), panel.getBounds().getSize());
    }

    @Test
    public void ctrlWheelZoomsAndPlainWheelScrolls() throws Exception {
        JScrollPane scrollPane = show();
        ImageViewerWindow.ImagePanel panel = (ImageViewerWindow.ImagePanel) scrollPane.getViewport().getView();
        Dimension full = panel.getPreferredSize();

        wheel(panel, 0, 1);
        assertEquals(1.0, panel.getScale(), 0);
        // A plain wheel keeps scale 1.0 and moves the view down.
        assertTrue(scrollPane.getViewport().getViewPosition().y > 0);

        for (int i = 0; i < 3; i++) {
            wheel(panel, InputEvent.CTRL_DOWN_MASK, 1);
        }
        // A positive rotation with Ctrl halves the scale each step: 1 → 0.5 → 0.25 → 0.125.
        assertEquals(0.125, panel.getScale(), 0);
        assertEquals(new Dimension(full.width / 8, full.height / 8), panel.getPreferredSize());
        // where the picture at a quarter of its size was, the screen now shows the panel's background
        robot.delay(300);
        Point corner = scrollPane.getViewport().getLocationOnScreen();
        assertEquals(panel.getBackground(), robot.getPixelColor(corner.x + full.width * 3 / 16, corner.y + full.height * 3 / 16));

        wheel(panel, InputEvent.CTRL_DOWN_MASK, 1);
        // A fourth step stops at 0.1 instead of 0.0625.
        assertEquals(0.1, panel.getScale(), 0);
        for (int i = 0; i < 4; i++) {
            wheel(panel, InputEvent.CTRL_DOWN_MASK, -1);
        }
        // Four steps back up return to exactly 1.0 and the original preferred size.
        assertEquals(1.0, panel.getScale(), 0);
        assertEquals(full, panel.getPreferredSize());
    }
}
