package org.zalbelio.labs.gui;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class SwingUtil {

	public static String convertTextToHtml(String text) {
		// The text is inserted unescaped, so any markup characters in it are rendered as HTML by
		// the Swing label.
		return "<html><font><u>" + text + "</u><br></font>";
	}
	
	public static Image captureScreenshot(JComponent jComponent)  {
		Image image = null;
		Robot robot;
		try {
			robot = new Robot();
			image = robot.createScreenCapture(new Rectangle(jComponent.getLocationOnScreen(), jComponent.getSize()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return image;	
	}
	
	/**
	 * This method creates a two radio button group where the semantics of the
	 * labels are clear (e.g., On/Off).
	 * 
	 * @param firstChoice
	 * @param secondChoice
	 * @return List<JRadioButton>
	 */
	public static List<JRadioButton> createRadioButtonGroup(final String firstChoice, final String secondChoice) {
		ButtonGroup buttonGroup = new ButtonGroup();
		JRadioButton radio1 = new JRadioButton(firstChoice);
		// The first choice starts selected, so the pair always has exactly one selection from
		// creation.
		radio1.setSelected(true);
		// The action command equals the label, so the group's selection can be read back as the
		// chosen label text.
		radio1.setActionCommand(firstChoice);
		JRadioButton radio2 = new JRadioButton(secondChoice);
		radio2.setSelected(false);
		radio2.setActionCommand(secondChoice);
		buttonGroup.add(radio1);
		buttonGroup.add(radio2);
		
		List<JRadioButton> buttons = new ArrayList<JRadioButton>();
		buttons.add(radio1);
		buttons.add(radio2);
		return buttons;
	}
	
	/**
	 * Create a layout button.
	 * @param buttonLabel
	 * @param toolTipText
	 * @return JButton
	 */
	public static JButton createButton(final String buttonLabel, final String toolTipText) {
		// The label and tooltip are passed through unchanged; null leaves the button with no text
		// or no tooltip.
		JButton button = new JButton();
		button.setText(buttonLabel);
		button.setToolTipText(toolTipText);
		return button;
	}
	

}
