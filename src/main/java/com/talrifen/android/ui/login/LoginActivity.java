/*
 * Two-step phone login. sendCode posts the trimmed phone number as JSON so the server sends an SMS
 * code, and login posts the phone and the code together. Both requests answer through
 * RequestNetworkReturn callbacks, which toast either the result or the error code and message.
 * When login succeeds, the token is read from data.access_token of the answer and stored through
 * DataPrefrencesUtils, the same value StartActivity checks on the next launch. The activity then
 * replaces itself with MainActivity.
 */
package com.talrifen.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityLoginLayoutBinding;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Login by phone number and SMS code; the token of the answer is stored and the main screen opens.
 */
public class LoginActivity extends BaseActivity {
    ActivityLoginLayoutBinding binding;

    /**
     * The content view is set through data binding in onCreate, not from this id.
     */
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
        // Inflates the layout and creates the binding whose views the two listeners below use, so
        // it must run before they are set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_layout);
        binding.tvLoginSendCode.setOnClickListener(v -> sendCode());
        binding.btnLogin.setOnClickListener(v -> login());
    }

    private void sendCode() {
        // Trimming makes input of only spaces count as empty, so no request is sent for it.
        String phone = binding.etLoginPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Gson turns the map into a JSON object with a single phone field, which becomes the
        // request body.
        UserNetWorkRequest.loadEhomeCodeRequest(new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String message) {
                Toast.makeText(mContext, errorCode + ":" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login() {
        String phone = binding.etLoginPhone.getText().toString().trim();
        String code = binding.etLoginCode.getText().toString().trim();
        if (phone.isEmpty() || code.isEmpty()) {
            Toast.makeText(mContext, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        UserNetWorkRequest.loadEhomeLoginRequest(new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    // A non-JSON answer, or one missing data or access_token, throws here and
                    // lands in the catch. Then no token is stored and the login screen stays open.
                    String token = new JSONObject(result).getJSONObject("data").getString("access_token");
                    DataPrefrencesUtils.putAccessToken(mContext, token);
                    startActivity(new Intent(mContext, MainActivity.class));
                    // finish removes login from the back stack, so pressing Back on the main
                    // screen does not return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据格式出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailError(int errorCode, String message) {
                Toast.makeText(mContext, errorCode + ":" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
