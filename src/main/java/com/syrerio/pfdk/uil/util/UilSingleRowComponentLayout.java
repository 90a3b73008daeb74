package com.syrerio.pfdk.uil.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out left to right in one row, each at its preferred size and centred
 * in the row's height.
 */
public class UilSingleRowComponentLayout implements LayoutManager {

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int height = parent.getHeight() - insets.top - insets.bottom;
		int x = insets.left;
		for (Component child : parent.getComponents()) {
			if (child.isVisible()) {
				Dimension size = child.getPreferredSize();
				child.setBounds(x, insets.top + (height - size.height) / 2, size.width, size.height);
				x += size.width;
			}
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	/**
	 * The sum of the children's preferred widths and the largest preferred height, with the
	 * insets.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension row = new Dimension(insets.left + insets.right, 0);
		for (Component child : parent.getComponents()) {
			if (child.isVisible()) {
				Dimension size = child.getPreferredSize();
				row.width += size.width;
				row.height = Math.max(row.height, size.height);
			}
		}
		row.height += insets.top + insets.bottom;
		return row;
	}
}
