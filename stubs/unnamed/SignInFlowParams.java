/*
 * Keeps only appName and providers; unlike FirebaseUI, every other constructor argument is
 * dropped.
 */
package unnamed;

import java.util.List;

/**
 * Stand-in for FirebaseUI auth's sign-in flow parameters (sign-in services are not rebuilt): the
 * stand-in sign-in screen keeps only the app and the providers it is asked for.
 */
public class SignInFlowParams {
    public final String appName;
    public final List<ProviderConfig> providers;

    public SignInFlowParams(String appName, List<ProviderConfig> providers, int themeId, int logoId, String tosUrl,
            String privacyPolicyUrl, boolean credentialSelectorEnabled, boolean hintSelectorEnabled,
            boolean forceSameDevice, boolean alwaysShowChooser, Object emailLink, Object customLayout) {
        this.appName = appName;
        this.providers = providers;
    }
}
