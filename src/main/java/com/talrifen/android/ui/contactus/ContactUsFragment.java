/*
 * Contact-us fragment whose three rows share one click handler. Rows one and two open
 * ContactUsPhoneActivity with a "type" extra of 1 or 2, and row three does nothing. The row views
 * and the handler are wired by ContactUsFragment_ViewBinding.
 */
package com.talrifen.android.ui.contactus;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrifen.android.R;
import com.talrifen.android.base.BaseFragment;

public class ContactUsFragment extends BaseFragment {

    @BindView(R.id.rl_contact_us_one)
    RelativeLayout rlContactUsOne;
    @BindView(R.id.rl_contact_us_two)
    RelativeLayout rlContactUsTwo;
    @BindView(R.id.rl_contact_us_three)
    RelativeLayout rlContactUsThree;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void init() {

    }


    @OnClick({R.id.rl_contact_us_one, R.id.rl_contact_us_three, R.id.rl_contact_us_two})
    public void onViewClicked(View view) {
        Intent phoneIntent = new Intent(mContext, ContactUsPhoneActivity.class);
        switch (view.getId()) {
            case R.id.rl_contact_us_one:
                // In ContactUsPhoneActivity, type 1 shows the national hotline with no edit
                // button, and 2 (or any other value) shows the dealer line with the edit button
                // visible.
                phoneIntent.putExtra("type", 1);
                startActivity(phoneIntent);
                break;
            case R.id.rl_contact_us_three:
                break;
            case R.id.rl_contact_us_two:
                phoneIntent.putExtra("type", 2);
                startActivity(phoneIntent);
                break;
        }
    }

}
