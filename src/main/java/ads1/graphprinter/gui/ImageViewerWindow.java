package ads1.graphprinter.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Meant to run on the event dispatch thread, as GuiBackend does with invokeAndWait. It also
 * handles Ctrl plus mouse wheel zooming.
 */
public class ImageViewerWindow implements Runnable, MouseWheelListener {
	/**
	 * image file to be shown
	 */
	private static File imagefile = null;

	/**
	 * main frame/window
	 */
	private JFrame frame = null;

	/**
	 * content pane
	 */
	private Container pane = null;

	/**
	 * menu- and statusbar
	 */
	private Component menubar = null, statusbar = null;

	/**
	 * panel which contains the image
	 */
	private ImagePanel imagepanel = null;

	/**
	 * scroll pane for imagepanel
	 */
	private JScrollPane scrollPane = null;

	/**
	 * constructor
	 */
	public ImageViewerWindow(File imagefile) {
		this.imagefile = imagefile;
	}

	/**
	 * run() is invoked on the Swing event dispatch thread
	 */
	public void run() {
		// create a new Frame/Window(!) titled "Graphprinter"
		frame = new JFrame("Graphprinter");

		// set the close operation
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// extract the content pane
		pane = frame.getContentPane();

		// placeholder label for the menu bar
		menubar = new JLabel("menu");

		// placeholder label for the status bar
		statusbar = new JLabel("status");

		// create an image panel from the imagefile name
		try {
			// If the image cannot be loaded, the stack trace is printed and the frame is never
			// shown.
			imagepanel = new ImagePanel(imagefile);
		} catch(Exception e) {
			e.printStackTrace();
			return;
		}
		imagepanel.addMouseWheelListener(this);

		// create a ScrollPane and put the ImagePanel into it
		scrollPane = new JScrollPane(imagepanel);
		scrollPane.setBackground(Color.WHITE);
		// Plain wheel movement scrolls the view. mouseWheelMoved zooms when Ctrl is held and hands
		// other wheel events on to the scroll pane.
		scrollPane.setWheelScrollingEnabled(true);

		// layout
		pane.setLayout(new BorderLayout());

		// insert menubar, scrollpane and statusbar to the content pane
		pane.add(scrollPane, BorderLayout.CENTER);
		pane.add(menubar, BorderLayout.PAGE_START);
		pane.add(statusbar, BorderLayout.PAGE_END);

		// Packing before setVisible sizes the frame from the panel's preferred size, which is the
		// image size.
		frame.pack();

		// show the window
		frame.setVisible(true);
		frame.setSize(frame.getGraphicsConfiguration().getBounds().getSize());
		frame.setMinimumSize(new Dimension(200, 200));
	}



	/**
	 * inner class which is responsible for drawing the image
	 */
	public static class ImagePanel extends JPanel {

		/**
		 * scale factor for the image
		 */
		private double scale_factor = 1d;

		/**
		 * the image
		 */
		private BufferedImage image;

		/**
		 * scaled version of the image
		 */
		private BufferedImage scaled_image;

		/**
		 * The preferred size is the scaled image's dimensions, so the scroll pane extents follow
		 * the zoom. It requires scaled_image to be set.
		 */
		public Dimension getPreferredSize() {
			Dimension d = new Dimension();
			d.height = scaled_image.getHeight();
			d.width = scaled_image.getWidth();
			return d;
		}

		/**
		 * constructor
		 */
		public ImagePanel(File imagefile) throws Exception {
			try {
				image = ImageIO.read(imagefile);
			} catch (IOException e) {
				System.err.println("handle exception...");
				e.printStackTrace();
				throw e;
			}

			// ImageIO.read returns null when no reader can decode the file, which is reported here
			// as an exception.
			if (image == null)
				throw new Exception("Image could not be decoded: " + imagefile.getAbsolutePath());

			// store scaled image
			scaled_image = image;
		}


		/**
		 * return scale factor
		 */
		public double getScale() {
			return scale_factor;
		}

		/**
		 * drawing method of ImagePanel (paint does also draw the border and the surrounding area)
		 */
		public void paintComponent(Graphics g) {
			// clear the background, then draw the image
			super.paintComponent(g);
			g.drawImage(scaled_image, 0, 0, null);
		}

		/**
		 * allows to scale the image
		 */
		public void scale(double s) {
			// A factor of 1 reuses the original image without a copy. Other factors render into a
			// new RGB image with truncated size; for example, 0.25 on 800x600 gives 200x150.
			scale_factor = s;
			if(s == 1) {
				scaled_image = image;
			} else {

				scaled_image = new BufferedImage((int) (image.getWidth() * s),
						(int) (image.getHeight() * s),
						BufferedImage.TYPE_INT_RGB);
				Graphics2D g = scaled_image.createGraphics();
				AffineTransform at = AffineTransform.getScaleInstance(s, s);
				g.drawRenderedImage(image, at);
			}
		}
	}

	/**
	 * With Ctrl held, wheel up doubles the scale up to 1.0 and wheel down halves it down to 0.1,
	 * e.g. 1, 0.5, 0.25, 0.125, 0.1.
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (e.isControlDown()) {
			if (e.getWheelRotation() < 0) {
			/* Zoom in */
				imagepanel.scale(Math.min(1.0, imagepanel.getScale()*2));
			}
			else {
			/* Zoom out */
				imagepanel.scale(Math.max(0.1, imagepanel.getScale()/2));
			}
			// revalidate makes the scroll pane pick up the new preferred size.
			imagepanel.revalidate();
			imagepanel.repaint();
		} else {
			// a plain wheel scrolls the view
			scrollPane.dispatchEvent(SwingUtilities.convertMouseEvent(imagepanel, e, scrollPane));
		}

	}
}
