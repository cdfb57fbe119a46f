/*
 * Runs param.main, finds the shown frame titled "param", then drives its text fields, buttons and
 * mouse events and checks the pixels of param.img and the state of param.R. Every action and every
 * read goes through the AWT event thread. peint puts a marker colour at pixel (0, 0) and waits
 * until a repaint overwrites it, so assertions read the image only after the redraw. lance resets
 * the static param.img and param.R and waits for a new R, so each test starts from a fresh launch.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Le programme tel que main le lance, sous Xvfb ; on lit l'image que paint affiche.
public class paramTest {
	/**
	 * Colours are compared after the alpha byte is masked off; MARQUE only works as a marker if
	 * the drawing overwrites (0, 0) with another colour.
	 */
	static final int MARQUE=0x123456, BLEU=0x0000ff, ROUGE=0xff0000, NOIR=0;
	JFrame f;
	param p;

//------------------------------------------------------------------------------
	@Before
	public void lance () throws Exception {
		// Both fields are static, so without this reset the wait below could pass on the previous
		// test's values.
		param.img=null;  // pas de reste d'un test pr\u00e9c\u00e9dent
		param.R=null;
		param.main (new String [0]);
		// Disposed frames from earlier tests are no longer showing, so only the new frame matches.
		for (Frame fr : Frame.getFrames ())
			if (fr.isShowing () && fr.getTitle ().equals ("param")) f=(JFrame) fr;
		p=(param) f.getContentPane ().getComponent (0);
		// Tests call param.R.X and param.R.Y right away, so setUp must not return before R exists.
		attend (() -> param.R!=null);
	}

//------------------------------------------------------------------------------
	@After
	public void ferme () {
		f.dispose ();
	}

//------------------------------------------------------------------------------
	void attend (BooleanSupplier c) throws Exception {  // c vraie, lue sur le fil AWT, en 10 s
		// A one-element array lets the lambda hand its result back; reading c on the AWT thread
		// keeps it in step with event handling.
		boolean [] v={false};
		for (int i=0; i<500 && !v [0]; i++) {
			EventQueue.invokeAndWait (() -> v [0]=c.getAsBoolean ());
			if (!v [0]) Thread.sleep (20);
		}
		assertTrue ("attente d\u00e9pass\u00e9e", v [0]);
	}

//------------------------------------------------------------------------------
	int pixel (int X, int Y) {
		// Masking drops the alpha byte so pixels equal the 24-bit constants.
		return ((BufferedImage) param.img).getRGB (X, Y) & 0xffffff;
	}

//------------------------------------------------------------------------------
	void peint (Runnable r) throws Exception {  // r, puis attend que paint ait effac\u00e9 la marque
		// Setting the marker and running r in one AWT task means nothing else on that thread runs
		// between the two steps.
		EventQueue.invokeAndWait (() -> {
			((BufferedImage) param.img).setRGB (0, 0, MARQUE);
			r.run ();
		});
		// If the redraw never changes pixel (0, 0), attend fails once its time runs out.
		attend (() -> pixel (0, 0)!=MARQUE);
	}

//------------------------------------------------------------------------------
	void presse (Button b) throws Exception {
		// Dispatching the ActionEvent directly runs the button's listeners as a click would.
		peint (() -> b.dispatchEvent (new ActionEvent (b, ActionEvent.ACTION_PERFORMED, "")));
	}

//------------------------------------------------------------------------------
	void champs (String... s) throws Exception {  // x(t), y(t), tmin, tmax, dt ; null : inchang\u00e9
		// The array order matches the arguments; passing fewer strings leaves the remaining fields
		// as they are.
		java.awt.TextField [] t={p.tf [0], p.tf [1], p.ttmin, p.ttmax, p.tdt};
		for (int i=0; i<s.length; i++) if (s [i]!=null) t [i].setText (s [i]);
	}

//------------------------------------------------------------------------------
	void souris (int id, int X, int Y) throws Exception {
		Runnable r=() -> p.dessin.dispatchEvent (new MouseEvent (p.dessin, id, 0,
			InputEvent.BUTTON1_DOWN_MASK, X, Y, 1, false, MouseEvent.BUTTON1));
		// Only moves and drags are expected to repaint; press and release just run on the AWT
		// thread.
		if (id==MouseEvent.MOUSE_MOVED || id==MouseEvent.MOUSE_DRAGGED) peint (r);
		else EventQueue.invokeAndWait (r);
	}

//------------------------------------------------------------------------------
	void glisse (int X, int Y, int X1, int Y1) throws Exception {  // par pas, comme la main
		souris (MouseEvent.MOUSE_PRESSED, X, Y);
		// From X=100 to X1=200 the drags land at 120, 140, 160, 180 and 200, using integer
		// division.
		for (int i=1; i<=5; i++) souris (MouseEvent.MOUSE_DRAGGED, X+(X1-X)*i/5, Y+(Y1-Y)*i/5);
		souris (MouseEvent.MOUSE_RELEASED, X1, Y1);
	}

//------------------------------------------------------------------------------
	boolean texte (String s, int c, int Y) {  // s \u00e9crit en bas \u00e0 gauche, \u00e0 la ligne Y
		// Draws the expected text into a fresh image with the same font, then scans 150 columns
		// from 12 rows above the baseline to 4 below; the check fails wherever exactly one of the
		// two images has colour c.
		BufferedImage ref=(BufferedImage) p.dessin.createImage (150, Y+5);
		Graphics g=ref.getGraphics ();
		g.setFont (new Font ("Arial", Font.PLAIN, 10));
		g.setColor (new java.awt.Color (c));
		g.drawString (s, 2, Y);
		for (int X=0; X<150; X++)
			for (int Yi=Y-12; Yi<Y+5; Yi++)
				if (((ref.getRGB (X, Yi) & 0xffffff)==c)!=(pixel (X, Yi)==c)) return false;
		return true;
	}

//------------------------------------------------------------------------------
	boolean bleu () {  // un point de courbe quelque part
		// Scans the whole drawing area, so it finds any curve pixel at all.
		for (int X=0; X<param.R.XMAX; X++)
			for (int Y=0; Y<param.R.YMAX; Y++) if (pixel (X, Y)==BLEU) return true;
		return false;
	}

//------------------------------------------------------------------------------
	@Test
	public void demarre () throws Exception {  // job 1
		assertEquals (700, f.getWidth ());
		assertEquals (500, f.getHeight ());
		// The starting curve is expected to pass through x = sin 2 + 2(sin 1 + cos 1) ≈ 0.909 +
		// 2.764 ≈ 3.673 and y = cos 2 ≈ -0.416 at t=1.
		double t=1, x=Math.sin (2*t)+2*(Math.sin (t)+Math.cos (t)), y=Math.cos (2*t);
		// Waits instead of asserting, because the first paint may not have happened yet.
		attend (() -> pixel (param.R.X (x), param.R.Y (y))==BLEU);
		assertEquals (ROUGE, pixel (param.R.X0, 2));       // axes
		assertEquals (ROUGE, pixel (2, param.R.Y0));
		// Matches the corner of a square drawn as drawRect(X-2, Y-2, …), as in PointLibre.trace,
		// at frame point (1, 1).
		assertEquals (ROUGE, pixel (param.R.X (1)-2, param.R.Y (1)-2));  // marque de I
	}

//------------------------------------------------------------------------------
	@Test
	public void okEtPlusRedessinent () throws Exception {  // jobs 2, 5 : sans souris
		champs ("2 cos t", "sin t");
		presse (p.ok);
		assertEquals (BLEU, pixel (param.R.X (2*Math.cos (1)), param.R.Y (Math.sin (1))));
		// The curve is (t, 1) for t = 0, 1, 2, 3; after one press of plus, tmax reads 4.0, but (4,
		// 1) is expected only after the second press.
		champs ("t", "1", "0", "3", "1");
		presse (p.plus);
		assertEquals ("4.0", p.ttmax.getText ());
		assertEquals (BLEU, pixel (param.R.X (3), param.R.Y (1)));
		assertNotEquals (BLEU, pixel (param.R.X (4), param.R.Y (1)));
		presse (p.plus);
		assertEquals (BLEU, pixel (param.R.X (4), param.R.Y (1)));
	}

//------------------------------------------------------------------------------
	@Test
	public void erreurDeSyntaxe () throws Exception {  // job 3
		String [][] cas={{"foo", "t"}, {"t", "foo"}, {"2+", "t"}};
		for (String [] c : cas) {
			champs (c);
			presse (p.ok);
			assertTrue (c [0]+" ; "+c [1], p.erreur);
			assertTrue (texte ("Erreur de syntaxe", ROUGE, param.R.YMAX-10));
			assertFalse (bleu ());
		}
		champs ("t", "t");  // l'erreur s'efface
		presse (p.ok);
		assertFalse (p.erreur);
	}

//------------------------------------------------------------------------------
	@Test
	public void reglesDesExpressions () throws Exception {  // job 2, en t=1
		// Expected x values at t=1: for example "(t+1)(t)" gives 2·1 = 2 and "max (t, 3)-min (1,
		// t)" gives 3 - 1 = 2.
		double [] v={14, 20, -4, 2, 2, 4, 2, 2, 1, 2, 2*Math.PI, Math.E};
		String [] s={"2+3*4", "(2+3)*4", "1-2-3", "-t+3", "2t", "2 (t+1)", "(t+1)(t)", "sqrt (4t)",
			"ln e", "max (t, 3)-min (1, t)", "2pi", "e"};
		// y(t) = 0, tmin 1, tmax 2 and dt 1, so Xc[0] is the column for t=1.
		champs (null, "0", "1", "2", "1");
		for (int i=0; i<s.length; i++) {
			champs (s [i]);
			presse (p.ok);
			assertFalse (s [i], p.erreur);
			assertEquals (s [i], param.R.X (v [i]), p.Xc [0]);
		}
		// At t=1 these are undefined (the square root of -1, division by zero) or empty; each must
		// set Xc[0] to -1 without raising the error flag.
		for (String d : new String [] {"sqrt (t-2)", "1/(t-1)", ""}) {  // point saut\u00e9
			champs (d);
			presse (p.ok);
			assertFalse (d, p.erreur);
			assertEquals (d, -1, p.Xc [0]);
		}
		// The tangent of the double nearest pi/2 is about 1.6e16, so the column lands far beyond
		// the right edge instead of wrapping.
		champs ("tan (pi/2)");  // hors du dessin, sans repli
		presse (p.ok);
		assertTrue (p.Xc [0]>param.R.XMAX);
	}

//------------------------------------------------------------------------------
	@Test
	public void intervalle () throws Exception {  // job 4
		champs ("t", "1", "1", "4", "1");
		// tmin 1, tmax 4 and dt 1 are expected to give 3 points, with (4, 1) not drawn.
		presse (p.ok1);
		assertEquals (3, p.dimXYc);
		assertEquals (BLEU, pixel (param.R.X (3), param.R.Y (1)));
		assertNotEquals (BLEU, pixel (param.R.X (4), param.R.Y (1)));
		// The invalid tmin "x" and the zero dt are expected to be replaced by 1.0, so tmax 7 gives
		// 6 points.
		champs (null, null, "x", "7", "0");
		presse (p.ok1);
		assertEquals ("1.0", p.ttmin.getText ());
		assertEquals ("1.0", p.tdt.getText ());
		assertEquals (6, p.dimXYc);
	}

//------------------------------------------------------------------------------
	@Test
	public void echelleEtOrigine () throws Exception {  // job 6
		p.tux.setText ("25");
		p.tuy.setText ("-1");
		p.tXO.setText ("200");
		p.tYO.setText ("150");
		// The negative y unit is expected to leave unitey at 50 and rewrite its field as 50.0.
		presse (p.ok1);
		assertEquals (200, param.R.X0);
		assertEquals (150, param.R.Y0);
		assertEquals (25, param.R.unitex, 0);
		assertEquals (50, param.R.unitey, 0);
		assertEquals ("50.0", p.tuy.getText ());
		assertEquals (ROUGE, pixel (200, 2));
	}

//------------------------------------------------------------------------------
	@Test
	public void glisseO () throws Exception {  // job 7
		int X=param.R.X0, Y=param.R.Y0;
		// Dragging from the origin pixel shifts the origin by the drag offset and copies it into
		// the fields; pressing ok1 afterwards must keep it.
		glisse (X, Y, X+100, Y+50);
		assertEquals (X+100, param.R.X0);
		assertEquals (Y+50, param.R.Y0);
		assertEquals (""+(X+100), p.tXO.getText ());
		assertEquals (""+(Y+50), p.tYO.getText ());
		presse (p.ok1);
		assertEquals (X+100, param.R.X0);
		assertEquals (Y+50, param.R.Y0);
	}

//------------------------------------------------------------------------------
	@Test
	public void glisseI () throws Exception {  // job 8
		int X=param.R.X0, Y=param.R.Y0;
		// Dragging the pixel of point (1, 1) to 80 columns right of and 30 rows above the origin
		// makes those offsets the new units, while the origin stays put.
		glisse (param.R.X (1), param.R.Y (1), X+80, Y-30);
		assertEquals (80, param.R.unitex, 0);
		assertEquals (30, param.R.unitey, 0);
		assertEquals ("80.0", p.tux.getText ());
		assertEquals ("30.0", p.tuy.getText ());
		assertEquals (X, param.R.X0);
	}

//------------------------------------------------------------------------------
	@Test
	public void souris () throws Exception {  // job 9
		p.tux.setText ("30");
		presse (p.ok1);
		int X=param.R.X0, Y=param.R.Y0;
		souris (MouseEvent.MOUSE_MOVED, X-10, Y-10);
		// The coordinates under the cursor are expected in black, 20 pixels above the bottom edge.
		assertTrue (texte ("(-0.34, 0.2)", NOIR, param.R.YMAX-20));
		assertEquals (Cursor.DEFAULT_CURSOR, p.dessin.getCursor ().getType ());
		// 2 and 1 pixels from the origin is inside a 4-pixel box like PointLibre.zone, so the hand
		// cursor shows.
		souris (MouseEvent.MOUSE_MOVED, X+2, Y-1);
		assertEquals (Cursor.HAND_CURSOR, p.dessin.getCursor ().getType ());
		// 3 pixels below (1, 1) is still within that 4-pixel box.
		souris (MouseEvent.MOUSE_MOVED, param.R.X (1), param.R.Y (1)+3);
		assertEquals (Cursor.HAND_CURSOR, p.dessin.getCursor ().getType ());
	}

}
