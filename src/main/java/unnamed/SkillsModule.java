package unnamed;

/** Module of the skills service; SkillServiceProviderFactory makes it from the service factory. */
public final class SkillsModule {
}
