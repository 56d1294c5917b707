package gameserver;

import java.io.IOException;

import static gameserver.InstanceArea.npc;

/**
 * Part of the stand-in game server (not the game's own server): the warrior at Premysl's hut, in
 * the Village (api/npc/premysl-hut-warrior/enter): he lets a hero who stands by him, not fighting,
 * into the hut, a place with a route back; anyone else is turned away (403).
 */
final class HutWarriorArea implements Area {
    static final String HUT = "Premysl's hut";

    private final LocationArea location;

    HutWarriorArea(LocationArea location) {
        this.location = location;
        location.addLink("Village", npc("premysl-hut-warrior", 2301, "Hut warrior", "subtitle", HUT));
        location.addPlace(new LocationArea.Place(26, HUT, "hut", "Village", 10, "Hut rat", 1));
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        if (!request.path.equals("/api/npc/premysl-hut-warrior/enter")) {
            return null;
        }
        if (!location.arrive(hero).equals("Village") || hero.battleId > 0 || hero.transitionEnd != 0) {
            return Reply.status(403);
        }
        location.moveTo(hero, HUT);
        return Reply.status(200);
    }
}
