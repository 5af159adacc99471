package ajay.ohgj119.main;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Enemy {
	BufferedImage image;
	float x, y;
	float speed = 3;
	
	public Enemy(float x, float y){
		try {
			image = ImageIO.read(Enemy.class.getResourceAsStream("/res/nasa.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.x = x;
		this.y = y;
	}
	
	public void render(Screen screen, Graphics2D g){
		g.drawImage(image, (int)((screen.x - screen.getWidth() / 2) + x), (int)((screen.y - screen.getHeight() / 2) + y), null);
	}
	
	public void update(Screen screen){
		// Canvas position: the same camera offset that render uses, plus this enemy's world
		// position.
		float x = (screen.x - screen.getWidth() / 2) + this.x;
		float y = (screen.y - screen.getHeight() / 2) + this.y;
		
		float playerx = screen.getWidth() / 2 - screen.player.image.getWidth() / 2;
		float playery = screen.getHeight() / 2 - screen.player.image.getHeight() / 2;
		
		// Box overlap between the player image's box, centred on the canvas where the player is
		// drawn, and this enemy's box; any overlap ends the round.
		if(playerx + screen.player.image.getWidth() > x && playerx < x + image.getWidth() && playery + screen.player.image.getHeight() > y && playery < y + image.getHeight()){
			screen.lost = true;
		}
		
		// move towards the player, who always sits in the middle of the screen
		if(screen.getWidth() / 2 > x){
			// Scaling by delta makes the step depend on elapsed time: 3 px at delta 1, 6 px at
			// delta 2.
			x += speed * screen.delta;
			this.x += speed * screen.delta;
		}
		if(screen.getWidth() / 2 < x){
			x -= speed * screen.delta;
			this.x -= speed * screen.delta;
		}
		if(screen.getHeight() / 2 > y){
			y += speed * screen.delta;
			this.y += speed * screen.delta;
		}
		if(screen.getHeight() / 2 < y){
			this.y -= speed * screen.delta;
			y -= speed * screen.delta;
		}
	}
	
	public boolean collideCircle(float x1, float y1, float x2, float y2, float radius1, float radius2){
		float dx = x2 - x1;
		float dy = y2 - y1;
		float radiusSum = radius1 + radius2;
		if(dx * dx + dy * dy <= radiusSum * radiusSum){
			return true;
		}
		return false;
	}
}
