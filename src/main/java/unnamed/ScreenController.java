package unnamed;

/**
 * The quest screen the server sent last. The quest screens hand every answer here, whether or not
 * their view still stands, so it follows the server even while no screen shows it.
 */
public class ScreenController {
    public QuestNode current;

    public void show(QuestNode screen) {
        current = screen;
    }
}
