/*
 * Jackson subtype registered under the name "nikodim"; each createFragment call builds a new
 * NikodimNpcFragment, and opensActivity always returns true.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.mage.NikodimNpcFragment;

@JsonTypeName("nikodim")
public class NikodimNpcProvider extends LocationNpcFactory {
    @Override
    public final LocationNpcFragment createFragment() {
        return new NikodimNpcFragment();
    }

    @Override
    public final boolean opensActivity() {
        return true;
    }
}
