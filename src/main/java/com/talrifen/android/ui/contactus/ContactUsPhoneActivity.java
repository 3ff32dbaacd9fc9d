/*
 * Shows a support phone number chosen by the "type" extra and lets the user dial it. Tapping call
 * opens a bottom popup that copies the number. Tapping the popup's phone row calls call(), which
 * starts an ACTION_CALL intent only if CALL_PHONE is already granted and otherwise requests it. On
 * grant, onRequestPermissionsResult retries with the number from the main screen. While the popup
 * is open, setBackgroundAlpha dims the window, and dismissing the popup restores full opacity.
 */
package com.talrifen.android.ui.contactus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseActivity;
import com.talrifen.android.databinding.ActivityContactUsPhoneBinding;

public class ContactUsPhoneActivity extends BaseActivity {
    ActivityContactUsPhoneBinding binding;
    /**
     * 1 selects the national hotline, and any other value selects the dealer line.
     */
    int type;
    /**
     * Request code that ties the CALL_PHONE request in checkReadPermission to its answer in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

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
        // The content view is set here through DataBindingUtil, which also yields the binding used
        // by every later step.
        binding = DataBindingUtil.setContentView(ContactUsPhoneActivity.this, R.layout.activity_contact_us_phone);
        binding.rlTitle.heandTitleText.setText("联系我们");
        binding.rlTitle.heandTitleBackLayout.setOnClickListener(v -> finish());

        // A missing extra defaults to 1, and every value other than 1 takes the dealer branch, for
        // example 2 or 5.
        type = getIntent().getIntExtra("type",1);
        // TYPE_NULL keeps the number from opening a keyboard until the dealer screen's edit button
        // switches it to text input.
        binding.tvContactUsPhoneNumber.setInputType(InputType.TYPE_NULL);
        if (type == 1) {
            binding.tvContactUsPhoneName.setText("全国服务热线");
            binding.tvContactUsPhoneNumber.setText("4001234567");
            binding.tvContactUsEdit.setVisibility(View.GONE);
        }else {
            binding.tvContactUsPhoneName.setText("经销商热线");
            binding.tvContactUsPhoneNumber.setText("4001234567");
            binding.tvContactUsEdit.setVisibility(View.VISIBLE);
        }

        binding.tvContactUsEdit.setOnClickListener(v -> {
            // After this switch the user can type a different number, which the popup and the
            // permission retry then read.
            binding.tvContactUsPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT);

        });
        binding.tvContactUsCall.setOnClickListener(v -> {
            initPop(v);
        });
    }

    private void initPop(View v) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_contact_us_phone, null, false);
        // The last argument makes the popup focusable, so a back press or an outside touch
        // dismisses it.
        PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Runs on every dismissal, whether by outside touch, back press or cancel, and puts the
        // window alpha back to 1.
        mPopWindow.setOnDismissListener(() -> {
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        LinearLayout ll_phone = inflate.findViewById(R.id.ll_phone);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            }
        });
        TextView tv_pop_phone = inflate.findViewById(R.id.tv_pop_phone);
        // The number is copied when the popup opens, so it is what the row dials even if the main
        // text changes later.
        tv_pop_phone.setText(binding.tvContactUsPhoneNumber.getText().toString());
        ll_phone.setOnClickListener(v1 -> {
            // The tel: scheme turns the displayed digits into a Uri that ACTION_CALL can dial.
            call("tel:"+tv_pop_phone.getText().toString());
        });
    }


    @Override
    public void setBackgroundAlpha(Context context, float bgAlpha) {
        // Reads the attributes from the given context's window, so the context must be an Activity
        // or the cast throws. The alpha is then applied to this activity's own window, and
        // FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void call(String phone) {
        // False while a permission request is pending, in which case the call happens later in
        // onRequestPermissionsResult.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
        }
    }

    public boolean checkReadPermission(String permission, int requstCode) {
        //检查权限
        boolean result = false;
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks for the permission and returns false at once, because the user's answer arrives
            // asynchronously.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requstCode);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:           //拨打电话权限的请求码,在上面定义的常量
                // An empty result array means the request was interrupted, so it is treated like a
                // denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请允许权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // Retries with the main screen's number, not the popup's copy.
                    call("tel:" + binding.tvContactUsPhoneNumber.getText().toString());
                }
                break;
        }
    }

}
