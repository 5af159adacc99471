/*
 * Runs the game on its own thread: run() resets the round, then loops update and render with no
 * pause, scaling each movement by delta. Key events on the event thread set movement flags and
 * restart a lost round. Player, Enemy and Background read the shared camera offset x, y, while
 * Player and WASD keys change it.
 */
package ajay.ohgj119.main;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class Screen extends Canvas implements Runnable, KeyListener, MouseMotionListener{
	private static final long serialVersionUID = -572016035490436338L;
	BufferStrategy strategy;
	long last;
	double delta;
	long timeperupdate = 16;
	/**
	 * x and y form the camera offset added to every world position when drawing, and mousex and
	 * mousey hold the last pointer position.
	 */
	float x, y, mousex, mousey;
	BufferedImage world;
	// reset() replaces these from the key-event thread while the game thread uses them, so the
	// new objects are published whole and each walk of the enemies takes a snapshot.
	volatile Background background;
	volatile Player player;
	CopyOnWriteArrayList<Enemy> enemies = new CopyOnWriteArrayList<Enemy>();
	boolean left, right, down, up;
	Random rand = new Random();
	boolean lost;
	
	public Screen(){
		addKeyListener(this);
		addMouseMotionListener(this);
	}
	
	public void init(){
		Thread game = new Thread(this);
		game.start();
	}
	
	public void reset(){
		x = 0;
		y = 0;
		world = new BufferedImage(9999, 9999, BufferedImage.TYPE_INT_ARGB);
		background = new Background();
		player = new Player();
		enemies.clear();
		for(int i = 0 ; i < 40 ; i++){
			// Forty enemies start at random world positions from 0 to 8999 on each axis.
			enemies.add(new Enemy(rand.nextInt(9000),  rand.nextInt(9000)));
		}
	}
	
	@Override
	public void run() {
		reset();
		while(true){
			long now = System.currentTimeMillis();
			long updateLength = now - last;
			// On the first pass last is still 0, so the gap is huge and the cap below turns delta
			// into 1.
			last = now;
			// Delta counts elapsed time in 16 ms units, so a 32 ms frame gives 2.
			delta = updateLength / (double)timeperupdate;
			// A stall over 160 ms is treated as one normal step rather than a large jump.
			if (delta > 10){
				delta = 1;
			}
			update();
			render();
		}
	}
	
	public void render(){
		// Until a strategy exists, this call creates three buffers and draws nothing; later frames
		// draw.
		strategy = getBufferStrategy();
		if(strategy != null){
			Graphics2D g = (Graphics2D)strategy.getDrawGraphics();
			g.setColor(Color.black);
	        g.fillRect(0, 0, getWidth(), getHeight());
	        
	        if(lost){
	        	g.setColor(Color.white);
	        	String message = "Nasa got you, no one will ever know the truth";
	        	g.setFont(g.getFont().deriveFont(Font.PLAIN, 50));
	        	g.drawString(message, (getWidth() / 2 - g.getFontMetrics().stringWidth(message) / 2), 300);
	        	message = "Any key to restart";
	        	g.setFont(g.getFont().deriveFont(Font.PLAIN, 50));
	        	g.drawString(message, (getWidth() / 2 - g.getFontMetrics().stringWidth(message) / 2), 550);
	        	g.dispose();
	        	strategy.show();
	        	return;
	        }
			
	        // Drawn back to front, so the player stays on top.
	        background.render(this, g);
	        for(Enemy enemy : enemies){
	        	enemy.render(this, g);
	        }
	        player.render(this, g);
	        g.dispose();
	        strategy.show();
		}else{
			createBufferStrategy(3);
		}
	}
	
	public void update(){
		// Keys move the camera opposite to the pressed direction, 10 pixels per 16 ms unit: D
		// lowers x, shifting the world left.
		if(right){
			x -= 10 * delta;
		}
		if(left){
			x += 10 * delta;
		}
		if(up){
			y += 10 * delta;
		}
		if(down){
			y -= 10 * delta;
		}
		// The player updates first, so enemies test overlap and steer using the new offset.
		player.update(this);
		for(Enemy enemy : enemies){
			enemy.update(this);
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_A){
			left = true;
		}
		if (e.getKeyCode() == KeyEvent.VK_D){
			right = true;
		}
		if (e.getKeyCode() == KeyEvent.VK_S){
			down = true;
		}
		if (e.getKeyCode() == KeyEvent.VK_W){
			up = true;
		}
		// Any key restarts a lost round, and lost clears only after reset has rebuilt everything.
		if(lost){
			reset();
			lost = false;
		}
	}
	@Override
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_A){
			left = false;
		}
		if (e.getKeyCode() == KeyEvent.VK_D){
			right = false;
		}
		if (e.getKeyCode() == KeyEvent.VK_S){
			down = false;
		}
		if (e.getKeyCode() == KeyEvent.VK_W){
			up = false;
		}
	}
	@Override
	public void mouseDragged(MouseEvent e) {
	}
	@Override
	public void mouseMoved(MouseEvent e) {
		// Player aims from the canvas centre toward this point.
		mousex = e.getX();
		mousey = e.getY();
	}
}
