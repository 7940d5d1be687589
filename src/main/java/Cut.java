import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class Cut extends Applet{

	
	public void init() {
		
		//{{INIT_CONTROLS
		setLayout(null);
		setSize(700,500);
		textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea1.setBounds(600,84,84,396);
		add(textArea1);
		button1 = new Button();
		button1.setLabel("Run");
		button1.setBounds(12,456,72,26);
		button1.setBackground(Color.lightGray);
		add(button1);
		button2 = new Button();
		button2.setLabel("Clear");
		button2.setBounds(108,456,72,26);
		button2.setBackground(Color.lightGray);
		add(button2);
		textField1 = new TextField();
		textField1.setText("100");
		textField1.setBounds(640,12,44,24);
		add(textField1);
		textField2 = new TextField();
		textField2.setText("100");
		textField2.setBounds(640,36,44,24);
		add(textField2);
		label1 = new Label("Width");
		label1.setBounds(600,12,36,26);
		add(label1);
		label2 = new Label("Height");
		label2.setBounds(600,36,36,22);
		add(label2);
		label3 = new Label("Size of patterns");
		label3.setBounds(600,72,84,12);
		add(label3);
		//}}

		//{{REGISTER_LISTENERS
		SymMouse aSymMouse = new SymMouse(this);
		button1.addMouseListener(aSymMouse);
		button2.addMouseListener(aSymMouse);
		//}}
		m_bNewCut = true;
		m_iLeft = 0;
		m_iTop = 0;
		m_iBottom = 0;
		m_iRight = 0;
	}

	/**
	 * While sMsg is non-empty, only the message is drawn, and the grid and pieces are hidden.
	 */
	public void paint(Graphics g)
	{
		sMsg.trim();
		if(sMsg.compareTo("") != 0) g.drawString(sMsg, 10, 20);
		else {
			//paint gridlines
			Color cColor = g.getColor();
			g.setColor(Color.white);
			int i;
			// The grid has a 10 px spacing and is bounded by m_iRight/m_iBottom, so after Clear
			// sets them to 0 no gridlines are drawn.
			for(i = 0; i < m_iBottom; i += 10)
				g.drawLine(0, i, m_iRight, i);
			for(i = 0; i < m_iRight; i += 10)
				g.drawLine(i, 0, i, m_iBottom);
			//paint cutted items
			g.setColor(cColor);
			for(i=0; i < m_pPatterns.size(); i++)
			{
				Plokste pDummy = (Plokste)(m_pPatterns.elementAt(i));
				// Joined rectangles (m_bMeta) only record space already taken by their parts, so
				// only real placed pieces get a red outline.
				if(pDummy.m_bUsed && !pDummy.m_bMeta)
				{
					cColor = g.getColor();
					g.setColor(Color.red);
					g.drawRect(pDummy.m_iLeft, pDummy.m_iTop, pDummy.m_iWidth, pDummy.m_iHeight);
					g.setColor(cColor);
				}
			}
		}
	}

	//helper class for use with Java event model
	static class SymMouse extends java.awt.event.MouseAdapter
	{
		public void mouseClicked(java.awt.event.MouseEvent event)
		{
			// Dispatch is by object identity, so only clicks whose source is exactly one of the
			// two buttons reach a handler.
			Object object = event.getSource();
			if (object == cut.button1)
				cut.button1_MouseClicked(event);
			else if (object == cut.button2)
				cut.button2_MouseClicked(event);
		}

		SymMouse(Cut a)
		{
			cut = a;
		}
		private Cut cut;
	}

	//{{DECLARE_CONTROLS
	TextArea textArea1;
	Button button1;
	Button button2;
	TextField textField1;
	TextField textField2;
	Label label1;
	Label label2;
	Label label3;
	// declare message
	public String sMsg = "";
	
	// declare list of shapes
	Vector m_pPatterns = new Vector();

	int m_iLeft;
	int m_iTop;
	int m_iBottom;
	int m_iRight;

	//}}

	private void Sort()
	{	
		// Swapping whenever element i beats element l, across every pair, leaves the list ordered
		// by largest side, biggest first: sides 40, 30, 50 end as 50, 40, 30.
		for(int i=0; i < m_pPatterns.size(); i++)
		{
			for(int l=0; l < m_pPatterns.size(); l++)
			{
				Plokste p1 = (Plokste)(m_pPatterns.elementAt(i));
				Plokste p2 = (Plokste)(m_pPatterns.elementAt(l));
				if(p1.getLargest() > p2.getLargest())
				{
					m_pPatterns.setElementAt(p1, l);
					m_pPatterns.setElementAt(p2, i);
				}
			}
		}
	}

	boolean m_bNewCut;
	private void CutPatterns()
	{
		Plokste p1 = null;
		Plokste p2 = null;
		int iLoc = 0;
		
		// create new cutpart
		m_bNewCut = true;
		// Each cutpart starts at (m_iLeft, m_iTop) with the next unused piece, then absorbs later
		// pieces through addPatterns.
		for(int i=0; i < m_pPatterns.size(); i++)
		{
			// first element for this cutpart
			if(m_bNewCut)
			{
				p1 = (Plokste)(m_pPatterns.elementAt(i));
				// if not used, try to cut this item's size on the field width/height
				if(!p1.m_bUsed)
				{
					if(m_iRight-m_iLeft >= p1.m_iWidth &&
						m_iBottom-m_iTop >= p1.m_iHeight)
					{
						// item fits, -> use this (and nonrotated).
						p1.setPlokste(m_iLeft, m_iTop, p1.m_iWidth, p1.m_iHeight);
						p1.m_bUsed = true;
						m_bNewCut = false;
					}
					// item fits rotated, -> use this rotated
					if(m_iRight-m_iLeft >= p1.m_iHeight &&
						m_iBottom-m_iTop >= p1.m_iWidth)
					{
						p1.setPlokste(m_iLeft, m_iTop, p1.m_iHeight, p1.m_iWidth);
						p1.m_bUsed = true;
						m_bNewCut = false;
					}
				}
			}
			// search for possible combination
			else{
				p2 = (Plokste)(m_pPatterns.elementAt(i));
				
				// if this element is not used yet
				if(!p2.m_bUsed)
				{
						// get possible rotation and location
						iLoc = addPatterns(p1, p2);
						// while not found any good Location
						while(iLoc < 0 && p2 != null)
						{
							// find other cutpart
							p2 = findPattern(iLoc);
							if(p2 != null)
								// get location of this pattern
								iLoc = addPatterns(p1, p2);
						}
						// no possible Location found
						if(iLoc < 0)
						{
							// create new cutpart
							m_bNewCut = true;
							// index must move back
							i--;
							// set m_iLeft or m_iTop to width/height of old one
							if(iLoc == -1)
								m_iLeft += p1.m_iWidth;
							else
								m_iTop += p1.m_iHeight;
						}
						// found a good Location
						else{
							if(p2.m_bUsed)
							{
								// create new plokste from joining these two
								p1 = joinPatterns(p1, p2, iLoc);
								// if new width is max right -> newpattern
								if(p1.m_iWidth == m_iRight)
								{
									m_iTop += p1.m_iHeight;
									m_bNewCut = true;
								}
								// if new height is max bottom -> newpattern
								if(p1.m_iHeight == m_iBottom)
								{
									m_iLeft += p1.m_iWidth;
									m_bNewCut = true;
								}
							}
							// end of finding possible Locations
						}
				}
			}
		}
	}

	// an unused piece that addPatterns puts straight under or beside the cutpart at m_iLeft/m_iTop,
	// whose width and height it left in value1/value2 (iLoc -1) or value2/value1 (iLoc -2)
	private Plokste findPattern(int iLoc)
	{
		int iWidth = value1;
		int iHeight = value2;
		if(iLoc == -2)
		{
			iWidth = value2;
			iHeight = value1;
		}
		for(int i=0; i < m_pPatterns.size(); i++)
		{
			Plokste p = (Plokste)(m_pPatterns.elementAt(i));
			if(!p.m_bUsed && !p.m_bMeta &&
				(m_iTop + iHeight + p.m_iHeight <= m_iBottom && m_iLeft + p.m_iWidth <= m_iRight ||
				m_iLeft + iWidth + p.m_iWidth <= m_iRight && m_iTop + p.m_iHeight <= m_iBottom))
				return p;
		}
		return null;
	}

	private Plokste joinPatterns(Plokste p1, Plokste p2, int pos)
	{
		Plokste pb = null;
		Plokste p = new Plokste();
		// Cases 1 and 2 stack p2 under p1, adding the heights; cases 3 and 4 put it beside p1,
		// adding the widths. The other side is the larger of the two, as in addPatterns. Any
		// other pos leaves a 0x0 rectangle.
		switch(pos){
			case 1:
				p.setPlokste(p1.m_iLeft, p1.m_iTop, getLargest(p1.m_iWidth, p2.m_iWidth), p1.m_iHeight + p2.m_iHeight);
				p.m_bUsed = true;
				break;
			case 2: p.setPlokste(p1.m_iLeft, p1.m_iTop, getLargest(p1.m_iWidth, p2.m_iWidth), p1.m_iHeight + p2.m_iHeight);
				p.m_bUsed = true;
				break;
			case 3: p.setPlokste(p1.m_iLeft, p1.m_iTop, p1.m_iWidth + p2.m_iWidth, getLargest(p1.m_iHeight, p2.m_iHeight));
				p.m_bUsed = true;
				break;
			case 4: p.setPlokste(p1.m_iLeft, p1.m_iTop, p1.m_iWidth + p2.m_iWidth, getLargest(p1.m_iHeight, p2.m_iHeight));
				p.m_bUsed = true;
				break;
		}
		p.m_bMeta = true;
		// Inserting before the first smaller element keeps the list largest-first. If no element
		// is smaller, p is only returned, not stored.
		for(int i =0; i < m_pPatterns.size(); i++)
		{
			pb = (Plokste)(m_pPatterns.elementAt(i));
			if(p.getLargest() > pb.getLargest())
			{
				m_pPatterns.insertElementAt(p, i);
				break;
			}	
		}

		return p;
	}

	private int value1;
	private int value2;



	// function to define the best possible way to join two parts
	private int addPatterns(Plokste p1, Plokste p2)
	{
		// position of p2 next to p1 (1..4), 0 if none was found
		int pos = 0;
	
		// reverse: return value, if two positions are not possible in new patternlist
		int bottom = 0;
		int side = 0;
		// smallest difference in area, starts with the area of the first position
		int dif = getLargest(p1.m_iWidth, p2.m_iWidth)*(p1.m_iHeight+p2.m_iHeight);
		// comparison variable
		int comp = 0;
	
		// the x axis of p2 is the same axis as the x axis of p1
		comp = getLargest(p1.m_iWidth, p2.m_iWidth)*(p1.m_iHeight+p2.m_iHeight);
		// if total area is smaller then existing, always accept
		if(p1.m_iTop + p1.m_iHeight+p2.m_iHeight <= m_iBottom && m_iLeft + p2.m_iWidth <= m_iRight)
		{
			dif = comp - (	p1.m_iWidth*p1.m_iHeight +
							p2.m_iWidth*p2.m_iHeight);
			// Each accepted position overwrites p2's location, so p2 keeps the last, lowest-waste
			// placement.
			p2.setPlokste(p1.m_iLeft, p1.m_iTop+p1.m_iHeight, p2.m_iWidth, p2.m_iHeight);
			pos = 1;
			p2.m_bUsed = true;
		}
		else
			// the maxium cutheight must be added -> exit
			bottom++;
		// the x axis of p2 is the same axis as the y axis of p1
		comp = getLargest(p1.m_iWidth, p2.m_iHeight)*(p1.m_iHeight+p2.m_iWidth);
		// if total area is smaller then existing, always accept
		if(p1.m_iTop + p1.m_iHeight+p2.m_iWidth <= m_iBottom && m_iLeft + p2.m_iHeight <= m_iRight)
		{
			// if dif in comparison box is smaller, replace it
			if(dif > comp - (	p1.m_iWidth*p1.m_iHeight +
								p2.m_iWidth*p2.m_iHeight))
			{
				dif = comp - (p1.m_iWidth*p1.m_iHeight +
								p2.m_iWidth*p2.m_iHeight);
				p2.setPlokste(p1.m_iLeft, p1.m_iTop+p1.m_iHeight, p2.m_iHeight, p2.m_iWidth);
				pos = 2;
				p2.m_bUsed = true;
			}
		}
		else
			// the maxium cutheight must be added -> exit
			bottom++;
		// the y axis of p2 is the same axis as the x axis of p1
		comp = (p1.m_iWidth+p2.m_iWidth)*getLargest(p1.m_iHeight, p2.m_iHeight);
		// if total area is smaller then existing, always accept
		if(p1.m_iLeft + p1.m_iWidth+p2.m_iWidth <= m_iRight && m_iTop + p2.m_iHeight <= m_iBottom)
		{
			// if dif in comparison box is smaller, replace it
			if(dif > comp - (	p1.m_iWidth*p1.m_iHeight +
								p2.m_iWidth*p2.m_iHeight))
			{
				dif = comp - (	p1.m_iWidth*p1.m_iHeight +
								p2.m_iWidth*p2.m_iHeight);
				p2.setPlokste(p1.m_iLeft+p1.m_iWidth, p1.m_iTop, p2.m_iWidth, p2.m_iHeight);
				pos = 3;
				p2.m_bUsed = true;
			}
		}
		else
			// the maxium cutheight must be added -> exit
			side++;
		// the y axis of p2 is the same axis as the y axis of p1
		comp = (p1.m_iWidth+p2.m_iHeight)*getLargest(p1.m_iHeight, p2.m_iWidth);
		// if total area is smaller then existing, replace it
		if(p1.m_iLeft + p1.m_iWidth+p2.m_iHeight <= m_iRight && m_iTop + p2.m_iWidth <= m_iBottom)
		{
			// if dif in comparison box is smaller, replace it
			if(dif > comp - (	p1.m_iWidth*p1.m_iHeight +
								p2.m_iWidth*p2.m_iHeight))
			{
				dif = comp - (	p1.m_iWidth*p1.m_iHeight +
								p2.m_iWidth*p2.m_iHeight);
				p2.setPlokste(p1.m_iLeft+p1.m_iWidth, p1.m_iTop, p2.m_iHeight, p2.m_iWidth);
				pos = 4;
				p2.m_bUsed = true;
			}
		}
		else
			// the maxium cutheight must be added -> exit
			side++;
		
		// no position fits
		if(pos == 0)
			if(bottom == 2)
			{
				// set values to check against iLeft or iTop when adding
				value1 = p1.m_iWidth;
				value2 = p1.m_iHeight;
				return -1;
			}
			else if(side==2)
			{
				// set values to check against iLeft or iTop when adding
				value1 = p1.m_iHeight;
				value2 = p1.m_iWidth;
				return -2;
			}
		return pos;
	}

	private int getLargest(int i1, int i2)
	{
		if(i1 > i2) return i1;
		return i2;
	}

	void button1_MouseClicked(MouseEvent event)
	{
		int iRight = 0;
		int iBottom = 0;
		String sDummy = "";
		String sValue;
		// set field sizes
		sValue = textField1.getText();
		sValue = sValue.trim();
		// An empty field falls back to 100. Non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		if(sValue.compareTo("") != 0)
			m_iRight = Integer.parseInt(sValue);
		else{
			m_iRight = 100;
			textField1.setText("100");
		}
		sValue = textField2.getText();
		sValue = sValue.trim();
		if(sValue.compareTo("") != 0)
			m_iBottom = Integer.parseInt(sValue);
		else{
			m_iBottom = 100;
			textField2.setText("100");
		}
		
		sValue = textArea1.getText();
		sValue = sValue.trim();
		if(sValue.compareTo("") != 0){
			// a Run lays out the pieces typed now, from the board's corner
			m_pPatterns.removeAllElements();
			m_iLeft = 0;
			m_iTop = 0;
			// Each line is "width,height": a comma ends the width and a newline ends the height.
			// "30,20\n10,40" gives 30x20 and 10x40.
			for(int i=0; i < sValue.length(); i++){
				if(sValue.charAt(i) != 0x0A){
					if(sValue.charAt(i) != 0x2C)
						sDummy += sValue.charAt(i);
					else{
						sDummy = sDummy.trim();
						iRight = Integer.parseInt(sDummy);
						sDummy = "";
					}
				}
				else{
					sDummy = sDummy.trim();
					iBottom = Integer.parseInt(sDummy);
					sDummy = "";
					Plokste pPlokste = new Plokste(0, 0, iRight, iBottom);
					m_pPatterns.addElement(pPlokste);
				}
			}
			// The text was trimmed, so the last line has no newline and is added here.
			sDummy = sDummy.trim();
			iBottom = Integer.parseInt(sDummy);
			sDummy = "";
			Plokste pPlokste = new Plokste(0, 0, iRight, iBottom);
			m_pPatterns.addElement(pPlokste);
			Sort();
			CutPatterns();
			// clear message
			sMsg = "";
			repaint();

		}
		else{
			// display message
			sMsg = "No data entered. Please enter some data in field 'Size of patterns'";
			repaint();
		}
			
	}

	void button2_MouseClicked(MouseEvent event)
	{
		// Empty fields make the next Run use the 100 defaults.
		textField1.setText("");
		textField2.setText("");
		m_iLeft = 0;
		m_iTop = 0;
		m_iRight = 0;
		m_iBottom = 0;
		textArea1.setText("");
		
		m_pPatterns.removeAllElements();
		sMsg = "";
		repaint();
	}

	
}
