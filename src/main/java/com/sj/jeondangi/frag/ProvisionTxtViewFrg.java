/*
 * Shows a terms text and its title, both picked by the caller as string resource ids in the
 * fragment arguments, and when Util.isKorean returns true it sets custom fonts loaded from assets.
 */
package com.sj.jeondangi.frag;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.Util;

/**
 * 서비스 이용약관 화면
 *
 */
public class ProvisionTxtViewFrg extends Fragment {
    TextView mTvProvision = null;
    TextView mTvProvisionTitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.ui_provision_view, container, false);

        // Arguments must be set before the view is created; a missing key yields 0, which is not a
        // valid resource id, so the getString calls below would throw.
        int provisionTxtId = getArguments().getInt("SP_EXTRA_PROVISION_ID");
        int provisionTitleTxtId = getArguments().getInt("SP_EXTRA_PROVISION_TITLE_ID");

        mTvProvision = (TextView) returnView.findViewById(R.id.tv_provision_txt);
        mTvProvisionTitle = (TextView) returnView.findViewById(R.id.tv_provision_title);

        mTvProvision.setText(getActivity().getResources().getString(provisionTxtId));
        mTvProvisionTitle.setText(getActivity().getResources().getString(provisionTitleTxtId));

        if (Util.isKorean(getContext())) {
            // Each typeface is built from an asset path held in a string resource; the title and
            // the body get different fonts.
            Typeface dotum = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.typeface_typo_factor_m));
            Typeface interpark = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.typeface_dx_log_b));

            mTvProvisionTitle.setTypeface(interpark);
            mTvProvision.setTypeface(dotum);
        }

        return returnView;
    }
}
