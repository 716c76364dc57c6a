/*
 * Checks the radio group, button and HTML helpers of SwingUtil and that a screenshot of a shown
 * panel holds its pixels.
 */
package org.zalbelio.labs.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Needs a display: the README's test command runs under xvfb-run.
 */
public class SwingUtilTest extends TestCase {

	public void testRadioButtonGroup() {
		List<JRadioButton> radios = SwingUtil.createRadioButtonGroup("On", "Off");
		JRadioButton on = radios.get(0);
		JRadioButton off = radios.get(1);

		// Both radios report the same ButtonGroup, so they belong to one group.
		assertSame(((DefaultButtonModel) on.getModel()).getGroup(), ((DefaultButtonModel) off.getModel()).getGroup());
		assertTrue(on.isSelected());
		assertEquals("On", on.getActionCommand());
		assertEquals("Off", off.getActionCommand());
		off.setSelected(true);
		// Selecting Off clears On, so only one radio in the group can be selected.
		assertFalse(on.isSelected());
	}

	public void testButtonAndHtml() {
		JButton button = SwingUtil.createButton("Apply", "Apply the choice");
		assertEquals("Apply", button.getText());
		assertEquals("Apply the choice", button.getToolTipText());
		assertEquals("<html><font><u>Power</u><br></font>", SwingUtil.convertTextToHtml("Power"));
	}

	public void testCaptureScreenshotOfShownComponent() throws Exception {
		JFrame frame = new JFrame();
		JPanel panel = new JPanel();
		// Components are built and shown on the event dispatch thread.
		SwingUtilities.invokeAndWait(() -> {
			panel.setBackground(Color.RED);
			panel.setPreferredSize(new Dimension(80, 60));
			// No decorations, so the window adds no borders or title bar around the panel.
			frame.setUndecorated(true);
			frame.add(panel);
			frame.pack();
			frame.setLocation(200, 150);
			frame.setVisible(true);
		});
		// Gives the window time to appear and paint before the capture.
		Thread.sleep(1000);
		try {
			BufferedImage image = (BufferedImage) SwingUtil.captureScreenshot(panel);
			// The image is exactly the panel's 80 by 60 preferred size, so only the panel is
			// captured.
			assertEquals(80, image.getWidth());
			assertEquals(60, image.getHeight());
			for (int x = 0; x < 80; x++) {
				for (int y = 0; y < 60; y++) {
					assertEquals(Color.RED.getRGB(), image.getRGB(x, y));
				}
			}
		} finally {
			// Disposing in finally closes the window even when an assertion fails.
			frame.dispose();
		}
	}
}
