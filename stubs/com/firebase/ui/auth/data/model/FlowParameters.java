// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.data.model), for this project's local runs and tests.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthUI.IdpConfig;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one sign-in flow, passed to KickoffActivity in its Intent. The stand-in keeps
 * the providers; app name, theme, logo, terms/privacy URLs, the smart-lock and anonymous-upgrade
 * flags, the email link and the picker layout are accepted and ignored.
 */
public class FlowParameters implements Serializable {
    private static final long serialVersionUID = 1L;

    public final List<IdpConfig> providers;

    public FlowParameters(String appName, List<IdpConfig> providers, int themeId, int logoId,
            String termsOfServiceUrl, String privacyPolicyUrl, boolean enableCredentials, boolean enableHints,
            boolean enableAnonymousUpgrade, boolean alwaysShowProviderChoice, String emailLink,
            Object authMethodPickerLayout) {
        this.providers = new ArrayList<>(providers);
    }
}
