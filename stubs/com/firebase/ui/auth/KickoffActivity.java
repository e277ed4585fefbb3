// Stand-in for FirebaseUI Auth (com.firebase.ui.auth), for this project's local runs and tests.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The sign-in flow without UI: signs a new local user in with the first configured provider,
 * returns RESULT_OK with an Intent that IdpResponse.fromResultIntent reads, and finishes.
 */
public class KickoffActivity extends Activity {
    private static final String EXTRA_FLOW_PARAMS = "com.firebase.ui.auth.flow_params";

    public static Intent createIntent(Context context, FlowParameters flowParams) {
        return new Intent(context, KickoffActivity.class).putExtra(EXTRA_FLOW_PARAMS, flowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowParameters params = (FlowParameters) getIntent().getSerializableExtra(EXTRA_FLOW_PARAMS);
        String provider = params == null || params.providers.isEmpty()
                ? "password" : params.providers.get(0).getProviderId();
        FirebaseAuth.getInstance().signInNewLocalUser();
        setResult(RESULT_OK, IdpResponse.successIntent(provider));
        finish();
    }
}
