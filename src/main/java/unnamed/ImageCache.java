package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Keeps the images loaded by name, so a picture asked for again is not decoded again.
 */
final class ImageCache {
    static final ImageCache shared = new ImageCache();

    private final Hashtable images = new Hashtable();

    /**
     * Gives the named resource image, kept once loaded, or null when it cannot be had or is
     * larger than limit bytes.
     */
    Image load(String name, int limit) {
        Image image = (Image) images.get(name);
        if (image != null) {
            return image;
        }
        try {
            java.io.InputStream in = ImageCache.class.getResourceAsStream("/" + name);
            if (in == null) {
                return null;
            }
            byte[] data = new byte[limit];
            int length = 0;
            int read;
            while (length < limit && (read = in.read(data, length, limit - length)) > 0) {
                length += read;
            }
            boolean whole = in.read() == -1;
            in.close();
            if (!whole) {
                return null;
            }
            image = Image.createImage(data, 0, length);
            images.put(name, image);
            return image;
        } catch (Exception e) {
            return null;
        }
    }
}
