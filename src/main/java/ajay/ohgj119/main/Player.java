/*
 * Keeps the player drawn at the canvas centre, turned toward the mouse, and moves the world
 * instead of the player: each update shifts the screen's camera offset away from the cursor.
 */
package ajay.ohgj119.main;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Player {
	BufferedImage image;
	double angle;
	float speed = 14;
	
	public Player(){
		try {
			image = ImageIO.read(Player.class.getResourceAsStream("/res/player.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void render(Screen screen, Graphics2D g){
		AffineTransform oldtrans = g.getTransform();
		AffineTransform trans = new AffineTransform();
		// Rotating about the canvas centre spins the image in place, since it is drawn centred
		// there.
		trans.rotate(angle, screen.getWidth() / 2, screen.getHeight() / 2);
		g.setTransform(trans);
		g.drawImage(image, screen.getWidth() / 2 - image.getWidth() / 2, screen.getHeight() / 2 - image.getHeight() / 2, null);
		// Restoring the old transform keeps later drawing unrotated.
		g.setTransform(oldtrans);
	}
	
	public void update(Screen screen){
		float x = screen.getWidth() / 2;
		float y = screen.getHeight() / 2;
		angle = Math.atan2(screen.mousey - y, screen.mousex - x);
		// Subtracting moves the world the opposite way. With the mouse straight right (angle 0),
		// screen.x drops by 14 per delta unit, so the background slides left and the player seems
		// to travel right.
		screen.x -= Math.cos(angle) * speed * screen.delta;
		screen.y -= Math.sin(angle) * speed * screen.delta;
	}
}
