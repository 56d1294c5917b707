/*
 * Jackson maps the type name "trials-team-matcher" to this subtype, which has no fields of its
 * own. Each createFragment call returns a new TrialsTeamMatcherFragment.
 */
package unnamed;

import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;
import com.fasterxml.jackson.annotation.JsonTypeName;

/** The trials entrance, where teams form before the trials; its screen is the team matcher. */
@JsonTypeName("trials-team-matcher")
public class TrialsTeamMatcherNpc extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new TrialsTeamMatcherFragment();
    }
}
