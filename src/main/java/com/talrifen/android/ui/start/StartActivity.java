/*
 * Entry screen that shows its layout and then immediately routes on the stored access token. An
 * empty token, which is the preference default when none was saved, opens LoginActivity. Any other
 * value opens MainActivity, without checking whether the token is still accepted.
 */
package com.talrifen.android.ui.start;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityStartBinding;
import com.talrifen.android.ui.login.LoginActivity;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;

/**
 * Launcher: a stored token opens the main screen, otherwise the login screen.
 */
public class StartActivity extends BaseActivity {
    ActivityStartBinding binding;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        if (DataPrefrencesUtils.getAccessToken(mContext).isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs after either start so this screen leaves the back stack, and Back from login or
        // main does not come back here.
        finish();
    }
}
