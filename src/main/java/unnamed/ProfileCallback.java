/*
 * Callback that receives either a text message or a player summary.
 */
package unnamed;

public interface ProfileCallback
{
    void onMessage (String message);

    void onPlayerInfo (PlayerSummary member);
}
