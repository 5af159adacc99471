/*
 * Opens a non-resizable window holding the game canvas, sends key and mouse-motion events to it,
 * and starts the canvas's game thread once the window is visible.
 */
package ajay.ohgj119.main;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Main extends JFrame {
	private static final long serialVersionUID = 1484643694107322081L;

	public static void main(String[] args){
		new Main();
	}
	
	public Main(){
		setTitle("Created By Jordan Lee for One Hour Game Jam 119");
		setSize(640, 480);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setResizable(false);
		Screen screen = new Screen();
		// pack() sizes the frame to fit this preferred size, so it overrides the earlier 640 by
		// 480.
		screen.setPreferredSize(new Dimension(1000, 600));
		add(screen);
		addKeyListener(screen);
		addMouseMotionListener(screen);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		
		screen.init();
	}
}
