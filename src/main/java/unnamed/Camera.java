/*
 * Holds view settings: a screen-space offset and size that default to the full screen, a zoom
 * starting at 1, an angle range of 0 to 360 and an optional Projector. The setters store values
 * without checking them against each other.
 */
package unnamed;

public final class Camera {
    int zoom;
    Projector projector;
    int minAngle;
    int maxAngle;
    int offsetX;
    int offsetY;
    int screenWidth;
    int screenHeight;

    public Camera() {
        this.zoom = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        screenWidth = Screen.getInstance().getWidth();
        screenHeight = Screen.getInstance().getHeight();
        minAngle = 0;
        maxAngle = 360;
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final void setViewport(int offsetX, int offsetY, int screenWidth, int screenHeight) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public final void setProjector(Projector projector) {
        this.projector = projector;
    }

    public final void setAngleRange(int minAngle, int maxAngle) {
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    /**
     * Only values above 11 are rejected; zero and negative zooms are stored as given.
     */
    public final void setZoom(int zoom) {
        if(zoom > 11) {
            throw new IllegalArgumentException();
        } else {
            this.zoom = zoom;
        }
    }
}
