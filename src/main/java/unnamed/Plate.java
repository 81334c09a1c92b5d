package unnamed;

/**
 * A sprite drawn from an image already in ImageCache, with a collision box relative to its
 * position (the whole frame unless set).
 */
public class Plate extends AnimatedSprite {
    private boolean available;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;

    public Plate(String path) {
        super(path);
        init();
    }

    /**
     * The cached image is cut into cellWidth x cellHeight cells; its sides must be multiples of them.
     */
    public Plate(String path, int cellWidth, int cellHeight) {
        super(path, cellWidth, cellHeight, ImageCache.getInstance().get(path).getWidth(), ImageCache.getInstance().get(path).getHeight(), false);
        init();
    }

    private void init() {
        this.available = true;
        setCollisionBox(0, 0, width, height);
    }

    public final boolean isAvailable() {
        return available;
    }

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    public final void setCollisionBox(int x, int y, int w, int h) {
        this.boxX = x;
        this.boxY = y;
        this.boxWidth = w;
        this.boxHeight = h;
    }

    /**
     * True when the two collision boxes overlap on screen; boxes that only touch do not.
     */
    public final boolean collidesWith(Plate other) {
        int left = x + boxX;
        int top = y + boxY;
        int otherLeft = other.x + other.boxX;
        int otherTop = other.y + other.boxY;
        return left < otherLeft + other.boxWidth && otherLeft < left + boxWidth
                && top < otherTop + other.boxHeight && otherTop < top + boxHeight;
    }
}
