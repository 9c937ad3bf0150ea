// The stand-in back end, for tests and for trying the app; it is not the real server.
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Hosts that are not api.php: the map tiles of mt2.google.cn (any path: a plain 256x256 placeholder PNG made here),
 * and on files.example the update files HttpConst.UPDATE_URL_NORMAL / UPDATE_URL_LEADER (one plain text line: the
 * data's "version") and the packages HttpConst.NEW_VERSION_DOWNLOAD_URL(_LEADER) (a few placeholder bytes).
 */
final class FileHosts {

    static final String UPDATE_DIR = "files.example/downloads/Bzfp/";

    private static byte[] tile;

    private FileHosts() {
    }

    static void register(BackendServer s) {
        s.url("mt2.google.cn/", (req, data) -> new Reply(200, "image/png", tile()));
        s.url(UPDATE_DIR + "update_file.txt", (req, data) -> Reply.text(data.string("version") + "\n"));
        s.url(UPDATE_DIR + "update_file_leader.txt", (req, data) -> Reply.text(data.string("version") + "\n"));
        s.url(UPDATE_DIR + "Bzfp", (req, data) -> new Reply(200, "application/vnd.android.package-archive",
                ("stand-in package, version " + data.string("version") + "\n").getBytes(StandardCharsets.UTF_8)));
    }

    private static synchronized byte[] tile() throws IOException {
        if (tile == null) {
            BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xDD, 0xE3, 0xD8));
            g.fillRect(0, 0, 256, 256);
            g.setColor(new Color(0xB8, 0xC2, 0xB0));
            g.drawRect(0, 0, 255, 255);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            tile = out.toByteArray();
        }
        return tile;
    }
}
