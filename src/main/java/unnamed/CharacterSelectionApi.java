package unnamed;

/**
 * Declares the server calls for registering a player and selecting a character, each returning a
 * Single.
 */
public interface CharacterSelectionApi {
    Single sendRegistrationRequest(RegistrationRequest registrationData);
    Single selectCharacter(String nickId, Integer characterId, String template, Integer colorsVariant);
}
