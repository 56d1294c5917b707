/*
 * Two-value enum; MALE and FEMALE are its only constants.
 */
package unnamed;

public enum Gender {
    MALE,
    FEMALE
}
