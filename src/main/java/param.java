import geo.PointLibre;
import geo.Repere;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.JFrame;

public class param extends Panel implements ActionListener {
	static final long serialVersionUID = 220924L;

	static Image     img; // image m\u00e9moire                                  
	static Graphics  g;   // objet graphique associ\u00e9 \u00e0 l'image 

	static Repere R; // rep\u00e8re                                         

	static PointLibre O, I; // point \u00e0 d\u00e9placer                                 

	TextField tux, tuy, tXO, tYO;         // tfi d'\u00e9chelle, tfi de l'origine 
	TextField ttmin, ttmax, tdt;          // tfi de tmin, tmax, dt            
	TextField [] tf=new TextField [2];      // tfi d'expression math\u00e9matique         
	Button ok, ok1, plus;
	static StringTokenizer st;
	double [][] liste;                    // liste d'analyse                  
	double [] pile;                       // pile de calcul                   
	int [] nliste;
	int [] Xc, Yc;   // images de tableaux compacts de R(f(t)) 
	int max;         // dimension de liste[.]                                 

	int [] [] XYf;             // XiYf : points de la courbe f(t)           

	boolean erreur;            // erreur de syntaxe                         
	boolean der;               // dernier symbole                           
	boolean dernbr, resval;
	int X, Y, Xp, Yp, Xret, Yret;  // coordonn\u00e9es souris                           
	int XO, YO;                // coordonn\u00e9es de l'origine              
	int dimXYc, npile;         // dimension de Xc[.], Yc[.], points de Cf   
	Random rnd;                // tirage al\u00e9atoire pour rnd / alea
	double ux, uy;             // unit\u00e9s                                
	double tmin, tmax, dt;     // variations de t                           
	String sxt, syt, chiffres="0123456789.", lettres="ABCDEFGHIJKLMNOPQRSTUVWXYZ";  
	Font f=new Font ("SansSerif",Font.PLAIN, 10); // police et taille 
	Color gristresclair=new Color (224, 224, 224);
	int gw, gh;                // dimensions de la fen\u00eatre de dessin   
	Feuille dessin;                                

//------------------------------------------------------------------------------
	private void analyse (byte a) {
		String s=tf[a].getText().toUpperCase().trim();
		int n=s.length();
		String su="", stemp="";
		boolean pp=false;
		char c, cp;
		cp=' ';
		
		for (int i=0; i<n; i++) {
			c=s.charAt(i);
			if (c==' ') pp=true;
			else {
				boolean dd=chiffres.indexOf (cp)>=0;
				boolean ll=lettres.indexOf (cp)>=0;
				boolean d=chiffres.indexOf (c)>=0;
				boolean l=lettres.indexOf (c)>=0;
				boolean p=c=='(';
				boolean pf=cp==')';
				if (ll) su+=cp;
				boolean horsfonc=nop1 (su)==0;
				// True when the previous character is a letter and the letters gathered so far are
				// not a known function name (nop1 gives 0), for example a lone "T".
				boolean Cfonc=ll && horsfonc;  // lettre pr\u00e9c\u00e9dente hors nom de fonction
				// Implicit multiplication: "2t" becomes "2*t", ")(" becomes ")*(", and "2 3"
				// (digits split by a space) becomes "2*3". A known function name such as SIN
				// followed by "(" is left as it is.
				if (pp && dd && d ||
					pp && Cfonc && l   ||
					dd && (l || p)     ||
					Cfonc && (d || p)  ||
					pf && (d || l || p)
				) stemp+='*';         // multiplication implicite
				else if (!horsfonc && d) stemp+=' ';
				cp=c;
				pp=false;
				// su only collects a run of letters. It is cleared as soon as the run ends or a
				// complete function name has been found.
				if (!l || !Cfonc) su="";
			}
			stemp+=c;
		}
		// Delimiters are returned as tokens, because operators and parentheses each carry meaning.
		// The space delimiter lets the space-separated digits above split into their own token.
		st=new StringTokenizer (stemp, " ()*+-/^,", true);
		nliste [a]=0;
		parse (a);
	}

//------------------------------------------------------------------------------
	private void parse (byte a) {
		der=true;
		int op=0;                               // rang du symbole lu
		while (st.hasMoreTokens() && parseOne (a, op++)!=-1);
	}

//------------------------------------------------------------------------------
	private String suivant () {
		String s="";
		while (st.hasMoreTokens() && s.length()==0) 
			s=st.nextToken().trim();
		return s;
	}

//------------------------------------------------------------------------------
	private int parseOne (byte a, int op) {
		int nop=-1;
		String s=suivant ();
		// Commas only separate the arguments of max and min and are skipped. Operand order is kept
		// by the postfix evaluation.
		if (s.equals (",")) s=suivant ();
		// An empty token means the input is used up. -1 stops the loop in parse and is passed back
		// up through the nested calls.
		if (s.length()==0) return nop;   // c'\u00e9tait le dernier de la liste
		try {
			// Numeric literals are stored as the pair 0, value. Every other entry is a bare symbol
			// code, so image reads a 0 as "the next slot is a value".
			addListe (a, Double.valueOf (s), true);
			nop=0;
			der=false;    // dernier fut valeur               
		}
		catch (NumberFormatException e) {
			s=s.toUpperCase ();
			if (s.equals ("T")) {
				addListe (a, 1, false);   // 1 code de "t"            
				nop=0;
				der=false;    // vrai si dernier symbole fut une valeur 
			}
			else if (s.equals ("PI")) {
				addListe (a, -1, false); // -1 code de "pi"          
				nop=0;
				der=false;
			}
			else if (s.equals ("E")) {
				addListe (a, -2, false); // -2 code de "e"           
				nop=0;
				der=false;
			}
			else if (s.equals ("(")) {
				// A nested parse covers the whole parenthesised group. Its ")" returns without
				// adding anything, and the following token ends that inner loop.
				parse (a);
				nop=0;
			}
			else if (s.equals (")"))
				der=false;
			else {
				int p=nop (s);
				if (p==-22 && op==0) addListe (a, 0, true);   // n\u00e9gation
				// A leading minus has nothing on its left, so a 0 operand is pushed first and "-x"
				// is evaluated as "0 - x".
				int Mp=Math.abs (p);
				// ou is the operator last appended to this list. It only counts when it is binary
				// and the last symbol read was an operator.
				int ou=op>0 ? (int) liste [a] [nliste [a]-1] : 0;
				int oul=Math.abs (ou);
				if (oul<20 || !der) oul=0;
				int sul=0, Msul=0;
				// Operator codes of magnitude 20 and up are binary, and a smaller magnitude binds
				// tighter (^ 20, * and / 21, + and - 22). A tighter operator arriving after a
				// looser one takes the looser one, and possibly the one before it, off the list so
				// they can be re-appended after the right operand.
				if (Mp>=20 && Mp<oul) {
					nliste [a]--;
					if (nliste [a]>=1) sul=(int) liste [a] [nliste [a]-1];
					Msul=Math.abs (sul);
					if (Msul<20) Msul=0;
					if (Mp<Msul && Msul<oul) nliste [a]--;  // dernier sul passe en pile
				}
				boolean dr=der;
				// The right operand, or the argument of a function, is parsed before the operator
				// code is appended, which makes the list postfix: "2+3" becomes 0 2 0 3 22.
				nop=parseOne (a, 0);
				addListe (a, p, false);
				// der is restored after the recursive call, so the operand's parsing does not
				// change whether this operator counts as following a value.
				der=dr;
				if (Mp>=20) {       // op\u00e9rateur binaire
					if (Mp<Msul && Msul<oul) addListe (a, sul, false); // r\u00e9cup dernier sul
					if (Mp<oul) addListe (a, ou, false);  // r\u00e9cup dernier op\u00e9rateur
				}
				der=true;
			}
		}
		return nop;
	}

//------------------------------------------------------------------------------
	private int nop (String s) {
		int op=nop1 (s);
		if (op==0) erreur=true;
		return op;
	}

//------------------------------------------------------------------------------
	private int nop1 (String s) {
		int op=0;
		if (s.equals ("ABS")) op=2;         // code de abs
		else if (s.equals ("SQRT")) op=3;   // code de sqrt
		else if (s.equals ("RAC")) op=3;    // code de rac
		else if (s.equals ("LN")) op=4;     // code de log neperien
		else if (s.equals ("EXP")) op=5;    // code de exp
		else if (s.equals ("SIN")) op=6;    // code de sin
		else if (s.equals ("COS")) op=7;    // code de cos
		else if (s.equals ("TAN")) op=8;    // code de tan
		else if (s.equals ("ASIN")) op=9;   // code de asin
		else if (s.equals ("ACOS")) op=10;  // code de acos
		else if (s.equals ("ATAN")) op=11;   // code de atan
		else if (s.equals ("INT")) op=12;  // code de int
		else if (s.equals ("ENT")) op=12;  // code de ent
		else if (s.equals ("RND")) op=13;  // code de rnd
		else if (s.equals ("ALEA")) op=13; // code de alea
		else if (s.equals ("MAX")) op=14;  // code de max
		else if (s.equals ("MIN")) op=15;   // code de min
		else if (s.equals ("^")) op=20;
		else if (s.equals ("*")) op=21;
		else if (s.equals ("/")) op=-21;
		else if (s.equals ("+")) op=22;
		else if (s.equals ("-")) op=-22;
		return op;
	}

//------------------------------------------------------------------------------
	private void addListe (byte a, double valeur, boolean zero) {
		// Growth keeps one free slot, because a value takes two slots. The first call allocates 20
		// entries. Each later call doubles max and copies both lists, and pile is resized to
		// match, since its depth can never pass the list length.
		if (nliste [a]>=max-1) {
			if (liste==null) {
				max=20;
				liste=new double [2] [max];
				pile=new double [max];
			}
			else {
				max*=2;
				double [] [] lb=new double [2] [max];
				System.arraycopy (liste [0], 0, lb [0], 0, liste [0].length);
				System.arraycopy (liste [1], 0, lb [1], 0, liste [1].length);
				liste=lb;
				pile=new double [max];
			}
		}
		// zero marks a literal value: the code 0 is written first, then the value.
		if (zero) liste [a] [nliste [a]++]=0;
		liste [a] [nliste [a]++]= valeur;
	}

//------------------------------------------------------------------------------
	private void ccourbe () {
		double t=tmin;
		for (int i=0; i<dimXYc; i++) {
			double v;
			// An index of -1 in Xc or Yc marks a point with no valid value. Once erreur is set,
			// every remaining point is marked -1 without being evaluated.
			if (erreur) Xc [i]=-1;
			else {
				v=image ((byte) 0, t);
				if (resval) Xc [i]=R.X (v);
				else Xc [i]=-1;
			}
			if (erreur) Yc [i]=-1;
			else {
				v=image ((byte) 1, t);
				if (resval) Yc [i]=R.Y (v);
				else Yc [i]=-1;
			}
			t+=dt;
		}
	}

//------------------------------------------------------------------------------
	private double image (byte a, double t) {
		// resval goes false when an argument falls outside the domain of sqrt, ln, asin or acos,
		// when a power has no real value, or when a divisor is 0. The point is then skipped but
		// the expression is not counted as a syntax error.
		resval=true;
		// An empty or missing list gives NaN with resval false. erreur is left unchanged in that
		// case.
		if (liste==null || nliste [a]==0) {
			resval=false;
			return Double.NaN;
		}
		npile=0;
		int i=0;
		// A stack underflow sets erreur, and the continue then ends the loop because the loop
		// condition checks erreur.
		while (i<nliste [a] && !erreur && resval) {
			int c=(int) liste [a] [i++];  // code du symbole, 0 : valeur qui suit
			if (c==0) pile [npile++]=liste [a] [i++];    // valeur      
			else if (c==1) pile [npile++]=t;
			else if (c==-1) pile [npile++]=Math.PI;
			else if (c==-2) pile [npile++]=Math.E;
			else if (c>=2 && c<14) {
				double v1;
				if (npile==0) {
					erreur=true;
					continue;
				}
				v1=pile [--npile];
				switch (c) {
					case 2:                       // abs                         
						v1=Math.abs (v1);
						break;
					case 3:                       // sqrt                        
						resval=v1>=0;
						v1=Math.sqrt (v1);
						break;
					case 4:                       // log : log neperien          
						resval=v1>0;
						v1=Math.log (v1);
						break;
					case 5:                       // exp                         
						v1=Math.exp (v1);
						break;
					case 6:                       // sin                         
						v1=Math.sin (v1);
						break;
					case 7:                       // cos                         
						v1=Math.cos (v1);
						break;
					case 8:                       // tan                         
						v1=Math.tan (v1);
						break;
					case 9:                       // asin                        
						resval=v1>=-1 && v1<=1;
						v1=Math.asin (v1);
						break;
					case 10:                      // acos                        
						resval=v1>=-1 && v1<=1;
						v1=Math.acos (v1);
						break;
					case 11:                      // atan                        
						v1=Math.atan (v1);
						break;
					case 12:                      // ent                         
						v1=Math.floor (v1);
						break;
					case 13:                      // alea                        
						v1*=rnd.nextDouble ();
				}
				pile [npile++]=v1;
			}
			else {  // op\u00e9rateur binaire, max ou min
				if (npile<2) {
					erreur=true;
					continue;
				}
				double v1=pile [npile-2];
				double v2=pile [--npile];
				switch (c) {
					case -21:                     // /                           
						resval=v2!=0;
						v1/=v2;
						break;
					case -22:                     // -                           
						v1-=v2;
						break;
					case 14:                      // max                         
						v1=Math.max (v1, v2);
						break;
					case 15:                      // min                         
						v1=Math.min (v1, v2);
						break;
					case 20:                      // ^                           
						try {
							v1=Math.pow (v1, v2);
							resval=!Double.isNaN (v1);  // base n\u00e9gative, exposant non entier
						}
						catch (ArithmeticException e) {
							resval=false;
						}
						break;
					case 21:                      // *                           
						v1*=v2;
						break;
					case 22:                      // +                           
						v1+=v2;
				}
				pile [npile-1]=v1;
			}
		}
		if (!resval) return Double.NaN;
		// A well-formed expression leaves exactly one value on the stack. Anything else, for
		// example "2 3" without an operator between them, counts as a syntax error.
		if (npile!=1) {
			erreur=true;
			return Double.NaN;
		}
		return pile [0];
	}

//------------------------------------------------------------------------------
	private TextField ajoutfd (Panel p, String s, double d) { // ajoutfd : ajoute 1 tfi avec son titre
		Label l=new Label (s);
		l.setFont (f);
		p.add (l);
		TextField tf=new TextField (Double.toString (d), 4);
		tf.setFont (f);
		p.add (tf);
		return tf;
	}

//------------------------------------------------------------------------------
	private TextField ajoutfi (Panel p, String s, int d) { // ajoutfi : ajoute 1 tfi avec son titre
		Label l=new Label (s);
		l.setFont (f);
		p.add (l);
		TextField tf=new TextField (Integer.toString (d), 4);
		tf.setFont (f);
		p.add (tf);
		return tf;
	}

//------------------------------------------------------------------------------
	private Button addb (Panel p, String s) {
		Button b=new Button (s);
		p.add (b);
		b.setFont (f);    // SansSerif 
		b.addActionListener (this);
		return b;
	}

//------------------------------------------------------------------------------
	private void paa (Panel p, String sL, String s, byte a) {
		Label l=new Label (sL);
		l.setFont (f);
		p.add (l);
		tf [a]=new TextField (30);
		tf [a].setFont (f);
		p.add (tf [a]);
		tf [a].setText (s.trim ());
	}

//------------------------------------------------------------------------------
	public param () {
		XO=300;
		YO=250;
		ux=50;
		uy=50;
		tmin=0;
		tmax=6.2832;
		dt=0.01;
		sxt="sin (2t) + 2 (sin t + cos t)";
		syt="cos (2t)";
		setLayout (new BorderLayout ());
		// Panel du Nord - - - - - - - - - - - - - - - - - - - - - -

		Panel p=new Panel ();
		p.setBackground (Color.lightGray);
		add (p, BorderLayout.NORTH);

		ok=addb (p, "Ok");
		plus=addb (p, "+");

		paa (p, "x(t)=", sxt, (byte) 0);
		paa (p, "y(t)=", syt, (byte) 1);

		// Panel du Sud  - - - -  - - - - - - - - - - - - - - -- - -

		p=new Panel ();
		p.setBackground (Color.lightGray);
		add (p, BorderLayout.SOUTH);
		ttmin=ajoutfd (p, "tmin", tmin);
		ttmax=ajoutfd (p, "tmax", tmax);
		tdt=ajoutfd (p, "dt", dt);

		tux=ajoutfd (p, "ux", ux);
		tuy=ajoutfd (p, "uy", uy);
		tXO=ajoutfi (p, "XO", XO);
		tYO=ajoutfi (p, "YO", YO);
		ok1=addb (p, "Ok");

		// Number of sample points. With tmin 0, tmax 6.2832 and dt 0.01 this gives 628. The arrays
		// are never shorter than 20.
		dimXYc=(int) ((tmax-tmin)/dt);
		if (dimXYc<0) dimXYc=0;
		Xc=new int [Math.max (20, dimXYc)];
		Yc=new int [Math.max (20, dimXYc)];

		rnd=new Random ();  // allocation m\u00e9moire
		nliste=new int [2]; // allocation m\u00e9moire pour les op\u00e9rations list\u00e9es de fct et param

		add (dessin=new Feuille (), BorderLayout.CENTER);

	}

// classe interne -  - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
	protected class Feuille extends Canvas implements MouseListener, MouseMotionListener {

		static final long serialVersionUID = 220923L;

		public Feuille () {
			addMouseMotionListener (this);
			addMouseListener (this);
			setBackground (Color.WHITE);
		}

		//-----------------------------------------------------------------------------------
		private double arrondi (double d, double f) {  // arrondi de d par d\u00e9faut \u00e0 1/f pr\u00e8s
			return Math.floor (d*f)/f;
		}

		//------------------------------------------------------------------------------
		public void update (Graphics graphics) {
			paint (graphics);
		}

		//------------------------------------------------------------------------------
		public void paint (Graphics graphics) {

			if (img==null || gw!=getSize ().width || gh!=getSize ().height) {
				// 1 ere fois    2 agrandissement fen
				gw=getSize ().width;
				gh=getSize ().height;
				img=createImage (gw, gh);  // image ext\u00e9rieure \u00e0 la fen\u00eatre

				g=img.getGraphics ();
				g.setFont (new Font ("Arial", Font.PLAIN, 10));
				if (R==null) {
					R=new Repere (gw/2, gh/2, gw, gh, ux, uy);
					O=new PointLibre (0, 0);  // instanciation 1 \u00e8re fois
					I=new PointLibre (1, 1);
				}
				else {
					R.MAJ (gw/2, gh/2, gw, gh, ux, uy); // gh la hauteur de la surface de dessin
					O.MAJ (0, 0);
					I.MAJ (1, 1);
				}
				// XYf has one column per horizontal pixel of the frame.
				XYf=new int [2] [R.XMAX];
			}
			g.setColor (getBackground ());
			g.fillRect (0, 0, R.XMAX, R.YMAX);
			if (O.deplace || I.deplace) {  // un des 2 points est d\u00e9plac\u00e9
				if (O.deplace) {           // O est d\u00e9plac\u00e9                 
					R.MAJ (R.X (O.x), R.Y (O.y), gw, gh, R.unitex, R.unitey);
					XO=R.X0;
					YO=R.Y0;
					majtfi (tXO, XO);
					majtfi (tYO, YO);
				}
				else {                     // I est d\u00e9plac\u00e9                 
					double x=I.x, y=I.y;   // coordonn\u00e9es de I dans R
					if (x>0 && y>0) {
						ux=R.X (x)-R.X0;
						uy=R.Y0-R.Y (y);
						R.MAJ (R.X (O.x), R.Y (O.y), gw, gh, ux, uy);
						majtf (tux, ux);
						majtf (tuy, uy);
					}
				}
				O.MAJ (0, 0);  // recale les points
				I.MAJ (1, 1);  // dans le rep\u00e8re
			}
			// Both expressions are analysed again on every paint, so edits in the text fields take
			// effect on the next redraw.
			erreur=false;  // une fois pour les 2 expressions
			analyse ((byte) 0);
			analyse ((byte) 1);
			ccourbe ();
			g.setColor (Color.BLACK);
			g.drawString ("("+arrondi (R.x (X), 100)+", "+arrondi (R.y (Y), 100)+")", 2, getSize ().height-20);
			g.setColor (Color.RED);
			R.trace (g);
			O.trace ("O", R, g);
			I.trace ("I", R, g);
			if (erreur) {
				g.drawString ("Erreur de syntaxe", 2, getSize ().height-10);
			}
			else if (dimXYc>0) {
				g.setColor (Color.BLUE);
				g.fillRect (Xc [0]-1, Yc [0]-1, 3, 3);  // point initial
				// The first and last samples are drawn as 3x3 squares and the points between them
				// as single pixels. Points marked -1 end up off screen at the top-left.
				int j=dimXYc-1;
				int aXc, aYc;
				for (int i=1; i<j; i++) {     // points interm\u00e9diaires
					aXc=Xc [i];
					aYc=Yc [i];
					g.drawLine (aXc, aYc, aXc, aYc);
				}
				g.fillRect (Xc [j]-1, Yc [j]-1, 3, 3);  // point final
			}
			graphics.drawImage (img, 0, 0, this);
		}

		//------------------------------------------------------------------------------
		public void mousePressed (MouseEvent event) {
			X=event.getX ();
			Y=event.getY ();
			// d\u00e9tection du d\u00e9but de
			if ((I.deplace=I.zone (X, Y, R))  // d\u00e9placement du point I
			//  ou du point O dans le rep\u00e8re
					|| (O.deplace=O.zone (X, Y, R))) {
			}
		}

		//------------------------------------------------------------------------------
		public void mouseDragged (MouseEvent event) {
			// d\u00e9placement de la souris
			X=event.getX ();
			Y=event.getY ();
			I.bouge (X, Y, R);
			O.bouge (X, Y, R);
			repaint ();
		}

		//------------------------------------------------------------------------------
		public void mouseClicked (MouseEvent event) {
		}

		//------------------------------------------------------------------------------
		public void mouseReleased (MouseEvent event) {
			// SOURIS lib\u00e9r\u00e9e
			O.deplace=I.deplace=false;  // lib\u00e8re le d\u00e9placement de l'un des 2 points
		}

		//------------------------------------------------------------------------------
		public void mouseEntered (MouseEvent event) {
		}

		//------------------------------------------------------------------------------
		public void mouseExited (MouseEvent event) {
		}

		//------------------------------------------------------------------------------
		public void mouseMoved (MouseEvent event) {
			X=event.getX ();
			Y=event.getY ();
			if (I!=null && (I.zone (X, Y, R))  // d\u00e9placement du point I
					|| (O!=null && O.zone (X, Y, R))) {
				setCursor (new Cursor (Cursor.HAND_CURSOR));
			}
			else setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
			repaint ();
		}

	}
	// fin de la classe interne  - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

//------------------------------------------------------------------------------
	private double gtf (TextField ta, double d) {  // variable dans panel S
		// If the text does not parse, the previous value d is kept.
		try {
			d=Double.parseDouble (ta.getText ());  // lecture de la valeur d'une case de saisie
		}
		catch (NumberFormatException e1) {
		}
		return d;
	}

//------------------------------------------------------------------------------
	private int gtfi (TextField ta, int d) {
		try {
			d=Integer.parseInt (ta.getText ());
		}
		catch (NumberFormatException e1) {
		}
		return d;
	}

//------------------------------------------------------------------------------
	private void majtf (TextField tf, double d) {
		tf.setText (Double.toString (d));   // affichage de la valeur dans sa case de saisie
	}

//------------------------------------------------------------------------------
	private void majtfi (TextField tf, int i) {
		tf.setText (Integer.toString (i));
	};

//------------------------------------------------------------------------------
	public void actionPerformed (ActionEvent e) {  // valider l'expression mod\u00e9lisant la fonction
		if (e.getSource ()==ok || e.getSource ()==ok1 || e.getSource ()==plus) {
			XO=gtfi (tXO, XO);
			YO=gtfi (tYO, YO);
			double u=gtf (tux, ux);
			// Units must be strictly positive. Zero or negative input is ignored.
			if (u>0) ux=u;
			u=gtf (tuy, uy);
			if (u>0) uy=u;
			majtfi (tXO, XO);
			majtfi (tYO, YO);
			majtf (tux, ux);
			majtf (tuy, uy);
			R.MAJ (XO, YO, gw, gh, ux, uy);
			O.MAJ (0, 0);                    // les points sont recal\u00e9s dans le bon r\u00e9f\u00e9rentiel
			I.MAJ (1, 1);

			tmin=gtf (ttmin, tmin);
			tmax=gtf (ttmax, tmax);
			dt=gtf (tdt, dt);

			// A step of 0 is replaced by 1, so that dimXYc is never computed by dividing by zero.
			if (dt==0) dt=1;
			// The "+" button extends the curve by one step each time it is pressed.
			if (e.getSource ()==plus) tmax+=dt;

			majtf (ttmin, tmin);
			majtf (ttmax, tmax);
			majtf (tdt, dt);
			dimXYc=(int) ((tmax-tmin)/dt); // nombre de points de f(t)  
			if (dimXYc<0) dimXYc=0;
			// The sample arrays only grow, with 20 spare entries. A shorter range reuses the
			// larger arrays.
			if (Xc.length<dimXYc) {
				Xc=new int [dimXYc+20];
				Yc=new int [dimXYc+20];
			}
			// d\u00e9clench appel de paint par demande explicite du syst\u00e8me
			dessin.repaint ();
		}
	}

//------------------------------------------------------------------------------
	public static void main (String[] s) {
		int lg=700, ht=500;
		param m=new param ();   //  \u00e9tiquette et application     
		JFrame f=new JFrame ("param");  // d\u00e9finition de la fen\u00eatre graphique   
		f.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);  // fin obligatoire

		f.add (m);

		f.setSize (lg, ht);
		f.setVisible (true);
	}

}
