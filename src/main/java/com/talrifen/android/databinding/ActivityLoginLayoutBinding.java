/*
 * Holds the login layout's four views as public final fields; a subclass looks them up and passes
 * them to the protected constructor, and screens read them directly.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_login_layout: the phone and code inputs, send-code and login.
 */
public abstract class ActivityLoginLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final EditText etLoginCode;

    @NonNull
    public final EditText etLoginPhone;

    @NonNull
    public final TextView tvLoginSendCode;

    protected ActivityLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnLogin,
            EditText etLoginCode,
            EditText etLoginPhone,
            TextView tvLoginSendCode) {
        // This layout includes no other binding, so unlike the other screen bindings nothing is
        // registered as contained and the views are only stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etLoginCode = etLoginCode;
        this.etLoginPhone = etLoginPhone;
        this.tvLoginSendCode = tvLoginSendCode;
    }
}
