/*
 * Each method forwards its arguments unchanged to the matching call of RetrofitLocationService and
 * returns that Single as it is. Nothing is cached, retried or moved to another thread here.
 */
package unnamed;

import com.dalrifen.location.RetrofitLocationService;

/**
 * What the location screen asks of the server, handed to the location service: the location,
 * routes, battles, attacks and picking up items. The calls are cold; the screen picks the
 * schedulers.
 */
public final class LocationRepository {
    public final RetrofitLocationService service;

    public LocationRepository(RetrofitLocationService service) {
        this.service = service;
    }

    public Single<LocationInfo> requestCurrentLocationInfo() {
        return service.requestCurrentLocationInfo();
    }

    public Single<RouteResult> selectRoute(Integer routeId) {
        return service.selectRoute(routeId);
    }

    public Single<RouteResult> cancelTransition() {
        return service.cancelTransition();
    }

    public Single<BattleEntryResult> joinBattle(long battleId) {
        return service.joinBattle(battleId);
    }

    public Single<BattleEntryResult> attackPlayer(int playerId) {
        return service.attackPlayer(playerId);
    }

    /**
     * The monster's id, hp and position go to the service exactly as given; no value is checked
     * here.
     */
    public Single<MonsterAttackResult> attackMonster(String monsterId, int hp, int position) {
        return service.attackMonster(monsterId, hp, position);
    }

    /**
     * The only method whose service call has a different name, pickUpDroppedItem.
     */
    public Single<PickUpResult> pickUpItem(Long itemId) {
        return service.pickUpDroppedItem(itemId);
    }
}
