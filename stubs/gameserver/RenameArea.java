package gameserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in game server (not the game's own server): the rename NPC (api/npc/rename),
 * which the character screen's rename action asks: the offer (the first rename is free, later ones
 * cost {@link StandInGameServer#RENAME_COST} gold, which is checked when a rename is sent) and the
 * rename, refused with the reason for a hero without the gold, an empty nick or a taken one.
 */
final class RenameArea implements Area {
    private final StandInGameServer server;

    RenameArea(StandInGameServer server) {
        this.server = server;
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        if (!request.path.equals("/api/npc/rename")) {
            return null;
        }
        if (request.isPost()) {
            return rename(hero, request.json());
        }
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("cost", hero.renames == 0 ? 0 : StandInGameServer.RENAME_COST);
        offer.put("description", "Choose a new name for <b>" + hero.nick + "</b>.");
        // The rename is on offer; whether the gold is there is told when it is sent.
        offer.put("submit_enabled", true);
        return offer;
    }

    private Map<String, Object> rename(Hero hero, Map<?, ?> request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String nick = request.get("nick") == null ? "" : ((String) request.get("nick")).trim();
        answer.put("success", false);
        if (hero.renames > 0 && hero.gold < StandInGameServer.RENAME_COST) {
            answer.put("error", "Not enough gold");
        } else if (nick.isEmpty()) {
            answer.put("error", "Enter a nick");
        } else if (server.findByNick(nick) != null) {
            answer.put("error", "This nick is taken");
        } else {
            if (hero.renames > 0) {
                hero.gold -= StandInGameServer.RENAME_COST;
            }
            hero.nick = nick;
            hero.renames++;
            answer.put("success", true);
            answer.put("player_info", server.playerInfo(hero));
        }
        return answer;
    }
}
