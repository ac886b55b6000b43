/*
 * Pages through three provision texts, giving each ProvisionTxtViewFrg the string resource ids of
 * its body and title in its arguments.
 */
package com.sj.jeondangi.adap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sj.jeondangi.frag.ProvisionTxtViewFrg;
import com.sj.jeondangi.soleproprietor.R;

public class ProvisionViewPvAd extends FragmentPagerAdapter {

	/**
	 * Parallel to arrProvisionTitleResourceId: the same index pairs a body with its title.
	 * getCount uses this array's length, so both arrays must stay the same length.
	 */
	int[] arrProvisionResourceId = { 
			R.string.provision_use_info, R.string.provision_individual_info,
			R.string.provision_location_info
			};
	int[] arrProvisionTitleResourceId = { 
			R.string.use_provision_title, R.string.individual_provision_title,
			R.string.location_provision_title
			};
	
	public ProvisionViewPvAd(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		args.putInt("SP_EXTRA_PROVISION_ID", arrProvisionResourceId[position]);
		args.putInt("SP_EXTRA_PROVISION_TITLE_ID", arrProvisionTitleResourceId[position]);
		
		ProvisionTxtViewFrg f = new ProvisionTxtViewFrg();
		f.setArguments(args);

		return f;
	}

	@Override
	public int getCount() {
		return arrProvisionResourceId.length;
	}

}
