/*
 * Tests drive the Cut applet only through its own widgets: newCut runs init(), run fills the
 * width, height and pattern fields and clicks button1, and button2 is clicked to clear. Results
 * are read two ways, as rectangles built from the used, non-m_bMeta entries of m_pPatterns and as
 * pixels from paint() drawn into a 700x500 image. assertLayout joins both, checking piece geometry
 * and that white pixels stay within the board.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class CutTest
{
	private static Cut newCut()
	{
		Cut cut = new Cut();
		cut.init();
		return cut;
	}

	private static void click(Button button)
	{
		// Sends one MOUSE_CLICKED event at (5,5) straight to the button, so no visible window is
		// needed.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	private static void run(Cut cut, String width, String height, String patterns)
	{
		cut.textField1.setText(width);
		cut.textField2.setText(height);
		cut.textArea1.setText(patterns);
		click(cut.button1);
	}

	// draws as the applet's host does, with the black foreground it hands to paint()
	private static BufferedImage paint(Cut cut)
	{
		BufferedImage image = new BufferedImage(700, 500, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.black);
		cut.paint(g);
		g.dispose();
		return image;
	}

	/**
	 * Only exact RGB matches count, and Rectangle.contains leaves out the area's right and bottom
	 * edges.
	 */
	private static int count(BufferedImage image, Color color, Rectangle area)
	{
		int n = 0;
		for(int x = 0; x < image.getWidth(); x++)
			for(int y = 0; y < image.getHeight(); y++)
				if(image.getRGB(x, y) == color.getRGB() && area.contains(x, y))
					n++;
		return n;
	}

	private static Vector<Rectangle> placed(Cut cut)
	{
		Vector<Rectangle> pieces = new Vector<Rectangle>();
		// The entries are cast to Plokste, and only those marked used and not m_bMeta become
		// rectangles.
		for(Object o : cut.m_pPatterns)
		{
			Plokste p = (Plokste)o;
			if(p.m_bUsed && !p.m_bMeta)
				pieces.add(new Rectangle(p.m_iLeft, p.m_iTop, p.m_iWidth, p.m_iHeight));
		}
		return pieces;
	}

	// every placed piece lies inside the board and over no other; the grid stays on the board
	private static Vector<Rectangle> assertLayout(Cut cut, int width, int height)
	{
		Vector<Rectangle> pieces = placed(cut);
		Rectangle board = new Rectangle(0, 0, width, height);
		for(int i = 0; i < pieces.size(); i++)
		{
			assertTrue(pieces.get(i) + " outside the board", board.contains(pieces.get(i)));
			for(int l = i + 1; l < pieces.size(); l++)
				assertFalse(pieces.get(i) + " overlaps " + pieces.get(l), pieces.get(i).intersects(pieces.get(l)));
		}
		BufferedImage image = paint(cut);
		// The extra pixel takes in the column x = width and row y = height, since contains would
		// leave out a line drawn on the board's far edge.
		int iOnBoard = count(image, Color.white, new Rectangle(0, 0, width + 1, height + 1));
		assertTrue(iOnBoard > 0);
		// The counts can only match if no white pixel lies outside the board.
		assertEquals("grid drawn off the board", iOnBoard, count(image, Color.white, new Rectangle(0, 0, 700, 500)));
		return pieces;
	}

	@Test
	public void runPlacesAndDrawsEveryPiece()
	{
		Cut cut = newCut();
		run(cut, "100", "100", "30,20\n10,40");
		Vector<Rectangle> pieces = assertLayout(cut, 100, 100);
		assertEquals(2, pieces.size());
		BufferedImage image = paint(cut);
		for(Rectangle r : pieces)
		{
			// Checks the middle of each piece's right edge and bottom edge; a 30x20 piece at the
			// origin is checked at (30,10) and (15,20).
			assertEquals(Color.red.getRGB(), image.getRGB(r.x + r.width, r.y + r.height / 2));
			assertEquals(Color.red.getRGB(), image.getRGB(r.x + r.width / 2, r.y + r.height));
		}
		// Run again, with no Clear, lays out the same pieces afresh
		click(cut.button1);
		// Rectangle.equals compares values, so the second run must give the same positions in the
		// same order.
		assertEquals(pieces, assertLayout(cut, 100, 100));
	}

	@Test
	public void emptyWidthAndHeightFallBackTo100()
	{
		Cut cut = newCut();
		run(cut, "", " ", "30,20");
		assertEquals(100, cut.m_iRight);
		assertEquals(100, cut.m_iBottom);
		assertEquals("100", cut.textField1.getText());
		assertEquals("100", cut.textField2.getText());
	}

	@Test
	public void runWithoutPatternsShowsOnlyTheMessage()
	{
		Cut cut = newCut();
		run(cut, "100", "100", "30,20");
		run(cut, "100", "100", " \n");
		assertTrue(cut.sMsg.startsWith("No data entered."));
		BufferedImage image = paint(cut);
		// A sum of zero means neither white nor red was painted anywhere.
		assertEquals(0, count(image, Color.white, new Rectangle(0, 0, 700, 500)) + count(image, Color.red, new Rectangle(0, 0, 700, 500)));
	}

	@Test
	public void clearEmptiesEverything()
	{
		Cut cut = newCut();
		run(cut, "100", "100", "30,20");
		click(cut.button2);
		assertEquals("", cut.textField1.getText());
		assertEquals("", cut.textField2.getText());
		assertEquals("", cut.textArea1.getText());
		assertEquals(0, cut.m_pPatterns.size());
		assertEquals(0, count(paint(cut), Color.white, new Rectangle(0, 0, 700, 500)));
	}

	@Test
	public void joinedCutpartsStayOnTheBoard()
	{
		Cut cut = newCut();
		run(cut, "100", "100", "60,100\n40,100");
		assertEquals(2, assertLayout(cut, 100, 100).size());
		click(cut.button2);
		run(cut, "75", "125", "65,58\n10,63\n67,47\n42,10");
		assertEquals(4, assertLayout(cut, 75, 125).size());
	}

	/**
	 * The test fails rather than hanging if the layout takes more than ten seconds.
	 */
	@Test(timeout = 10000)
	public void anotherPieceFillsTheCutpart()
	{
		Cut cut = newCut();
		run(cut, "71", "93", "58,62\n20,28\n52,42\n51,25");
		assertTrue(assertLayout(cut, 71, 93).contains(new Rectangle(0, 58, 51, 25)));
	}
}
