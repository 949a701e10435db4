/*
 * Shows an info screen with the app version and contact and rate buttons. The configuration's
 * fourth-tab UI value picks one of two layouts, and the email view may be absent from the chosen
 * one. The contact button opens an email to a fixed address. The rate button opens the app's store
 * page and records that the user was sent to rate.
 */
package com.soldadex.cartoon42.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.soldadex.cartoon42.R;
import com.soldadex.cartoon42.ToyMainActivity;
import com.soldadex.cartoon42.constants.ToyConstants;
import com.soldadex.cartoon42.dataMng.ToyTotalDataManager;
import com.soldadex.cartoon42.model.ConfigureModel;
import com.soldadex.cartoon42.setting.ToySettingManager;
import com.soldadex.cartoon42.ypylibs.fragment.YPYFragment;
import com.soldadex.cartoon42.ypylibs.utils.ApplicationUtils;
import com.soldadex.cartoon42.ypylibs.utils.ShareActionUtils;

public class FragmentInformationToy extends YPYFragment implements ToyConstants, View.OnClickListener {
    @BindView(R.id.tv_sub_info)
    TextView mTvSubInfo;
    /**
     * Nullable because the binding looks this view up as optional, leaving it null when the
     * inflated layout has no such view.
     */
    @Nullable
    @BindView(R.id.tv_email_us)
    TextView mTvEmailUs;

    private ToyMainActivity mContext;

    @Override
    public View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ToyTotalDataManager dataManager = ToyTotalDataManager.getInstance(getContext());
        ConfigureModel mConfigureModel = dataManager.getConfigureModel();

        // Only a uiTab4 value of 2 selects fragment_info2. A null configuration or any other value
        // keeps fragment_info1.
        int resId = R.layout.fragment_info1;
        if (mConfigureModel != null
                && mConfigureModel.getUiTab4() == 2) {
            resId =  R.layout.fragment_info2;
        }
        return inflater.inflate(resId, container, false);
    }

    @Override
    public void findView() {
        mContext = (ToyMainActivity) getActivity();
        final String version = ApplicationUtils.getVersionName(mContext);
        // Inserts the version name into the format_version string resource.
        mTvSubInfo.setText(String.format(mContext.getString(R.string.format_version), version));
        if (mTvEmailUs != null)
            mTvEmailUs.setText("contact@app.example");
    }

    @OnClick({R.id.btn_contact_us, R.id.btn_rate_me})
    @Optional
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_contact_us:
                ShareActionUtils.shareViaEmail(mContext, "contact@app.example", "", "");
                break;
            case R.id.btn_rate_me:
                // Builds the store details address from the running package name, so it follows
                // whatever applicationId the app is installed under.
                final String url = String.format("https://play.google.com/store/apps/details?id=%1$s",
                        mContext.getPackageName());
                ShareActionUtils.goToUrl(mContext, url);
                // The rate flag is set as soon as the store page is opened, whether or not a
                // rating is actually left.
                ToySettingManager.setRateApp(mContext, true);
                break;
        }
    }

}
