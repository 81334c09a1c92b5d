package unnamed;

import javax.microedition.lcdui.Image;

/**
 * New images cut or scaled from others. A frame is a square as high as its source, cut from a
 * horizontal strip at x, which must leave a whole frame inside the source.
 */
public final class Frames {

    public static Image extractFrame(String key, int x) {
        return getFrame(ImageCache.getInstance().get(key), x);
    }

    public static Image getFrame(Image source, int x) {
        int size = source.getHeight();
        int[] pixels = new int[size * size];
        source.getRGB(pixels, 0, size, x, 0, size, size);
        return Image.createRGBImage(pixels, size, size, true);
    }

    /**
     * Nearest-pixel scaling; processAlpha keeps the source's transparency.
     */
    public static Image resize(Image source, int width, int height, boolean processAlpha) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] pixels = new int[sourceWidth * sourceHeight];
        source.getRGB(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] scaled = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                scaled[row * width + col] = pixels[row * sourceHeight / height * sourceWidth + col * sourceWidth / width];
            }
        }
        return Image.createRGBImage(scaled, width, height, processAlpha);
    }
}
