package gameserver;

/**
 * Part of the stand-in game server (not the game's own server): the battles (api/battle/...):
 * the hero's past battles (api/battle/history).
 */
final class BattleArea implements Area {
    @Override
    public Object answer(Hero hero, Request request) {
        return request.path.equals("/api/battle/history") ? hero.battles : null;
    }
}
