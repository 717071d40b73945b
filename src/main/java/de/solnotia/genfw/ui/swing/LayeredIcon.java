/*
 * Paints two icons stacked at their own offsets, the lower first so the upper one covers any
 * overlap. Each reported dimension is the larger far edge of the two, offsets included: a 16-wide
 * lower icon at dx 0 and an 8-wide upper icon at dx 10 give width 18.
 */
package de.solnotia.genfw.ui.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class LayeredIcon implements Icon {
	public LayeredIcon(Icon lower, int dxLower, int dyLower, Icon upper, int dxUpper, int dyUpper) {
		this.lower = lower;
		this.upper = upper;
		this.dxLower = dxLower;
		this.dyLower = dyLower;
		this.dxUpper = dxUpper;
		this.dyUpper = dyUpper;
	}

	@Override
	public int getIconHeight() {
		return Math.max(dyLower + lower.getIconHeight(), dyUpper + upper.getIconHeight());
	}

	@Override
	public int getIconWidth() {
		return Math.max(dxLower + lower.getIconWidth(), dxUpper + upper.getIconWidth());
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		lower.paintIcon(c, g, x + dxLower, y + dyLower);
		upper.paintIcon(c, g, x + dxUpper, y + dyUpper);
	}

	protected Icon lower;
	protected Icon upper;
	protected int dxLower;
	protected int dyLower;
	protected int dxUpper;
	protected int dyUpper;
}
