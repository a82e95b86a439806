import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/** A borderless window that shows one image, used for the splash at start and for the about box.
 *  It is made without an owner, so Swing's shared owner frame becomes the program's first Frame
 *  and the Sudoku frame is Frame.getFrames()[1].
 */
public class SplashBitmap extends JWindow {

	private static final long serialVersionUID = 1L;

	/** Shows the image at its own size, centred on the screen. */
	public SplashBitmap(URL picture) {
		super();
		getContentPane().add(new JLabel(new ImageIcon(picture)));
		pack();
		setLocationRelativeTo(null);
	}

	/** A mouse click on the window hides and disposes it. */
	public void hideOnClick() {
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				dispose();
			}
		});
	}

	/** Hides and disposes the window after the given time, without blocking the caller. */
	public void hideOnTimeout(int milliseconds) {
		Timer timer = new Timer(milliseconds, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		timer.setRepeats(false);
		timer.start();
	}

	/** Shows the window. */
	public void showSplash() {
		setVisible(true);
	}
}
