package unnamed;

/**
 * What an Action drives on a sprite: its frames, image, position and visibility.
 */
public interface Animation {
    String getImagePath();

    void setSequence(int[] frames);

    void setFrameIndex(int index);

    int getSequenceLength();

    void setPosition(int x, int y);

    int getX();

    int getY();

    void setVisible(boolean visible);

    void setImage(String path, int width, int height);
}
