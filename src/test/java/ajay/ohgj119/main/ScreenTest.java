/*
 * Drives Screen directly to check round setup, steering, key movement, enemy chase, collision and
 * restart. Each test builds a 1000×600 screen through newRound and feeds it synthetic key and
 * mouse events. It then calls update once per frame with a fixed delta and checks the world offset
 * x, y, the enemy list and the lost flag. Movement shows as the offset shifting opposite to where
 * the player heads.
 */
package ajay.ohgj119.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;

public class ScreenTest {
	/**
	 * Tolerance for comparing float positions and angles.
	 */
	private static final float EPS = 0.001f;

	/**
	 * The fixed delta makes one update move by a known amount: steering alone shifts the offset 14
	 * per unit of delta, so 28 with delta 2.
	 */
	private Screen newRound(double delta){
		Screen screen = new Screen();
		screen.setSize(1000, 600);
		screen.reset();
		screen.delta = delta;
		return screen;
	}

	/**
	 * Only the key code matters here; the char is left undefined and time and modifiers are 0.
	 */
	private KeyEvent key(Screen screen, int id, int code){
		return new KeyEvent(screen, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	private void moveMouse(Screen screen, int x, int y){
		screen.mouseMoved(new MouseEvent(screen, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
	}

	@Test
	public void roundStartsWithFortyEnemiesAndPictures(){
		Screen screen = newRound(1);
		assertEquals(0, screen.x, 0);
		assertEquals(0, screen.y, 0);
		assertEquals(40, screen.enemies.size());
		for(Enemy enemy : screen.enemies){
			assertTrue(enemy.x >= 0 && enemy.x <= 8999 && enemy.y >= 0 && enemy.y <= 8999);
			assertNotNull(enemy.image);
		}
		assertNotNull(screen.background.image);
		assertNotNull(screen.player.image);
	}

	@Test
	public void mouseSteersThePlayer(){
		Screen screen = newRound(1);
		// The canvas centre is 500,300, so 900,300 points straight right: angle 0 and the offset
		// moves 14 left. Then 500,0 points straight up and the offset moves 14 down.
		moveMouse(screen, 900, 300);
		screen.update();
		assertEquals(0, screen.player.angle, EPS);
		assertEquals(-14, screen.x, EPS);
		assertEquals(0, screen.y, EPS);

		screen.x = 0;
		moveMouse(screen, 500, 0);
		screen.update();
		assertEquals(0, screen.x, EPS);
		assertEquals(14, screen.y, EPS);
	}

	@Test
	public void heldKeysMoveUntilReleased(){
		Screen screen = newRound(2);
		moveMouse(screen, 900, 300);
		// Each row is key, extra x and extra y. With delta 2 a held key adds 20 on top of the -28
		// from steering, and after release only the steering part remains.
		int[][] keys = {{KeyEvent.VK_D, -20, 0}, {KeyEvent.VK_A, 20, 0}, {KeyEvent.VK_W, 0, 20}, {KeyEvent.VK_S, 0, -20}};
		for(int[] k : keys){
			screen.x = 0;
			screen.y = 0;
			screen.keyPressed(key(screen, KeyEvent.KEY_PRESSED, k[0]));
			screen.update();
			assertEquals(-28 + k[1], screen.x, EPS);
			assertEquals(k[2], screen.y, EPS);

			screen.keyReleased(key(screen, KeyEvent.KEY_RELEASED, k[0]));
			screen.x = 0;
			screen.y = 0;
			screen.update();
			assertEquals(-28, screen.x, EPS);
			assertEquals(0, screen.y, EPS);
		}
	}

	@Test
	public void enemiesChaseAndCatchThePlayer(){
		// An enemy at world (x, y) stands on the canvas at (x - 500, y - 300) while the offset is 0,0.
		Screen screen = newRound(1);
		Enemy upperLeft = new Enemy(600, 400);
		upperLeft.update(screen);
		// Canvas 100,100 lies up-left of the centre, so with delta 1 the enemy steps 3 on each
		// axis toward it; from canvas 900,500 with delta 2 it steps 6 back.
		assertEquals(603, upperLeft.x, EPS);
		assertEquals(403, upperLeft.y, EPS);
		Enemy lowerRight = new Enemy(1400, 800);
		screen.delta = 2;
		lowerRight.update(screen);
		assertEquals(1394, lowerRight.x, EPS);
		assertEquals(794, lowerRight.y, EPS);
		assertFalse(screen.lost);

		// The player's 32 px box is centred on the canvas, from 484,284 to 516,316.
		new Enemy(1016, 600).update(screen);
		// With the line above, these start at canvas 516,300, 452,300, 500,316 and 500,252 and
		// none sets lost, while canvas 460,260 does.
		new Enemy(952, 600).update(screen);
		new Enemy(1000, 616).update(screen);
		new Enemy(1000, 552).update(screen);
		assertFalse(screen.lost);
		new Enemy(960, 560).update(screen);
		assertTrue(screen.lost);
	}

	@Test
	public void anyKeyRestartsOnlyAfterALoss(){
		Screen screen = newRound(1);
		screen.x = 5;
		// While not lost, a key press leaves the round alone, so x keeps 5.
		screen.keyPressed(key(screen, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE));
		assertEquals(5, screen.x, 0);

		ArrayList<Enemy> old = new ArrayList<Enemy>(screen.enemies);
		screen.lost = true;
		screen.y = 7;
		// The game thread may be part way through the enemies when the key comes.
		Iterator<Enemy> frame = screen.enemies.iterator();
		frame.next();
		screen.keyPressed(key(screen, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE));
		// next must not throw after the restart, so restarting cannot break an iteration already
		// under way over enemies.
		frame.next();
		assertFalse(screen.lost);
		assertEquals(0, screen.x, 0);
		assertEquals(0, screen.y, 0);
		assertEquals(40, screen.enemies.size());
		for(Enemy enemy : screen.enemies){
			// Every enemy is a fresh object, none reused from the lost round.
			assertFalse(old.contains(enemy));
		}
	}

	@Test
	public void circlesCollideWhenTouchingOrOverlapping(){
		Enemy enemy = new Enemy(0, 0);
		// Read as two centres then two radii: 3 apart with radii 1 and 2 is exactly touching and
		// counts; 4 apart does not.
		assertTrue(enemy.collideCircle(0, 0, 3, 0, 1, 2));
		assertTrue(enemy.collideCircle(0, 0, 1, 1, 1, 2));
		assertFalse(enemy.collideCircle(0, 0, 4, 0, 1, 2));
	}
}
