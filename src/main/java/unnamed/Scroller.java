/*
 * A Plate that slides sideways by its speed on "left" or "right" while it has not yet reached the
 * map edge on that side. Any other direction stops it, and speed is 0 until setSpeed is called.
 */
package unnamed;

public class Scroller extends Plate{
private int speed;
    private int dx;
    
    public Scroller(String path) {
        super(path);
    }
   public final void move(String direction) {
        if("left".equals(direction) && getX() > 0) {
            dx = -speed;
        } else if("right".equals(direction) && getX() + getWidth() < LevelManager.mapWidth) {
            dx = speed;
        } else {
            dx = 0;
        }

        translate(dx, 0);
    }

    public final void setSpeed(int value) {
        speed = value;
    }
   
}
