import java.awt.FlowLayout;
import java.awt.image.RenderedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.zalbelio.labs.gui.SwingUtil;

/**
 * Shows a small window built with SwingUtil and writes a screenshot of its content to the PNG file
 * named on the command line. Needs a display (xvfb-run).
 */
public class SwingUtilExample {

	public static void main(String[] args) throws Exception {
		JFrame frame = new JFrame("SwingUtil");
		// Components are built and shown on the event dispatch thread.
		SwingUtilities.invokeAndWait(() -> {
			frame.setLayout(new FlowLayout());
			frame.add(new JLabel(SwingUtil.convertTextToHtml("Power")));
			for (JRadioButton radio : SwingUtil.createRadioButtonGroup("On", "Off")) {
				frame.add(radio);
			}
			frame.add(SwingUtil.createButton("Apply", "Apply the choice"));
			frame.pack();
			frame.setLocation(200, 150);
			frame.setVisible(true);
		});
		// The pause gives the frame time to be painted on screen before it is captured.
		Thread.sleep(1000);

		// The cast holds because a JFrame's default content pane is a JPanel.
		RenderedImage image = (RenderedImage) SwingUtil.captureScreenshot((JComponent) frame.getContentPane());
		ImageIO.write(image, "png", new File(args[0]));
		System.out.println("Wrote " + args[0]);
		frame.dispose();
		// exit ends the JVM even while AWT threads are still running.
		System.exit(0);
	}
}
