// Stand-in for the applet viewer, which Java 17 no longer ships: it does the host's part only,
// creating the Cut applet, calling init() and start() and showing it in a window.
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer
{
	public static void main(String[] args)
	{
		Frame frame = new Frame("Cut");
		Cut cut = new Cut();
		cut.init();
		cut.start();
		frame.add(cut);
		frame.addNotify();
		Insets insets = frame.getInsets();
		frame.setSize(700 + insets.left + insets.right, 500 + insets.top + insets.bottom);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
