/*
 * Shows an AMap 2D map where the user finds a place by address search or by moving the camera,
 * then returns that location to the calling screen through setResult, sometimes with a cropped
 * screenshot of the map. Intent extras set the request type, the my-location mode, the leaflet
 * type and either a starting location or an address to search. initMap centres the map and places
 * a marker, and each finished camera move records the camera target in mResultValue unless moveGeo
 * has just moved it. Address searches fill a suggestion list or move the map. The save button
 * reverse-geocodes the point, and activityFinish then returns it directly or sends the screenshot
 * through the crop screen, whose reply onActivityResult passes on. mResultValue is the one result
 * object that every path reads and writes.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.sj.jeondangi.adap.AddrListAdapter;
import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CountByLocaleSt;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.GeoPoint;
import com.sj.jeondangi.st.RequestLocationByGeoSt;
import com.sj.jeondangi.task.LocationByGeoTask;
import com.sj.jeondangi.util.ConvertBitmapToByteArr;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.util.ArrayList;

public class AlMapSearchActi extends Activity implements LocationSource,AMapLocationListener{

	/**
	 * Its lifecycle is forwarded from onResume, onPause and onDestroy. It is set to null in
	 * onDestroy, and moveGeo checks for that before moving the camera.
	 */
	MapView mMapView                = null;
	private AMap mAMap              = null;
	/**
	 * Created in initMap and again by the camera listener if it is null. It follows the camera
	 * target except when the request type is 3.
	 */
	Marker mCurrentMarker           = null;
	
	// >>>>>>> alibaba	
	private OnLocationChangedListener mListener;
	private AMapLocationClient mLocationClient = null;
	private AMapLocationClientOption mLocationOption;
	// <<<<<<<
	
	ProgressDialogHandler mProgressDialog = null;
	
	RelativeLayout mRlSearchContainer = null;
	RelativeLayout mRlBottomContainer = null;
	
	EditText mEdtAddr               = null;
	ImageView mCapture              = null;
	
	TextView mTvTitle               = null;
	TextView mTvDescriptionMsg      = null;
	TextView mTvSearchBtnTxt        = null;
	TextView mTvEnter               = null;
	TextView mTvCancel              = null;
	
	ImageView mImgBackKey           = null;
	ImageView mImgSetting           = null;
	
	ListView mLvAddrList            = null;
	AddrListAdapter mAddrListAdapter = null;
	
	Context mContext                = null;
	Handler mTimeOutHandler         = null;
	boolean mIsTimeOut              = true;
	/**
	 * Defaults to 3 when the extra is missing. Types 3 and 1 bring a ready location, type 3 only
	 * shows it, and type 1 returns coordinates alone. Type 4 with leaflet types 4 to 7 returns
	 * without a screenshot, and every other case goes through the crop screen.
	 */
	int mRequestMapType             = 0;
	/**
	 * Values 1 and 2 enable the my-location button. With 2, the camera listener leaves both the
	 * marker and the result alone.
	 */
	int mMyLocationType             = 0;
	boolean mIsHotPlace             = false; 
	
	int mLeafletType                = -1;
	
	/**
	 * Put into every result intent under SP_MAP_RESULT_DATA, so all search, camera and crop paths
	 * write into this same object.
	 */
	GeoMapSt mResultValue           = null;
	
	/**
	 * Passed to RunLocationByGeoTask to choose what onPostExecute does: SEARCH_ADDR looks up an
	 * address, and SEARCH_GEO reverse-geocodes the current point before finishing.
	 */
	final int SEARCH_ADDR           = 0;
	final int SEARCH_GEO            = 1;
	final int SEARCH_DISMISS        = 2;
	
	boolean mFirstSearch            = false;
	/**
	 * Set by moveGeo before a camera move made in code. The next moveGeoSave then keeps the
	 * address and district moveGeo stored instead of blanking them, and clears the flag.
	 */
	boolean mIsMoveGeo              = false;
	boolean mIsNotForCrop           = true;
	
	private UiSettings mUiSettings;
	
	/**
	 * Intent extras are read before initMap because initMap picks the title, the visible areas and
	 * the start point from them. The address search runs last, after the map exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acti_al_map_search);
		
		mContext = this;
		
		mResultValue = new GeoMapSt();
		
		mRequestMapType = getIntent().getIntExtra("SP_MAP_REQUEST_TYPE", 3);
		
		mMyLocationType = getIntent().getIntExtra("SP_EXTRA_MY_LOCATION_TYPE", 3);
		
		mLeafletType    = getIntent().getIntExtra("SP_LEAFLET_TYPE_INDEX", -1);
		
		mIsNotForCrop   = getIntent().getBooleanExtra("SP_EXTRA_NOT_FOR_CROP", true);
		
		mIsHotPlace     = getIntent().getBooleanExtra("SP_MAP_REQUEST_HOT_PLACE", false);
		
		String addr = "";
		
		// request types 3 and 1 bring a ready location, the others an address to search
		if(mRequestMapType == 3 || mRequestMapType == 1){
			// If this extra is missing, the GeoMapSt created above is replaced by null. initMap
			// then builds a new one at the default coordinates.
			mResultValue = (GeoMapSt)getIntent().getParcelableExtra("SP_EXTRA_GPS_ST");
		}else{
			// May be null when the extra is missing. The check before the first search allows for
			// that.
			addr = getIntent().getStringExtra("SP_EXTRA_ADDR");
		}
		
		mEdtAddr                 = (EditText)findViewById(R.id.edt_search_addr);
		mLvAddrList              = (ListView)findViewById(R.id.lv_addr);
		
		mCapture                 = (ImageView)findViewById(R.id.img_capture);
		
		mRlSearchContainer       = (RelativeLayout)findViewById(R.id.rl_search_area);
		mRlBottomContainer       = (RelativeLayout)findViewById(R.id.ll_input_bottom_container);
		
		mTvTitle                 = (TextView)findViewById(R.id.tv_title_bar_txt);
		mTvDescriptionMsg        = (TextView)findViewById(R.id.tv_description_msg);
		mTvSearchBtnTxt          = (TextView)findViewById(R.id.tv_search_txt);
		mImgSetting              = (ImageView)findViewById(R.id.img_setting);
		
		mTvEnter                 = (TextView)findViewById(R.id.tv_enter);
		mTvCancel                = (TextView)findViewById(R.id.tv_cancel);
		
		
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView = (MapView) findViewById(R.id.map);
		// The map view must get onCreate with the saved state before initMap calls getMap.
		mMapView.onCreate(savedInstanceState);
		
		mImgSetting.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AlMapSearchActi.this, SettingActi.class);
				// onActivityResult only acts on request 48, so nothing is done with the reply from
				// this settings screen.
				startActivityForResult(intent, 192);
				
			}});
		
		// Custom asset fonts are used only for a Korean locale. The fonts on the body texts are
		// also limited to API 14 and above.
		if(Util.isKorean(mContext)){
			Typeface waveSound     = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			Typeface nanumgodig    = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			Typeface interpark     = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	        {
	        	mTvSearchBtnTxt.setTypeface(nanumgodig);
	        	
	        	mTvDescriptionMsg.setTypeface(nanumgodig);
	            mEdtAddr.setTypeface(interpark);
	            mTvEnter.setTypeface(interpark);
	            mTvCancel.setTypeface(interpark);
	        }
			mTvTitle.setTypeface(waveSound);
		}
				
		mTvSearchBtnTxt.setOnClickListener(mOnSearchBtnClick);
		mImgBackKey = (ImageView)findViewById(R.id.img_back);
		
		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
		}});
		
		// Runs after all views are found, because initMap changes the title text and the
		// visibility of the containers.
		initMap();
		
		mLvAddrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				GeoPoint geoPoint = (GeoPoint)mAddrListAdapter.getItem(position);
				
				Log.d("geo param test", String.format("x : %s, y : %s, addr : %s, myundong : %s"
						                              , String.valueOf(geoPoint.mMapX)
						                              , String.valueOf(geoPoint.mMapY)
						                              , geoPoint.mAddr
						                              , geoPoint.mMyunDong));
				
				// moveGeo stores the chosen point in the result and moves the camera. Hiding the
				// list then leaves the map visible.
				moveGeo(new LatLng(geoPoint.mMapX, geoPoint.mMapY)
						     , geoPoint.mAddr
						     , geoPoint.mMyunDong);
				mLvAddrList.setVisibility(View.GONE);
			}});
		
		mEdtAddr.addTextChangedListener(new TextWatcher(){
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
				// Clearing the field hides the suggestion list. Typing alone never starts a
				// search.
				if(mEdtAddr.getText().toString().length() <= 0){
					mLvAddrList.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
					
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}});
		
		// An address passed in is put in the field and searched exactly as the search button does,
		// with the device language code.
		if(addr != null && addr.equals("") == false){
			mFirstSearch = true;
			
			mEdtAddr.setText(addr);
			RequestLocationByGeoSt param = new RequestLocationByGeoSt();
			param.mAddr = mEdtAddr.getText().toString();
			param.mLanguageCd = getResources().getConfiguration().locale.getLanguage();
			RunGeo(param, SEARCH_ADDR);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		// Stops and destroys the location client. activate builds a new one if the map asks for
		// location again.
		deactivate();
	}
	

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    mMapView.onDestroy();
	    // With the view null, later moveGeo calls skip the camera move.
	    mMapView = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinish = false;
		
		// While the suggestion list is showing, Back only hides it and super is not called, so the
		// activity stays open.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			if(mLvAddrList.getVisibility() == View.VISIBLE){
				mLvAddrList.setVisibility(View.GONE);
			}else{
				isFinish = super.onKeyDown( keyCode, event );
			}
		}else{
			isFinish = super.onKeyDown( keyCode, event );
		}
		
		return isFinish;
	}
	
	/**
	 * Runs after each finished camera move, whether the user dragged or moveGeo moved it, and
	 * hands the target to moveGeoSave.
	 */
	AMap.OnCameraChangeListener mCameraChangeState = new AMap.OnCameraChangeListener() {
		@Override
		public void onCameraChangeFinish(CameraPosition cameraPosition) {
			if(mMyLocationType != 2){
	            if(mCurrentMarker == null){
	            	mCurrentMarker = mAMap.addMarker(new MarkerOptions()
	            	.position(new LatLng(mResultValue.mLat, mResultValue.mLng))
	            	.icon(BitmapDescriptorFactory
	            	.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
	            }else{
	    			// In view-only type 3 the marker stays on the given point while the camera
	    			// moves.
	    			if(mRequestMapType != 3){
	    				Log.d("google gep test" 
							     , String.format("mMarker.setPosition(arg0.target)"));
	    				
	    				mCurrentMarker.setPosition(cameraPosition.target);
	    			}
	            }
				
    			// The address and district are passed as empty strings. After a user drag the
    			// result address therefore becomes "", and SEARCH_GEO then takes the first
    			// reverse-geocoding result.
    			moveGeoSave(cameraPosition.target, "", "", cameraPosition.zoom);
			}
		}
		@Override
		public void onCameraChange(CameraPosition cameraPosition) {
		}
	};
	
	/**
	 * Types that return no image reverse-geocode at once. Otherwise the screenshot comes first,
	 * and RunGeo is called inside its callback, so mMap is set before activityFinish reads it.
	 */
	public void saveClick(View v){
		if(mRequestMapType == 1 || (mRequestMapType == 4 && (mLeafletType == 5 || mLeafletType == 4 || mLeafletType == 6 || mLeafletType == 7))){
			RequestLocationByGeoSt param = new RequestLocationByGeoSt();
			param.mAddr = "";
			param.mLat = String.valueOf(mResultValue.mLat);
			param.mLng = String.valueOf(mResultValue.mLng);
			param.mLanguageCd = getResources().getConfiguration().locale.getLanguage();
			RunGeo(param, SEARCH_GEO);
		}else{
			mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                	// The byte form of the screenshot and its length are stored in the result for
                	// the crop screen.
                	mResultValue.mMap = ConvertBitmapToByteArr.bitmapToByteArray(bitmap, 20);
                	mResultValue.mMapByteLenght = mResultValue.mMap.length;
                	
    				RequestLocationByGeoSt param = new RequestLocationByGeoSt();
    				param.mAddr = "";
    				param.mLat = String.valueOf(mResultValue.mLat);
    				param.mLng = String.valueOf(mResultValue.mLng);
    				param.mLanguageCd = getResources().getConfiguration().locale.getLanguage();
    				RunGeo(param, SEARCH_GEO);
                }

            });
		}
	}
	
	public void preViewClick(View v){
		// 0 is the value of RESULT_CANCELED, so the caller gets no data.
		setResult(0);
		finish();
	}
	
	public void setGpsSt(String tmpAddr, double tmpLat, double tmpLng, String tmpMyundong, byte[] tmpMap){
		
		if(mResultValue == null){
			mResultValue = new GeoMapSt();
		}
	}
	
	/**
	 * There are three exits. Type 1 returns RESULT_CODE_ONLY_GEO_SAVE. Type 4 with leaflet types 4
	 * to 7 returns RESULT_CODE_GEO_MAP_SAVE at once. Every other case opens the crop screen, and
	 * if getCropOtion gives null nothing happens and the activity stays open.
	 */
	public void activityFinish(){
		Log.d("map crop test", String.format("mRequestMapType : %d, SpContantsValue.RESULT_CODE_GEO_MAP_SAVE : %d, mLeafletType : %d", mRequestMapType, SpContantsValue.RESULT_CODE_GEO_MAP_SAVE, mLeafletType));
		if(mRequestMapType == 1){
			Intent resulttIntent = new Intent();
			
			resulttIntent.putExtra("SP_MAP_RESULT_DATA", mResultValue);
			
			setResult(SpContantsValue.RESULT_CODE_ONLY_GEO_SAVE, resulttIntent);
			finish();
		}else if(mRequestMapType == 4 && (mLeafletType == 5 || mLeafletType == 4|| mLeafletType == 6 || mLeafletType == 7)){
			Intent resulttIntent = new Intent();
			
			resulttIntent.putExtra("SP_MAP_RESULT_DATA", mResultValue);
			
			setResult(SpContantsValue.RESULT_CODE_GEO_MAP_SAVE, resulttIntent);
			finish();
		}else{
			// the captured map goes through the crop screen first
			int requestCode = 48;
			
			CropOptionSt cropOptionSt = SpContantsValue.getCropOtion(mContext
					                                                  , 1
					                                                  , 2);
			
			if(cropOptionSt != null){
				
				Log.d("min crop test", String.format("map move minwidth : %d, minHeight : %d", cropOptionSt.mMinCropWidth, cropOptionSt.mMinCropHeight));
				
				// The crop height is passed before the width, and the same order holds for the
				// rate and minimum sizes below.
				MoveActivity.runStartForResultCropActi(this
                                                        , requestCode
                                                        , cropOptionSt.mCropHeight
                                                        , cropOptionSt.mCropWidth
                                                        , cropOptionSt.mRateHeight
                                                        , cropOptionSt.mRateWidth
                                                        , mResultValue.mMap
                                                        , 2
                                                        , cropOptionSt.mMinCropWidth
                                                        , cropOptionSt.mMinCropHeight
                                                        , cropOptionSt.mResizeWidth
                                                        , cropOptionSt.mResizeHeight);
			}
		}
	}
	
	/**
	 * The point is written into the result before the camera moves, so the address and district
	 * survive the camera callback that follows. The camera goes to zoom 18.
	 */
	public void moveGeo(LatLng tmpLatLng, String tmpAddr, String tmpMyunDong){
		mResultValue.mLat   = tmpLatLng.latitude;
	    mResultValue.mLng   = tmpLatLng.longitude;
	    mResultValue.mAddr  = tmpAddr;
	    mResultValue.mMyunDong = tmpMyunDong;

		if(mMapView != null){
			// Set before moveCamera, so the camera-finish callback that follows does not blank the
			// address just stored.
			mIsMoveGeo = true;
			mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(tmpLatLng, 18, 0, 30)));
		}
	}
	
	/**
	 * For example, after moveGeo sets the flag, the next call keeps the data and clears the flag.
	 * A later user drag to (37.5, 127.0) then stores those coordinates with an empty address.
	 */
	public void moveGeoSave(LatLng tmpLatLng, String tmpAddr, String tmpMyunDong, float tmpZoom){
		if(mIsMoveGeo == false){
			mResultValue.mLat   = tmpLatLng.latitude;
		    mResultValue.mLng   = tmpLatLng.longitude;
		    mResultValue.mAddr  = tmpAddr;
		    mResultValue.mMyunDong = tmpMyunDong;
		}
		
		if(mIsMoveGeo == true){
			mIsMoveGeo = false;
		}
	}
	
	
	public void initHotPlace(ArrayList<CountByLocaleSt> tmpArrCountData){
	
	}
	
	/**
	 * The hot place replaces the whole result and clears the map bytes, so mMap is null with
	 * length 0. It is returned with result code 6.
	 */
	public void runHotPlace(CountByLocaleSt tmpHotPlace){
		mResultValue.mAddr   = tmpHotPlace.mAddr;
		mResultValue.mMyunDong  = tmpHotPlace.mNickName;
		mResultValue.mLat    = tmpHotPlace.mLat;
		mResultValue.mLng    = tmpHotPlace.mLng;
		mResultValue.mMap    = null;
		mResultValue.mMapByteLenght = 0;
		mResultValue.mDistanceBound = tmpHotPlace.mDistanceBound;
		int resultCode = 6; 
		
		Intent resulttIntent = new Intent();
		
		resulttIntent.putExtra("SP_MAP_RESULT_DATA", mResultValue);
		
		setResult(resultCode, resulttIntent);
		
		Log.d("hot place result test", String.format("runHotPlace addr : %s, nick : %s"
                                                          , mResultValue.mAddr
                                                          , mResultValue.mMyunDong));
		
		finish();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful crop reply is handled, and the cropped bytes replace the screenshot. A
		// cancelled crop leaves the activity open.
		if(48 == requestCode){
			if(RESULT_OK == resultCode){
				mResultValue.mMap = data.getByteArrayExtra(CropActi.IMAGE_DATA);
	        	mResultValue.mMapByteLenght = mResultValue.mMap.length;
	        	
				Intent resulttIntent = new Intent();
	        	
	        	resulttIntent.putExtra("SP_MAP_RESULT_DATA", mResultValue);
	        	
	        	setResult(SpContantsValue.RESULT_CODE_GEO_MAP_SAVE, resulttIntent);
	        	finish();
			}
          }
	}
	
	/**
	 * From API 11, tasks run on the thread-pool executor so they can overlap. Below that, plain
	 * execute is used.
	 */
	public void RunGeo(RequestLocationByGeoSt tmpParam, int tmpSearchType){
		if (Build.VERSION.SDK_INT >= 11)
			RunGeoOverHoneycomb(tmpParam, tmpSearchType);
	    else
	    	RunGeoBelowHoneycomb(tmpParam, tmpSearchType);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void RunGeoOverHoneycomb(RequestLocationByGeoSt tmpParam, int tmpSearchType) {
		new RunLocationByGeoTask(mContext, tmpSearchType)
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
	}
	    
	public void RunGeoBelowHoneycomb(RequestLocationByGeoSt tmpParam, int tmpSearchType) {
		new RunLocationByGeoTask(mContext, tmpSearchType)        
	    .execute(tmpParam);
	}
	    
	/**
	 * Adds this screen's handling to LocationByGeoTask: a progress dialog while running and, when
	 * done, a reaction chosen by searchType.
	 */
	class RunLocationByGeoTask extends LocationByGeoTask{
		int searchType = 0;
		public RunLocationByGeoTask(Context tmpContext, int tmpSearchType) {
			super(tmpContext);
			searchType = tmpSearchType;
		}
			
		@Override
		protected void onPreExecute() {
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			
			mProgressDialog = new ProgressDialogHandler();
			mProgressDialog.show(AlMapSearchActi.this);
		}
	
		@Override
		protected void onPostExecute(ArrayList<GeoPoint> result) {
			// A null result shows an error toast. The dialog is still dismissed at the end.
			if(result == null){
				Toast.makeText(mContext, R.string.geo_webview_error_msg, Toast.LENGTH_SHORT).show();
			}else{
				if(searchType == SEARCH_ADDR){
				
					Log.d("geo test", String.format("post returnValue size : %d", result.size()));
					Log.d("SEARCH_ADDR test", String.format("size : %d", result.size()));
					
					int cnt = 0;
					
					// Looks for a result with exactly the current latitude, longitude and address,
					// and copies its district into the result.
					while(cnt<result.size()){
						
						if(mResultValue.mLat == result.get(cnt).mMapX
								&& mResultValue.mLng == result.get(cnt).mMapY
								&& mResultValue.mAddr.equals(result.get(cnt).mAddr)){
							mResultValue.mAddr      = result.get(cnt).mAddr;
							mResultValue.mLat       = result.get(cnt).mMapX;
							mResultValue.mLng       = result.get(cnt).mMapY;
							mResultValue.mMyunDong  = result.get(cnt).mMyunDong;
							break;
						}
						cnt++;
					}
					
					// More than one match fills the list for the user to choose from, exactly one
					// moves the map there, and none shows a toast and hides the list.
					if(result.size() > 1){
						
						mAddrListAdapter = new AddrListAdapter(mContext, result);
						mLvAddrList.setAdapter(mAddrListAdapter);
						mLvAddrList.setVisibility(View.VISIBLE);
						
					}else if(result.size() == 1){

						moveGeo(new LatLng(result.get(0).mMapX, result.get(0).mMapY)
					                  , result.get(0).mAddr, result.get(0).mMyunDong);
					}else{
						Toast.makeText(mContext, R.string.gps_wrong_addr_input_msg, Toast.LENGTH_SHORT).show();
						mLvAddrList.setVisibility(View.GONE);
					}
				}else if(searchType == SEARCH_GEO){
					
					// An exact match copies its district. With no match and an empty address, as
					// after a drag, the first result's address and coordinates replace the dragged
					// point. With no match and an address already set, the result stays unchanged.
					// Either way activityFinish runs.
					if(result.size() >= 1){
						boolean isMatch = false;
						
						for(int i=0; i<result.size();i++){
							if(mResultValue.mLat == result.get(i).mMapX
									&& mResultValue.mLng == result.get(i).mMapY
									&& mResultValue.mAddr.equals(result.get(i).mAddr)){
								isMatch = true;
								
								mResultValue.mAddr      = result.get(i).mAddr;
								mResultValue.mLat       = result.get(i).mMapX;
								mResultValue.mLng       = result.get(i).mMapY;
								mResultValue.mMyunDong  = result.get(i).mMyunDong;
								
							}
						}
						
						if(isMatch == false && mResultValue.mAddr.equals("")){
							
							mResultValue.mAddr      = result.get(0).mAddr;
							mResultValue.mLat       = result.get(0).mMapX;
							mResultValue.mLng       = result.get(0).mMapY;
							mResultValue.mMyunDong  = result.get(0).mMyunDong;
						}
						
						activityFinish();
					}else{
					    Toast.makeText(mContext
					    		     , getResources().getString(R.string.message_search_geo_fail)
					    		     , Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			// Runs on every path, including a null result.
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}

	
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> activate
	// >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	boolean mIsMyLocation = false;
	boolean isFirstLoc    = false;
	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		mListener = onLocationChangedListener;
		
		if (mLocationClient == null) {
            mLocationClient   = new AMapLocationClient(this);
            mLocationOption   = new AMapLocationClientOption();
            
            mLocationClient.setLocationListener(this);
            
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            
            mLocationClient.setLocationOption(mLocationOption);
            
            mLocationClient.startLocation();
        }
	}
	
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            	mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            }
        }
	}
	@Override
	public void deactivate() {
		Log.d("LocationChangeTest", String.format("deactivate start"));
		
		mListener    = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        
        mLocationClient = null;
	}


	/**
	 * The default coordinates come from string resources, and Double.valueOf throws
	 * NumberFormatException if one is not a number.
	 */
	public void initMap(){
		double lat = Double.valueOf(getString(R.string.preference_lat));
		double lng = Double.valueOf(getString(R.string.preference_lng));
		
		Log.d("initMapTest"
				    , String.format("mRequestMapType : %d, SP_MAP_TYPE_SEARCH_MAP : %d, SP_MAP_TYPE_ONLY_GEO : %d"
				                     , mRequestMapType
				                     , SpContantsValue.SP_MAP_TYPE_SEARCH_MAP
				                     , SpContantsValue.SP_MAP_TYPE_ONLY_GEO));
		
		Log.d("initMapTest", String.format("initmap start lat : %s, lng : %s", String.valueOf(lat), String.valueOf(lng)));
		
		mAMap = mMapView.getMap();
		/* 设置amap的一些事件监听 */
		mAMap.setOnCameraChangeListener(mCameraChangeState);
		
		//设置定位监听
		mAMap.setLocationSource(this);
		
		mUiSettings = mAMap.getUiSettings();
		
		
		// Type 3 is view-only: the title changes, and the search and bottom areas are hidden.
		if(mRequestMapType == 3){
			mTvTitle.setText(getString(R.string.gps_view_title));
			mRlSearchContainer.setVisibility(View.GONE);
			mRlBottomContainer.setVisibility(View.GONE);
		}
		
		// Types 3 and 1 centre on the passed location, or on the defaults when none came. Other
		// types always start from the default coordinates.
		if(mRequestMapType == 3 
				               || mRequestMapType == 1){
			mTvDescriptionMsg.setVisibility(View.GONE);
			
			if(mResultValue != null){
				lat   = mResultValue.mLat;
				lng   = mResultValue.mLng;
			}else{
				mResultValue = new GeoMapSt();
				mResultValue.mLat = lat;
				mResultValue.mLng = lng;
			}
			
		}else{
			mTvDescriptionMsg.setVisibility(View.VISIBLE);
			
			if(mResultValue == null){
				mResultValue = new GeoMapSt();
			}
			
			mResultValue.mLat = lat;
			mResultValue.mLng = lng;
		}
		
		moveGeo(new LatLng(mResultValue.mLat, mResultValue.mLng)
			     , mResultValue.mAddr, mResultValue.mMyunDong);
		
		// This marker is added directly, and the camera listener only creates one when this field
		// is null.
		mCurrentMarker = mAMap.addMarker(new MarkerOptions()
    	.position(new LatLng(mResultValue.mLat, mResultValue.mLng))
    	.icon(BitmapDescriptorFactory
    	.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
		
		// The my-location button is shown for types 1 and 2. The change listener only logs the
		// fix.
		if(mMyLocationType == 1
	    		|| mMyLocationType == 2){
			mUiSettings.setMyLocationButtonEnabled(true);
			mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
			        @Override
			        // 我们在这个函数内部打印出回调的Location信息
			        public void onMyLocationChange(Location location) {
			        	Log.d("LocationChangeTest", String.format("onMyLocationChange start lat : %s, lng : %s"
			        			                                     , String.valueOf(location.getLatitude())
			        			                                     , String.valueOf(location.getLongitude())));
			        }
			    });
		}else{
			mUiSettings.setMyLocationButtonEnabled(false);
		}
	}
	
	/**
	 * Sends the field text as it is, even when empty, as an address search in the device language.
	 */
	View.OnClickListener mOnSearchBtnClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			RequestLocationByGeoSt param = new RequestLocationByGeoSt();
			param.mAddr = mEdtAddr.getText().toString();
			param.mLanguageCd = getResources().getConfiguration().locale.getLanguage();
			RunGeo(param, SEARCH_ADDR);
		}};
	
}
