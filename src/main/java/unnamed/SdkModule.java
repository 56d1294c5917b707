package unnamed;

/**
 * Module of the SDK-facing services (billing); BillingServiceProvider makes the billing service
 * from the service factory.
 */
public final class SdkModule {
}
