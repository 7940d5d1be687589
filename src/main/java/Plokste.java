/**
 * A rectangle with a top-left corner, a size and two flags; Cut sorts pieces by getLargest, sets
 * m_bUsed once a piece is placed, and uses m_bMeta to mark joined rectangles that paint skips.
 */
class Plokste {

	int m_iLeft;
	int m_iTop;
	int m_iWidth;
	int m_iHeight;
	boolean m_bUsed;
	boolean m_bMeta;

	public Plokste()
	{
		m_iLeft = 0;
		m_iTop = 0;
		m_iWidth = 0;
		m_iHeight = 0;
		m_bUsed = false;
		m_bMeta = false;
	}

	public Plokste(int x, int y, int width, int height)
	{
		m_iLeft = x;
		m_iTop = y;
		m_iWidth = width;
		m_iHeight = height;
		m_bUsed = false;
		m_bMeta = false;
	}

	/**
	 * Changes position and size only, leaving both flags untouched, so callers set m_bUsed
	 * themselves.
	 */
	public void setPlokste(int x, int y, int width, int height)
	{
		m_iLeft = x;
		m_iTop = y;
		m_iWidth = width;
		m_iHeight = height;
	}

	public int getLargest()
	{
		if(m_iWidth > m_iHeight)
			return m_iWidth;
		return m_iHeight;
	}
	public int getSmallest()
	{
		if(m_iWidth < m_iHeight)
			return m_iWidth;
		return m_iHeight;
	}
}
