/*
 * Lets the user pick a leaflet kind and its layout options on one screen, then creates the leaflet
 * record and opens the input screen for it. Header taps go through leafletTypeClick into
 * setInitLeafletType, which picks the category and hands off to initImgTypeSelect, couponTypeClick
 * or contentTypeClick. Those show one option panel and reset the default choices. Taps inside a
 * panel only update a selection field and move a check-mark overlay onto the tapped view. The
 * choices live in shared fields that saveClick turns into the values it inserts through
 * LeafletInfoDb. onCreate must bind the views before its closing setInitLeafletType call, since
 * those branches touch the panel views.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.db.GpsDb;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.inte.ISaveNPreviewButton;
import com.sj.jeondangi.inte.ISelectItem;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.CategoryListPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CategoryListSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;
import com.sj.jeondangi.util.Util;

import java.util.Random;

/**
 * Implements ISaveNPreviewButton, so saveClick and preViewClick receive the save and preview
 * button taps.
 */
public class LeafletCreateStepType5Acti extends FragmentActivity implements ISaveNPreviewButton {

	final int INDIVIDUAL_LEAFLET_INDEX = 0;
	final int SHOP_LEAFLET_INDEX = 1;
	final int DELIVERY_LEAFLET_INDEX = 2;

	Context mContext = null;
	/**
	 * Location loaded from GpsDb in onCreate and again after the input screen returns; passed on
	 * to the input screen unless the chosen category takes its address at registration.
	 */
	GeoMapSt mGeoMapSt = null;

	TextView mTvTitle = null;
	ImageView mImgBackKey = null;

	ImageView mImgSelectDesignType = null;
	ImageView mImgSelectImageType = null;
	ImageView mImgIndiPicTypeSelect = null;
	ImageView mImgDeliPicTypeSelect = null;
	ImageView mImgLeafletTypeSelect = null;
	ImageView mImgFindPicTypeSelect = null;

	ImageView mImgCouponLo = null;
	ImageView mImgStampLo = null;
	ImageView mImgDiscountLo = null;

	/**
	 * Header item that currently shows as selected; onCreate starts it as img_leaflet_type_fun,
	 * and leafletTypeClick replaces it so only one header item stays selected.
	 */
	View mImgLeafletTypeBefore = null;

	/**
	 * Category index used to look up mSelectedCategorySt and stored with the new leaflet; -1 only
	 * until the setInitLeafletType call at the end of onCreate.
	 */
	int mSelectedMenuIndex = -1;

	/**
	 * Must be non-null before initImgTypeSelect or saveClick run, because both read its fields
	 * without a check.
	 */
	CategoryListSt mSelectedCategorySt = null;

	/**
	 * Background design tag; when it equals tag_design_random_type, saveClick replaces it with a
	 * concrete style number before inserting.
	 */
	int mSelectDesignType = 0;
	/**
	 * Meaning depends on the visible panel: picture count, picture layout, stamp or emoticon tag,
	 * reset by each panel-switching method.
	 */
	int mSelectImageType = 0;
	/**
	 * Set to 1 by initImgTypeSelect, to 3, 4 or 5 by contentTypeClick, or to a coupon sub-type tag
	 * by couponTypeClick; it gates repeated clicks and picks the branch in saveClick.
	 */
	int mSelectContentType = 1;
	TextView mTvBeforeLeafletType = null;
	/**
	 * Broad leaflet group tag (individual, shop, home service or coupon) set by
	 * setInitLeafletType; no other shown method reads it.
	 */
	int mSelectLeafletType = -1;

	ScrollView mSrRoot = null;
	RelativeLayout mRlImgTypeSelect = null;
	RelativeLayout mRlIndiPicTypeSelect = null;
	RelativeLayout mRlDeliPicTypeSelect = null;
	RelativeLayout mRlCouponStampTypeSelect = null;
	RelativeLayout mRlCouponEmoticonTypeSelect = null;
	RelativeLayout mRlFindPicTypeSelect = null;

	/**
	 * Default item in each picture panel; initImgTypeSelect anchors the panel's check mark on
	 * these when a category is first chosen.
	 */
	LinearLayout mRlImgTypeCountRandom = null;
	LinearLayout mRlIndiPicTypeRandom = null;
	LinearLayout mRlDeliPicTypeRandom = null;
	LinearLayout mRFindPicTypeRandom = null;
	
	TextView mTvStep1Title = null;
	TextView mTvStep2Title = null;

	ImageView mImgSelectStampType = null;
	ImageView mImgSelectEmoticonType = null;

	ImageView mImgSelectWantedType = null;
	RelativeLayout mRlWantedTypeSelect = null;
	RelativeLayout mRlWantedTypeFirst = null;
	/**
	 * Sub-choice in the wanted panel; saveClick uses it as the image type for wanted leaflets. The
	 * magazine and election tags below work the same way.
	 */
	int mWantedTypeTag = 1;

	ImageView mImgSelectMagazineType = null;
	RelativeLayout mRlMagazineTypeSelect = null;
	ImageView mImgMagazineTypeFirst = null;
	int mMagazineTypeTag = 1;

	ImageView mImgSelectElectionType = null;
	RelativeLayout mRlElectionTypeSelect = null;
	ImageView mImgElectionTypeFirst = null;
	int mElectionTypeTag = 1;

	LinearLayout mLlBgColorSelectArea = null;
	ImageView mImgBgColorFirst = null;

	TextView mTvDescLayout = null;

	/**
	 * Both come from the launching intent's extras and are passed unchanged into
	 * insertLeafletInfoOfCreate.
	 */
	boolean mIsDistribute = false;
	DistributeInfoSt mDistributeInfoSt = new DistributeInfoSt();

	/**
	 * Selection callback that switches the category to the chosen index and rebuilds the option
	 * panels for it.
	 */
	ISelectItem mISelectBizType = new ISelectItem() {

		@Override
		public void onSelectedItem(int tmpValue) {

			Log.d("biz type click test", String.format("onSelectedItem click"));

			mSelectedMenuIndex = tmpValue;
			// Reload the category before initImgTypeSelect, which reads its parent index and
			// image-type flag.
			mSelectedCategorySt = CategoryListPrf.getCategory(mContext, mSelectedMenuIndex);

			initImgTypeSelect(-1);
		}
	};

	/**
	 * Handles a tap on a header leaflet-type item: marks it selected, moves the header check mark
	 * onto it and applies the leaflet type held in its tag.
	 */
	public void leafletTypeClick(View v) {

		// Clear the old item first so at most one header item is in the selected state.
		if (mImgLeafletTypeBefore != null) {
			mImgLeafletTypeBefore.setSelected(false);
		}
		mImgLeafletTypeBefore = null;
		mImgLeafletTypeBefore = v;

		mImgLeafletTypeBefore.setSelected(true);

		// The tag must be a decimal integer string; a null or non-numeric tag makes
		// Integer.valueOf throw NumberFormatException.
		int tmpIndex = Integer.valueOf(String.valueOf(v.getTag()));

		Log.d("biz type click test", String.format("leafletTypeClick click"));

		// Aligning all four edges to the tapped view makes the MATCH_PARENT overlay cover exactly
		// that view; RelativeLayout rules only resolve against siblings, so the overlay must share
		// its parent.
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, v.getId());

		mImgLeafletTypeSelect.setLayoutParams(layoutParam);

		setInitLeafletType(tmpIndex);

	}

	/**
	 * Maps a leaflet-type tag to a group and a category, rebuilds the panels for it and sets the
	 * layout description text. A tag that matches no group changes nothing.
	 */
	public void setInitLeafletType(int tmpLeafletType) {
		// 진행전에 데이터 초기화 하는걸로

		if (tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_individual)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_jab)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_room)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_second_hand)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_find)) {
			// Individual, job, room, second-hand and find leaflets share the individual group, and
			// the tag itself is the category index.
			mSelectLeafletType = getResources().getInteger(R.integer.tag_individual_type);

			mSelectedMenuIndex = tmpLeafletType;
			mSelectedCategorySt = CategoryListPrf.getCategory(mContext, mSelectedMenuIndex);

			// initImgTypeSelect decides which picture panel the category shows, using its parent
			// index and image-type flag.
			initImgTypeSelect(-1);

			if (tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_individual)) {
				mTvDescLayout.setText(R.string.msg_common_flyers_layout);
			} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_jab)) {
				mTvDescLayout.setText(R.string.msg_job_flyers_layout);
			} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_room)) {
				mTvDescLayout.setText(R.string.msg_property_flyers_layout);
			} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_second_hand)
					|| tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_find)) {
				mTvDescLayout.setText(R.string.msg_find_flyers_layout);
			}
		} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_shop)) {
			// Shop leaflets use the shop group and their own tag as category index, then fall
			// through the same panel setup.
			mSelectLeafletType = getResources().getInteger(R.integer.tag_shop_type);

			mSelectedMenuIndex = tmpLeafletType;
			mSelectedCategorySt = CategoryListPrf.getCategory(mContext, mSelectedMenuIndex);

			initImgTypeSelect(-1);

			mTvDescLayout.setText(R.string.msg_shop_flyers_layout);
		} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_leaflet_type_delivery)) {
			// Delivery leaflets map to the home-service group with the same category and panel
			// setup.
			mSelectLeafletType = getResources().getInteger(R.integer.tag_home_service_type);

			mSelectedMenuIndex = tmpLeafletType;
			mSelectedCategorySt = CategoryListPrf.getCategory(mContext, mSelectedMenuIndex);

			initImgTypeSelect(-1);

			mTvDescLayout.setText(R.string.msg_delivery_flyers_layout);
		} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_coupon_type_stamp)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_coupon_type_coupon)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_coupon_type_discount)) {
			// The three coupon sub-types share one category, keyed by the coupon leaflet tag
			// rather than by the tapped tag.
			mSelectLeafletType = getResources().getInteger(R.integer.tag_leaflet_type_coupon);

			mSelectedMenuIndex = mSelectLeafletType;
			mSelectedCategorySt = CategoryListPrf.getCategory(mContext, mSelectedMenuIndex);
			// Setting -1 guarantees the couponTypeClick guard passes, so its panel and defaults
			// are rebuilt even if the same sub-type was chosen last time.
			mSelectContentType = -1;

			couponTypeClick(tmpLeafletType);

			if (tmpLeafletType == getResources().getInteger(R.integer.tag_coupon_type_stamp)) {
				mTvDescLayout.setText(R.string.msg_coupon_stamp_flyers_layout);
			} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_coupon_type_coupon)) {
				mTvDescLayout.setText(R.string.msg_coupon_common_flyers_layout);
			} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_coupon_type_discount)) {
				mTvDescLayout.setText(R.string.msg_coupon_discount_flyers_layout);
			}
		} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_wanted_type)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_magazine_type)
				|| tmpLeafletType == getResources().getInteger(R.integer.tag_election_type)) {
			// Wanted, magazine and election leaflets borrow the plain individual category; only
			// mSelectContentType tells them apart when saving.
			mSelectLeafletType = getResources().getInteger(R.integer.tag_individual_type);

			mSelectedMenuIndex = getResources().getInteger(R.integer.tag_leaflet_type_individual);
			mSelectedCategorySt = CategoryListPrf.getCategory(mContext, mSelectedMenuIndex);

			// Order matters: initImgTypeSelect resets mSelectContentType to 1, which lets
			// contentTypeClick pass its guard; calling them the other way round would undo the
			// content choice.
			initImgTypeSelect(-1);
			contentTypeClick(tmpLeafletType);

			if (tmpLeafletType == getResources().getInteger(R.integer.tag_wanted_type)) {
				mTvDescLayout.setText(R.string.msg_wanted_flyers_layout);
			} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_magazine_type)) {
				mTvDescLayout.setText(R.string.msg_magazine_flyers_layout);
			} else if (tmpLeafletType == getResources().getInteger(R.integer.tag_election_type)) {
				mTvDescLayout.setText(R.string.msg_election_flyers_layout);
			}

		}
	}

	/**
	 * Switches to the stamp, coupon or discount panel. Each branch runs only when that sub-type is
	 * not already active, so repeat calls keep the user's current picks.
	 */
	public void couponTypeClick(int tmpViewTag) {

		int viewId = tmpViewTag;

		if (viewId == getResources().getInteger(R.integer.tag_coupon_type_stamp)) {
			// Guarding on the current sub-type keeps the chosen stamp and background when the same
			// sub-type is applied twice.
			if (mSelectContentType != getResources().getInteger(R.integer.tag_coupon_type_stamp)) {

				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.img_coupon_stamp_1);
				layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_coupon_stamp_1);
				layoutParam.addRule(RelativeLayout.ALIGN_LEFT, R.id.img_coupon_stamp_1);
				layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.img_coupon_stamp_1);

				// Stamp panel check mark starts on the first stamp, matching the tag stored in
				// mSelectImageType below.
				mImgSelectStampType.setLayoutParams(layoutParam);

				// Background resets to the random choice, and its check mark is moved onto the
				// random swatch to match.
				mSelectDesignType = getResources().getInteger(R.integer.tag_design_random_type);
				mSelectImageType = getResources().getInteger(R.integer.tag_coupon_stamp_type_1);

				RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam2.addRule(RelativeLayout.ALIGN_TOP, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.background_type_random);

				mImgSelectDesignType.setLayoutParams(layoutParam2);

				mSelectContentType = getResources().getInteger(R.integer.tag_coupon_type_stamp);

				Log.d("createChangeTest",
						String.format("couponClick -- mSelectContentType : %d", mSelectContentType));

				// 공통
				mRlImgTypeSelect.setVisibility(View.GONE);
				mRlIndiPicTypeSelect.setVisibility(View.GONE);
				mRlWantedTypeSelect.setVisibility(View.GONE);
				mRlMagazineTypeSelect.setVisibility(View.GONE);
				mRlElectionTypeSelect.setVisibility(View.GONE);
				mRlDeliPicTypeSelect.setVisibility(View.GONE);
				mRlFindPicTypeSelect.setVisibility(View.GONE);

				// Stamp layouts show the background colour row and the stamp panel; every other
				// option panel is hidden.
				mLlBgColorSelectArea.setVisibility(View.VISIBLE);
				mRlCouponStampTypeSelect.setVisibility(View.VISIBLE);
				mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);

			}
		} else if (viewId == getResources().getInteger(R.integer.tag_coupon_type_coupon)) {

			// Coupon and discount both use the emoticon panel, starting on emoticon 0.
			if (mSelectContentType != getResources().getInteger(R.integer.tag_coupon_type_coupon)) {

				mSelectContentType = getResources().getInteger(R.integer.tag_coupon_type_coupon);
				mSelectImageType = getResources().getInteger(R.integer.tag_coupon_emoticon_type_0);

				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.img_coupon_emoticon_0);
				layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_coupon_emoticon_0);
				layoutParam.addRule(RelativeLayout.ALIGN_LEFT, R.id.img_coupon_emoticon_0);
				layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.img_coupon_emoticon_0);

				mImgSelectEmoticonType.setLayoutParams(layoutParam);

				mSelectDesignType = getResources().getInteger(R.integer.tag_design_random_type);

				RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam2.addRule(RelativeLayout.ALIGN_TOP, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.background_type_random);

				mImgSelectDesignType.setLayoutParams(layoutParam2);
				// 공통
				mRlImgTypeSelect.setVisibility(View.GONE);
				mRlIndiPicTypeSelect.setVisibility(View.GONE);
				mRlWantedTypeSelect.setVisibility(View.GONE);
				mRlMagazineTypeSelect.setVisibility(View.GONE);
				mRlElectionTypeSelect.setVisibility(View.GONE);
				mRlDeliPicTypeSelect.setVisibility(View.GONE);
				mRlFindPicTypeSelect.setVisibility(View.GONE);

				// Emoticon panel visible, stamp panel hidden, background row kept.
				mLlBgColorSelectArea.setVisibility(View.VISIBLE);
				mRlCouponStampTypeSelect.setVisibility(View.GONE);
				mRlCouponEmoticonTypeSelect.setVisibility(View.VISIBLE);

			}

		} else if (viewId == getResources().getInteger(R.integer.tag_coupon_type_discount)) {
			if (mSelectContentType != getResources().getInteger(R.integer.tag_coupon_type_discount)) {

				// Same defaults as the coupon branch; only the stored content type and description
				// differ.
				mSelectContentType = getResources().getInteger(R.integer.tag_coupon_type_discount);
				mSelectImageType = getResources().getInteger(R.integer.tag_coupon_emoticon_type_0);

				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.img_coupon_emoticon_0);
				layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_coupon_emoticon_0);
				layoutParam.addRule(RelativeLayout.ALIGN_LEFT, R.id.img_coupon_emoticon_0);
				layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.img_coupon_emoticon_0);

				mImgSelectEmoticonType.setLayoutParams(layoutParam);

				mSelectDesignType = getResources().getInteger(R.integer.tag_design_random_type);

				RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam2.addRule(RelativeLayout.ALIGN_TOP, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.background_type_random);

				mImgSelectDesignType.setLayoutParams(layoutParam2);

				// sub
				mWantedTypeTag = getResources().getInteger(R.integer.tag_coupon_stamp_type_1);

				// 공통
				mRlImgTypeSelect.setVisibility(View.GONE);
				mRlIndiPicTypeSelect.setVisibility(View.GONE);
				mRlWantedTypeSelect.setVisibility(View.GONE);
				mRlMagazineTypeSelect.setVisibility(View.GONE);
				mRlElectionTypeSelect.setVisibility(View.GONE);
				mRlDeliPicTypeSelect.setVisibility(View.GONE);
				mRlFindPicTypeSelect.setVisibility(View.GONE);

				mLlBgColorSelectArea.setVisibility(View.VISIBLE);
				mRlCouponStampTypeSelect.setVisibility(View.GONE);
				mRlCouponEmoticonTypeSelect.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * Stores the tapped stamp's tag as the image type and moves the stamp check mark onto it; the
	 * tag must be numeric.
	 */
	public void couponStampTypeClick(View v) {

		int viewId = v.getId();

		mSelectImageType = Integer.valueOf(String.valueOf(v.getTag()));

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

		mImgSelectStampType.setLayoutParams(layoutParam);
	}

	/**
	 * Same as couponStampTypeClick but for the emoticon panel and its own check mark.
	 */
	public void couponEmoticonTypeClick(View v) {

		int viewId = v.getId();

		mSelectImageType = Integer.valueOf(String.valueOf(v.getTag()));

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

		mImgSelectEmoticonType.setLayoutParams(layoutParam);
	}

	/**
	 * Stores the tapped swatch's tag as the design type and moves the shared design check mark
	 * onto it.
	 */
	public void backgroundTypeClick(View v) {
		mSelectDesignType = Integer.valueOf(String.valueOf(v.getTag()));

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, v.getId());

		mImgSelectDesignType.setLayoutParams(layoutParam);
	}

	/**
	 * Handles taps in all four picture panels. It stores the tag as the image type, then moves the
	 * check mark that belongs to the tapped view's panel.
	 */
	public void imageTypeClick(View v) {
		int viewId = v.getId();

		mSelectImageType = Integer.valueOf(String.valueOf(v.getTag()));

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, v.getId());
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, v.getId());

		// The id decides which panel's overlay moves. An id outside these groups still updates
		// mSelectImageType but moves no overlay.
		if (viewId == R.id.ll_img_type_3 || viewId == R.id.ll_img_type_2 || viewId == R.id.ll_img_type_1) {
			mImgSelectImageType.setLayoutParams(layoutParam);
		} else if (viewId == R.id.ll_indi_pic_1_a || viewId == R.id.ll_indi_pic_3_a || viewId == R.id.ll_indi_pic_3_b
				|| viewId == R.id.ll_indi_pic_2_a || viewId == R.id.ll_indi_pic_2_b) {
			mImgIndiPicTypeSelect.setLayoutParams(layoutParam);
		} else if (viewId == R.id.ll_deli_pic_type_1 || viewId == R.id.ll_deli_pic_type_2) {
			mImgDeliPicTypeSelect.setLayoutParams(layoutParam);
		} else if (viewId == R.id.ll_find_pic_2 || viewId == R.id.ll_find_pic_1) {
			mImgFindPicTypeSelect.setLayoutParams(layoutParam);
		}

	}

	/**
	 * Switches to the wanted, magazine or election panel for the tag given. Each branch runs only
	 * when that content type is not already active.
	 */
	public void contentTypeClick(int tmpTag) {

		int viewId = tmpTag;

		Log.d("createChangeTest", String.format("viewId : %d", viewId));

		if (viewId == getResources().getInteger(R.integer.tag_wanted_type)) {

			// Content types 3, 4 and 5 stand for wanted, magazine and election here; saveClick
			// compares the same field against SpContantsValue constants.
			if (mSelectContentType != 3) {

				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam.addRule(RelativeLayout.ALIGN_TOP, mRlWantedTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, mRlWantedTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_LEFT, mRlWantedTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, mRlWantedTypeFirst.getId());

				// Check mark starts on the first wanted layout, matching the tag stored in
				// mWantedTypeTag below.
				mImgSelectWantedType.setLayoutParams(layoutParam);

				mSelectDesignType = getResources().getInteger(R.integer.tag_design_random_type);

				RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam2.addRule(RelativeLayout.ALIGN_TOP, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.background_type_random);

				mImgSelectDesignType.setLayoutParams(layoutParam2);
				// sub
				mSelectContentType = 3;
				// Reset the sub-choice so it matches the check mark placed above.
				mWantedTypeTag = getResources().getInteger(R.integer.tag_wanted_type_1);

				// 공통
				mRlImgTypeSelect.setVisibility(View.GONE);
				mRlIndiPicTypeSelect.setVisibility(View.GONE);
				mRlWantedTypeSelect.setVisibility(View.VISIBLE);
				mRlMagazineTypeSelect.setVisibility(View.GONE);
				mRlElectionTypeSelect.setVisibility(View.GONE);
				mRlDeliPicTypeSelect.setVisibility(View.GONE);
				mRlFindPicTypeSelect.setVisibility(View.GONE);

				// These layouts hide the background colour row, unlike the picture and coupon
				// panels.
				mLlBgColorSelectArea.setVisibility(View.GONE);
				mRlCouponStampTypeSelect.setVisibility(View.GONE);
				mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);

			}
		} else if (viewId == getResources().getInteger(R.integer.tag_magazine_type)) {

			if (mSelectContentType != 4) {

				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam.addRule(RelativeLayout.ALIGN_TOP, mImgMagazineTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, mImgMagazineTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_LEFT, mImgMagazineTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, mImgMagazineTypeFirst.getId());

				mImgSelectMagazineType.setLayoutParams(layoutParam);

				mSelectDesignType = getResources().getInteger(R.integer.tag_design_random_type);

				RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam2.addRule(RelativeLayout.ALIGN_TOP, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.background_type_random);

				mImgSelectDesignType.setLayoutParams(layoutParam2);
				// sub
				mSelectContentType = 4;
				// Magazine sub-choice reset to its first layout, matching the check mark placed on
				// mImgMagazineTypeFirst.
				mMagazineTypeTag = getResources().getInteger(R.integer.tag_magazine_type_1);

				// 공통
				mRlImgTypeSelect.setVisibility(View.GONE);
				mRlIndiPicTypeSelect.setVisibility(View.GONE);
				mRlWantedTypeSelect.setVisibility(View.GONE);
				mRlMagazineTypeSelect.setVisibility(View.VISIBLE);
				mRlElectionTypeSelect.setVisibility(View.GONE);
				mRlDeliPicTypeSelect.setVisibility(View.GONE);

				mLlBgColorSelectArea.setVisibility(View.GONE);
				mRlCouponStampTypeSelect.setVisibility(View.GONE);
				mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);

			}

		} else if (viewId == getResources().getInteger(R.integer.tag_election_type)) {

			if (mSelectContentType != 5) {

				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam.addRule(RelativeLayout.ALIGN_TOP, mImgElectionTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, mImgElectionTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_LEFT, mImgElectionTypeFirst.getId());
				layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, mImgElectionTypeFirst.getId());

				mImgSelectElectionType.setLayoutParams(layoutParam);

				mSelectDesignType = getResources().getInteger(R.integer.tag_design_random_type);

				RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				layoutParam2.addRule(RelativeLayout.ALIGN_TOP, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, R.id.background_type_random);
				layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, R.id.background_type_random);

				mImgSelectDesignType.setLayoutParams(layoutParam2);
				// sub
				mSelectContentType = 5;
				// Election sub-choice reset to its first layout, matching the check mark placed on
				// mImgElectionTypeFirst.
				mElectionTypeTag = getResources().getInteger(R.integer.tag_election_type_1);

				// 공통
				mRlImgTypeSelect.setVisibility(View.GONE);
				mRlIndiPicTypeSelect.setVisibility(View.GONE);
				mRlWantedTypeSelect.setVisibility(View.GONE);
				mRlMagazineTypeSelect.setVisibility(View.GONE);
				mRlElectionTypeSelect.setVisibility(View.VISIBLE);
				mRlDeliPicTypeSelect.setVisibility(View.GONE);
				mRlFindPicTypeSelect.setVisibility(View.GONE);

				mLlBgColorSelectArea.setVisibility(View.GONE);
				mRlCouponStampTypeSelect.setVisibility(View.GONE);
				mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Stores the tapped wanted layout's tag and moves the wanted check mark onto it; the tag must
	 * be numeric.
	 */
	public void wantedTypeClick(View tmpView) {
		int viewId = tmpView.getId();

		mWantedTypeTag = Integer.valueOf(String.valueOf(tmpView.getTag()));

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

		mImgSelectWantedType.setLayoutParams(layoutParam);
	}

	/**
	 * Magazine version of wantedTypeClick, writing mMagazineTypeTag.
	 */
	public void magazineTypeClick(View tmpView) {
		int viewId = tmpView.getId();

		mMagazineTypeTag = Integer.valueOf(String.valueOf(tmpView.getTag()));

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

		mImgSelectMagazineType.setLayoutParams(layoutParam);
	}

	/**
	 * Election version of wantedTypeClick, writing mElectionTypeTag.
	 */
	public void electionTypeClick(View tmpView) {
		int viewId = tmpView.getId();

		mElectionTypeTag = Integer.valueOf(String.valueOf(tmpView.getTag()));

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, viewId);
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

		mImgSelectElectionType.setLayoutParams(layoutParam);
	}

	/**
	 * Resets content type, design and image type to defaults, then shows the panel chosen by the
	 * category's parent index and image-type flag. It places that panel's check mark on its
	 * default item. If no picture panel was chosen, every picture-type panel is hidden.
	 */
	public void initImgTypeSelect(int tmpLeafletIndex) {
		// Reads mSelectedCategorySt, so callers must set the category first.
		Log.d("biz type click test",
				String.format("initImgTypeSelect parent index : %d mSelectedCategorySt.mHasImageType is %s",
						mSelectedCategorySt.mParentIndex,
						(mSelectedCategorySt.mHasImageType ? "true" : "false")));

		// Content type 1 marks a plain leaflet and clears any earlier wanted, magazine, election
		// or coupon choice.
		mSelectContentType = 1;
		int viewId = -1;

		// header 기본선택색
		mSelectDesignType = getResources().getInteger(R.integer.tag_design_random_type);

		// 세로 길이 맞추기.
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		layoutParam.addRule(RelativeLayout.ALIGN_TOP, R.id.background_type_random);
		layoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.background_type_random);
		layoutParam.addRule(RelativeLayout.ALIGN_LEFT, R.id.background_type_random);
		layoutParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.background_type_random);

		mImgSelectDesignType.setLayoutParams(layoutParam);

		// Fallback image type, kept when no branch below overrides it.
		mSelectImageType = getResources().getInteger(R.integer.tag_default_leaflet_image_type_1);

		// Parent-index tags for each leaflet family, compared with
		// mSelectedCategorySt.mParentIndex below.
		int indiLeafletType = getResources().getInteger(
				R.integer.tag_biz_type_individual_all);
		int shopLeafletType = getResources().getInteger(
				R.integer.tag_biz_type_shop_all);
		int deliLeafletType = getResources().getInteger(
				R.integer.tag_biz_type_home_service_all);
		int findLeafletType = getResources().getInteger(
				R.integer.tag_leaflet_type_individual_find_noctice);
		int secondHandLeafletType = getResources().getInteger(
				R.integer.tag_leaflet_type_individual_second_hands);
		int couponType = getResources().getInteger(
				R.integer.tag_leaflet_type_coupon);

		// Individual family: hide all option panels, show the background row, then show a picture
		// panel only if the category has image types.
		if (mSelectedCategorySt.mParentIndex == indiLeafletType) {
			mRlImgTypeSelect.setVisibility(View.GONE);
			mRlIndiPicTypeSelect.setVisibility(View.GONE);
			mRlWantedTypeSelect.setVisibility(View.GONE);
			mRlMagazineTypeSelect.setVisibility(View.GONE);
			mRlElectionTypeSelect.setVisibility(View.GONE);
			mRlDeliPicTypeSelect.setVisibility(View.GONE);
			mRlFindPicTypeSelect.setVisibility(View.GONE);

			mLlBgColorSelectArea.setVisibility(View.VISIBLE);
			mRlCouponStampTypeSelect.setVisibility(View.GONE);
			mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);

			// The find category uses its own picture panel, so it is checked before the general
			// individual case.
			if (mSelectedCategorySt.mHasImageType && mSelectedMenuIndex == findLeafletType) {
				mRlFindPicTypeSelect.setVisibility(View.VISIBLE);

				mSelectImageType = getResources().getInteger(
						R.integer.tag_find_leaflet_image_type_2);

				viewId = mRFindPicTypeRandom.getId();
			} else if (mSelectedCategorySt.mHasImageType) {
				mRlIndiPicTypeSelect.setVisibility(View.VISIBLE);

				mSelectImageType = getResources().getInteger(
						R.integer.tag_indi_pic_cnt_1_a);

				viewId = mRlIndiPicTypeRandom.getId();

			}

			// When neither inner branch matched, viewId stays -1 and the check at the end hides
			// every picture panel again.
			RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			layoutParam2.addRule(RelativeLayout.ALIGN_TOP, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

			// Repeats the find test so the overlay aligned to viewId goes into the same panel that
			// was made visible.
			if (mSelectedCategorySt.mHasImageType && mSelectedMenuIndex == findLeafletType) {
				mImgFindPicTypeSelect.setLayoutParams(layoutParam2);
			} else {
				mImgIndiPicTypeSelect.setLayoutParams(layoutParam2);
			}
		} else if (mSelectedCategorySt.mParentIndex == shopLeafletType && mSelectedCategorySt.mHasImageType) {
			viewId = mRlImgTypeCountRandom.getId();

			mSelectImageType = getResources().getInteger(
					R.integer.tag_shop_leaflet_image_count_1);

			mRlImgTypeSelect.setVisibility(View.VISIBLE);
			mRlIndiPicTypeSelect.setVisibility(View.GONE);
			mRlWantedTypeSelect.setVisibility(View.GONE);
			mRlMagazineTypeSelect.setVisibility(View.GONE);
			mRlElectionTypeSelect.setVisibility(View.GONE);
			mRlDeliPicTypeSelect.setVisibility(View.GONE);
			mRlFindPicTypeSelect.setVisibility(View.GONE);

			mLlBgColorSelectArea.setVisibility(View.VISIBLE);
			mRlCouponStampTypeSelect.setVisibility(View.GONE);
			mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);

			RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			layoutParam2.addRule(RelativeLayout.ALIGN_TOP, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

			mImgSelectImageType.setLayoutParams(layoutParam2);
		} else if (mSelectedCategorySt.mParentIndex == deliLeafletType && mSelectedCategorySt.mHasImageType) {
			viewId = mRlDeliPicTypeRandom.getId();

			mSelectImageType = getResources().getInteger(
					R.integer.tag_delivery_leaflet_image_type_2);

			mRlImgTypeSelect.setVisibility(View.GONE);
			mRlIndiPicTypeSelect.setVisibility(View.GONE);
			mRlWantedTypeSelect.setVisibility(View.GONE);
			mRlMagazineTypeSelect.setVisibility(View.GONE);
			mRlElectionTypeSelect.setVisibility(View.GONE);
			mRlDeliPicTypeSelect.setVisibility(View.VISIBLE);
			mRlFindPicTypeSelect.setVisibility(View.GONE);

			mLlBgColorSelectArea.setVisibility(View.VISIBLE);
			mRlCouponStampTypeSelect.setVisibility(View.GONE);
			mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);

			RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			layoutParam2.addRule(RelativeLayout.ALIGN_TOP, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_BOTTOM, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_LEFT, viewId);
			layoutParam2.addRule(RelativeLayout.ALIGN_RIGHT, viewId);

			mImgDeliPicTypeSelect.setLayoutParams(layoutParam2);
		} else if (mSelectedCategorySt.mParentIndex == couponType && mSelectedCategorySt.mHasImageType) {
			viewId = R.id.img_coupone_type_stamp;
			mSelectImageType = getResources().getInteger(R.integer.tag_coupon_type_stamp);

			mRlImgTypeSelect.setVisibility(View.GONE);
			mRlIndiPicTypeSelect.setVisibility(View.GONE);
			mRlWantedTypeSelect.setVisibility(View.GONE);
			mRlMagazineTypeSelect.setVisibility(View.GONE);
			mRlElectionTypeSelect.setVisibility(View.GONE);
			mRlDeliPicTypeSelect.setVisibility(View.GONE);
			mRlFindPicTypeSelect.setVisibility(View.GONE);

			mLlBgColorSelectArea.setVisibility(View.VISIBLE);
			mRlCouponStampTypeSelect.setVisibility(View.VISIBLE);
			mRlCouponEmoticonTypeSelect.setVisibility(View.GONE);
		}

		// Reached with -1 when no branch set a panel anchor; hides all picture-type panels so none
		// is left showing from an earlier category.
		if (viewId <= -1) {
			mRlImgTypeSelect.setVisibility(View.GONE);
			mRlIndiPicTypeSelect.setVisibility(View.GONE);
			mRlWantedTypeSelect.setVisibility(View.GONE);
			mRlMagazineTypeSelect.setVisibility(View.GONE);
			mRlElectionTypeSelect.setVisibility(View.GONE);
			mRlDeliPicTypeSelect.setVisibility(View.GONE);
			mRlFindPicTypeSelect.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_create_leaflet_step_type_5);

		mContext = this;

		// Distribution mode and its data come from the launching intent; without extras the
		// defaults set on the fields stay.
		if (getIntent() != null && getIntent().getExtras() != null) {
			mIsDistribute = getIntent().getExtras().getBoolean(
					"SP_EXTRA_IS_DISTRIBUTE_DATA");
			// Overwrites the default DistributeInfoSt with whatever the extra holds.
			mDistributeInfoSt = (DistributeInfoSt) getIntent().getExtras().getParcelable(
					"SP_EXTRA_DISTRIBUTE_DATA");
		}

		mTvTitle = (TextView) this.findViewById(R.id.tv_title_bar_txt);
		mImgBackKey = (ImageView) this.findViewById(R.id.img_back);

		mSrRoot = (ScrollView) this.findViewById(R.id.sv_root);
		mImgSelectDesignType = (ImageView) this.findViewById(R.id.img_check);
		
		mTvStep1Title = (TextView) this.findViewById(R.id.tv_step_1_title);
		mTvStep2Title = (TextView) this.findViewById(R.id.tv_step_2_title);
		
		mTvDescLayout = (TextView) this.findViewById(R.id.tv_desc_layout);

		// Default items of each picture panel, used later as anchors for the check marks.
		mRlImgTypeCountRandom = (LinearLayout) this.findViewById(R.id.ll_img_type_3);
		mRlIndiPicTypeRandom = (LinearLayout) this.findViewById(R.id.ll_indi_pic_1_a);

		mRlDeliPicTypeRandom = (LinearLayout) this.findViewById(R.id.ll_deli_pic_type_2);
		mRFindPicTypeRandom = (LinearLayout) this.findViewById(R.id.ll_find_pic_2);

		mRlImgTypeSelect = (RelativeLayout) this.findViewById(R.id.rl_img_type_select_area);
		mRlIndiPicTypeSelect = (RelativeLayout) this.findViewById(R.id.rl_indi_pic_type_select_area);
		mRlDeliPicTypeSelect = (RelativeLayout) this.findViewById(R.id.rl_deli_pic_type_select_area);
		mRlCouponStampTypeSelect = (RelativeLayout) this
				.findViewById(R.id.rl_coupon_stamp_select_area);
		mRlCouponEmoticonTypeSelect = (RelativeLayout) this
				.findViewById(R.id.rl_coupon_emoticon_select_area);
		mRlFindPicTypeSelect = (RelativeLayout) this.findViewById(R.id.rl_find_pic_type_select_area);

		mImgSelectStampType = (ImageView) this.findViewById(R.id.img_coupon_stamp_select_check);
		mImgSelectEmoticonType = (ImageView) this
				.findViewById(R.id.img_coupon_emoticon_select_check);

		mImgSelectImageType = (ImageView) this.findViewById(R.id.img_imgType_check);
		mImgIndiPicTypeSelect = (ImageView) this.findViewById(R.id.img_indi_imgType_check);
		mImgDeliPicTypeSelect = (ImageView) this.findViewById(R.id.img_deli_imgType_check);
		mImgLeafletTypeSelect = (ImageView) this.findViewById(R.id.img_leaflet_check);
		mImgFindPicTypeSelect = (ImageView) this.findViewById(R.id.img_find_imgType_check);

		mImgCouponLo = (ImageView) this.findViewById(R.id.img_coupone_type_stamp);
		mImgStampLo = (ImageView) this.findViewById(R.id.img_coupone_type_coupon);
		mImgDiscountLo = (ImageView) this.findViewById(R.id.img_coupone_type_discount);

		mImgSelectWantedType = (ImageView) this.findViewById(R.id.img_wanted_select_check);
		mRlWantedTypeSelect = (RelativeLayout) this.findViewById(R.id.rl_wanted_select_area);
		mRlWantedTypeFirst = (RelativeLayout) this.findViewById(R.id.ll_wanted_type_1);

		mImgSelectMagazineType = (ImageView) this.findViewById(R.id.img_magazine_select_check);
		mRlMagazineTypeSelect = (RelativeLayout) this.findViewById(R.id.rl_magazine_select_area);
		mImgMagazineTypeFirst = (ImageView) this.findViewById(R.id.img_magazine_filmpair);

		mImgSelectElectionType = (ImageView) this.findViewById(R.id.img_election_select_check);
		mRlElectionTypeSelect = (RelativeLayout) this.findViewById(R.id.rl_election_select_area);
		mImgElectionTypeFirst = (ImageView) this.findViewById(R.id.img_election_1);

		mLlBgColorSelectArea = (LinearLayout) this.findViewById(R.id.ll_bg_color_select_area);
		mImgBgColorFirst = (ImageView) this.findViewById(R.id.background_type_random);

		// header
		mImgLeafletTypeBefore = this.findViewById(R.id.img_leaflet_type_fun);
		// Matches the header's initial state, so the first leafletTypeClick has an item to
		// deselect.
		mImgLeafletTypeBefore.setSelected(true);

		// Open, read and close the location store in that order; the input screen receives this
		// location.
		GpsDb gpsDb = new GpsDb(mContext);
		mGeoMapSt = gpsDb.getGeoMapSt();
		gpsDb.endedUse();

		// Custom fonts are only loaded for a Korean locale; the step titles get theirs only on API
		// 14 and above.
		if (Util.isKorean(mContext)) {
			Typeface tmpTf = Typeface.createFromAsset(getAssets(),
					getString(R.string.typeface_dx_log_b));
			Typeface tmpTf_step = Typeface.createFromAsset(getAssets(),
					getString(R.string.typeface_typo_factor_m));

			mTvTitle.setTypeface(tmpTf);

			if (Build.VERSION.SDK_INT >= 14) {
				mTvStep1Title.setTypeface(tmpTf_step);
				mTvStep2Title.setTypeface(tmpTf_step);
			}
		}

		// Coupon layout options are shown only when Util.isKoreanNetwork reports true, and hidden
		// otherwise.
		if (Util.isKoreanNetwork(mContext)) {
			mImgCouponLo.setVisibility(View.VISIBLE);
			mImgStampLo.setVisibility(View.VISIBLE);
			mImgDiscountLo.setVisibility(View.VISIBLE);
		} else {
			mImgCouponLo.setVisibility(View.GONE);
			mImgStampLo.setVisibility(View.GONE);
			mImgDiscountLo.setVisibility(View.GONE);
		}

		// Back arrow closes this screen without creating anything.
		mImgBackKey.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LeafletCreateStepType5Acti.this.finish();
			}
		});

		// Must run last: it reads the category and touches the panels and description views bound
		// above.
		setInitLeafletType(getResources().getInteger(R.integer.tag_leaflet_type_individual));
	}

	/**
	 * Stops the outer ScrollView from stealing the gesture, so the touched child keeps getting it;
	 * returning false lets the touched view handle the event normally.
	 */
	View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {

			mSrRoot.requestDisallowInterceptTouchEvent(true);

			return false;
		}
	};

	/**
	 * Turns the current choices into the values stored for the new leaflet, inserts them and opens
	 * the input screen. If the insert fails it shows a toast instead.
	 */
	@Override
	public void saveClick(View v) {
		// 데이터 베이스 입력.
		int leafletTypeIndex = mSelectedCategorySt.mLeafletTypeIndex;
		// The design tag becomes the stored content type, and the image choice the stored image
		// type, unless a branch below overrides them.
		int contentType = mSelectDesignType;
		int imageTypeIndex = mSelectImageType;

		Log.d("createChangeTest", String.format(
				"mLeafletTypeIndex : %d, SP_LEAFLET_ETC_TYPE : %d, mSelectContentType : %d, SpContantsValue.CONTENTS_TYPE_WANTED : %d",
				mSelectedCategorySt.mLeafletTypeIndex, SpContantsValue.SP_LEAFLET_ETC_TYPE,
				mSelectContentType, SpContantsValue.CONTENTS_TYPE_WANTED));

		// The first matching branch wins: wanted, magazine and election leaflets store their
		// sub-choice as the image type under leaflet index 7.
		if (mSelectedCategorySt.mLeafletTypeIndex == SpContantsValue.SP_LEAFLET_ETC_TYPE
				&& mSelectContentType == SpContantsValue.CONTENTS_TYPE_WANTED) {
			leafletTypeIndex = 7;
			imageTypeIndex = mWantedTypeTag;
		} else if (mSelectedCategorySt.mLeafletTypeIndex == SpContantsValue.SP_LEAFLET_ETC_TYPE
				&& mSelectContentType == SpContantsValue.CONTENTS_TYPE_MAGAZINE) {
			leafletTypeIndex = 7;
			imageTypeIndex = mMagazineTypeTag;
		} else if (mSelectedCategorySt.mLeafletTypeIndex == SpContantsValue.SP_LEAFLET_ETC_TYPE
				&& mSelectContentType == SpContantsValue.CONTENTS_TYPE_ELECTION) {
			leafletTypeIndex = 7;
			imageTypeIndex = mElectionTypeTag;
		} else if (mSelectedCategorySt.mLeafletTypeIndex == getResources().getInteger(
				R.integer.tag_leaflet_type_coupon)
				&& (mSelectContentType == getResources().getInteger(
						R.integer.tag_coupon_type_stamp)
						|| mSelectContentType == getResources().getInteger(
								R.integer.tag_coupon_type_coupon)
						|| mSelectContentType == getResources().getInteger(
								R.integer.tag_coupon_type_discount) || mSelectContentType == getResources()
						.getInteger(R.integer.tag_coupon_type_ticket))) {
			// Coupon leaflets with a known coupon sub-type keep the coupon index and the chosen
			// stamp or emoticon tag.
			leafletTypeIndex = getResources().getInteger(R.integer.tag_leaflet_type_coupon);
			imageTypeIndex = mSelectImageType;
		} else if (imageTypeIndex == getResources().getInteger(
				R.integer.tag_shop_leaflet_image_count_random)) {
			// A random picture count is drawn as nextInt(42) % maxCount + 1, giving 1..5 for
			// leaflet index 6 and 1..3 otherwise; for example a draw of 41 with maxCount 3 gives
			// 41 % 3 + 1 = 3.
			int maxCount;

			if (leafletTypeIndex == 6) {
				maxCount = 5;
			} else {
				maxCount = 3;
			}

			Random randomFunc = new Random();
			imageTypeIndex = randomFunc.nextInt(42) % maxCount + 1;
		}

		// 선택 스타일이 랜덤일때, 스타일 번호 정해주기.
		if (contentType == getResources().getInteger(R.integer.tag_design_random_type)) {
			// A random design becomes nextInt(42) % 12 + 2, a style number from 2 to 13; for
			// example a draw of 25 gives 25 % 12 + 2 = 3.
			Random randomFunc = new Random();
			contentType = randomFunc.nextInt(42) % 12 + 2;
		}

		// The store is closed right after the insert, whether or not the insert succeeded.
		LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
		long leafletId = leafletInfoDb.insertLeafletInfoOfCreate(leafletTypeIndex,
				mSelectedMenuIndex, contentType, imageTypeIndex, mSelectContentType, mIsDistribute,
				mDistributeInfoSt);
		leafletInfoDb.endedUse();

		// A negative id is treated as a failed insert.
		if (leafletId >= 0) {
			// 등록 시 주소를 입력하는 카테고리는 위치 정보를 넘기지 않음
			if (mSelectedCategorySt.mIsInputAddrINRegister) {
				// Per the note above, these categories get their address at registration, so no
				// location is sent to the input screen.
				mGeoMapSt = null;
			}
			Log.d("createChangeTest",
					String.format("mGeoMapSt is %s", mGeoMapSt == null ? "null" : "not null"));
			// Request code 272 must match the check in onActivityResult for the result to be
			// passed back up.
			MoveActivity.runStartForResultInputLeafletActi(this,
					272, leafletTypeIndex, leafletId,
					1, false, mGeoMapSt);
		} else {
			Toast.makeText(mContext, "insert fail", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Preview only closes this screen; nothing is saved.
	 */
	@Override
	public void preViewClick(View v) {
		finish();
	}

	/**
	 * Runs when the input screen started by saveClick returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 272) {
			// Reload the location, since the input screen may have changed it while this screen
			// waited.
			GpsDb gpsDb = new GpsDb(mContext);
			mGeoMapSt = gpsDb.getGeoMapSt();
			gpsDb.endedUse();

			// On success, report OK to whoever opened this screen and close it; other results
			// leave the user here to choose again.
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}
}
