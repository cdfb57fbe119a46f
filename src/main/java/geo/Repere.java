package geo;

import java.awt.Graphics;

/**
 * Pixel columns grow to the right and rows grow downward. Y flips the sign so that y points up.
 */
public class Repere {  // rep\u00e8re : origine (X0, Y0), dimensions, unit\u00e9s en pixels
	public int X0, Y0, XMAX, YMAX;
	public double unitex, unitey;

//------------------------------------------------------------------------------
	public Repere (int X0, int Y0, int XMAX, int YMAX, double ux, double uy) {
		MAJ (X0, Y0, XMAX, YMAX, ux, uy);
	}

//------------------------------------------------------------------------------
	public void MAJ (int X0, int Y0, int XMAX, int YMAX, double ux, double uy) {
		this.X0=X0;
		this.Y0=Y0;
		this.XMAX=XMAX;
		this.YMAX=YMAX;
		unitex=ux;
		unitey=uy;
	}

//------------------------------------------------------------------------------
	public int X (double x) {  // colonne du pixel de x ; calcul en double : pas de repli
		return (int) Math.rint (X0+x*unitex);
	}

//------------------------------------------------------------------------------
	public int Y (double y) {  // ligne du pixel de y, y vers le haut
		return (int) Math.rint (Y0-y*unitey);
	}

//------------------------------------------------------------------------------
	public double x (int X) {
		return (X-X0)/unitex;
	}

//------------------------------------------------------------------------------
	public double y (int Y) {
		return (Y0-Y)/unitey;
	}

//------------------------------------------------------------------------------
	public void trace (Graphics g) {  // les 2 axes
		g.drawLine (0, Y0, XMAX, Y0);
		g.drawLine (X0, 0, X0, YMAX);
	}

}
