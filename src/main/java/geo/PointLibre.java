/*
 * Holds a point in frame coordinates that the mouse can drag: zone tests a pixel against it, bouge
 * moves it through Repere's pixel-to-frame conversion only while deplace is set, and trace draws
 * it at its pixel position.
 */
package geo;

import java.awt.Graphics;

public class PointLibre {  // point d\u00e9pla\u00e7able \u00e0 la souris
	public double x, y;      // coordonn\u00e9es dans le rep\u00e8re
	public boolean deplace;  // vrai pendant le d\u00e9placement

//------------------------------------------------------------------------------
	public PointLibre (double x, double y) {
		MAJ (x, y);
	}

//------------------------------------------------------------------------------
	public void MAJ (double x, double y) {
		this.x=x;
		this.y=y;
	}

//------------------------------------------------------------------------------
	public boolean zone (int X, int Y, Repere R) {  // pixel (X, Y) proche du point
		// A square test of 4 pixels on each axis: for a point at column 150, columns 146 to 154
		// count.
		return Math.abs (X-R.X (x))<=4 && Math.abs (Y-R.Y (y))<=4;
	}

//------------------------------------------------------------------------------
	public void bouge (int X, int Y, Repere R) {
		if (deplace) MAJ (R.x (X), R.y (Y));
	}

//------------------------------------------------------------------------------
	public void trace (String nom, Repere R, Graphics g) {
		int X=R.X (x), Y=R.Y (y);
		g.drawRect (X-2, Y-2, 4, 4);
		g.drawString (nom, X+5, Y-5);
	}

}
