// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uploaded pictures kept in memory and served under one url (e.g. "files.example/wushi/"); any other name there gets a
 * plain 120x90 placeholder PNG of one colour.
 */
final class Pictures {

    private final String url;
    private final Color colour;
    private final Map<String, byte[]> kept = new ConcurrentHashMap<>();
    private byte[] placeholder;

    Pictures(String url, Color colour) {
        this.url = url;
        this.colour = colour;
    }

    /** Serves the pictures at the url. */
    void register(BackendServer s) {
        s.url(url, (req, data) -> {
            byte[] b = kept.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            return new Reply(200, b != null ? "image/jpeg" : "image/png", b != null ? b : placeholder());
        });
    }

    /** Keeps the picture under that name and gives its url. */
    String keep(String name, byte[] bytes) {
        kept.put(name, bytes);
        return "http://" + url + name;
    }

    /** How many pictures are kept. */
    int size() {
        return kept.size();
    }

    private synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(colour);
            g.fillRect(0, 0, 120, 90);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
