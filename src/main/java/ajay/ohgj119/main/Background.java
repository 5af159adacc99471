/*
 * Loads one image from the classpath and draws it at the camera offset minus half the canvas size.
 */
package ajay.ohgj119.main;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Background {
	BufferedImage image;

	public Background(){
		try {
			// If reading fails, the trace is printed and image stays null.
			image = ImageIO.read(Background.class.getResourceAsStream("/res/earth.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void render(Screen screen, Graphics2D g){
		g.drawImage(image, (int)screen.x - screen.getWidth() / 2, (int)screen.y - screen.getHeight() / 2, null);
	}
}
