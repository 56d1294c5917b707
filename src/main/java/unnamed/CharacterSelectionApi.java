package unnamed;

/**
 * Server calls for registering and selecting a character.
 */
public interface CharacterSelectionApi {
    AsyncResult sendRegistrationRequest(RegistrationRequest registrationData);
    AsyncResult selectCharacter(String nickId, Integer characterId, String template, Integer colorsVariant);
}
