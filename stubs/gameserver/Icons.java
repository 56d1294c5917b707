package gameserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in game server (not the game's own server): the icons its answers name
 * (/icons/{kind}/{name}), for players, items and monsters. Each is a plain placeholder, one solid
 * disc in its kind's colour, so that the app's slots, avatars and rows show something.
 */
final class Icons {
    private static final int SIZE = 48;
    /** The colour of each kind (ARGB): players blue, items amber, monsters red; others grey. */
    private static final Map<String, Integer> COLOURS = Map.of(
            "player", 0xFF1E88E5, "item", 0xFFFFB300, "monster", 0xFFE53935);

    private Icons() {
    }

    /** The PNG image at this path: a disc in the colour of the kind the path names. */
    static byte[] image(String path) throws IOException {
        String[] parts = path.split("/");
        int colour = COLOURS.getOrDefault(parts.length > 2 ? parts[2] : "", 0xFF9E9E9E);
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        double radius = SIZE / 2.0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = x + 0.5 - radius;
                double dy = y + 0.5 - radius;
                image.setRGB(x, y, dx * dx + dy * dy <= radius * radius ? colour : 0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
