/*
 * Edits the search radius and the push-notification opt-in. onCreate loads the saved default
 * settings and the stored GCM flag, maps the radius onto a seek bar in 0.5 km steps, and blocks
 * checkbox changes while the inspection flag is set. saveClick saves the radius only if it changed
 * at one-decimal precision. If the notification choice changed outside inspection, it runs a
 * GcmCheckTask whose result decides whether to finish at once or ask the user first; otherwise it
 * finishes directly.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.task.GcmCheckTask;
import com.sj.jeondangi.util.Util;

import java.util.Locale;

public class SettingActi extends Activity {
	TextView mTvTitle = null;
	ImageView mImgBackKey = null;
	Context mContext = null;
	SeekBar mSbDistance = null;
	TextView mTvDescription1 = null;
	TextView mTvDescription2 = null;
	TextView mTvDistanceTitle = null;
	TextView mTvDistanceValue = null;
	TextView mTvDistanceSettingTitle = null;
	TextView mTvSelfLocationSettingTitle = null;
	CheckBox mChkGcm = null;

	DefaultSettingSt mDefaultSettingSt = null;

	/**
	 * -1.0f means no distance limit and matches seek bar position 0, while mFirstBoundDistance
	 * keeps the loaded value so changes can be detected.
	 */
	float mBoundDistance = -1.0f;
	float mFirstBoundDistance = 0.0f;

	/**
	 * The opt-in state as stored when the screen opened; it is compared with the checkbox at save
	 * and used to undo checkbox changes.
	 */
	boolean mIsGcmCheck = false;
	
	boolean mIsInspect = false;

	public void saveClick(View v) {
		// Locale.US keeps a dot as the decimal separator, and comparing the formatted strings
		// treats 2.0 and 2.04 as equal.
		String tmpBoundDistance = String.format(Locale.US, "%.1f", mFirstBoundDistance);
		String saveBoundDistance = String.format(Locale.US, "%.1f", mBoundDistance);
		
		if (!tmpBoundDistance.equals(saveBoundDistance)) {
			// The value is stored as a string, which onCreate parses back with Float.valueOf.
			mDefaultSettingSt.mBoundDistance = saveBoundDistance;
			DefaultSettingStPreference.setDefaultSettingSt(mContext, mDefaultSettingSt);
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		
		boolean gcmCheck = mChkGcm.isChecked();
		// Checked sends 0 and unchecked sends 1; finish is left to the task's result handler.
		if(mIsGcmCheck != gcmCheck && !mIsInspect) {
			runStateTestTask(gcmCheck == true ? 0 : 1);
		} else {
			finish();
		}
	}

	public void preViewClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_setting);

		mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
		mImgBackKey = (ImageView) findViewById(R.id.img_back);
		mTvDescription1 = (TextView) findViewById(R.id.tv_distance_msg_1);
		mTvDescription2 = (TextView) findViewById(R.id.tv_distance_msg_2);
		mTvDistanceTitle = (TextView) findViewById(R.id.tv_distance_title);
		mChkGcm = (CheckBox) findViewById(R.id.chk_gcm);
		
		mContext = this;
		
		// The inspection flag is read once and stays fixed while the screen is open.
		mIsInspect = InspectPrf.isInspctTime(mContext);

		mSbDistance = (SeekBar) findViewById(R.id.sb_distance);
		mTvDistanceValue = (TextView) findViewById(R.id.tv_distance_value);

		mDefaultSettingSt = DefaultSettingStPreference.getDefaultSettingSt(mContext);
		
		mIsGcmCheck = GcmInfoPrf.getGcmCheck(mContext);
		mChkGcm.setChecked(mIsGcmCheck);
		mChkGcm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Resetting the box calls this listener again, but isChecked then equals
				// mIsGcmCheck, so the alert is not shown twice.
				if(mIsGcmCheck != isChecked) {
					if(mIsInspect) {
						mChkGcm.setChecked(mIsGcmCheck);
						
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
						alt_bld.setMessage(R.string.message_inspect_time_limit)				
							.setCancelable(false).setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									
								}
							});
						AlertDialog alert = alt_bld.create();
						alert.show();
					}
				}
			}
		});

		// Float.valueOf throws if the stored string is not a number.
		mFirstBoundDistance = Float.valueOf(mDefaultSettingSt.mBoundDistance);
		mBoundDistance = mFirstBoundDistance;

		// Zero or a negative value shows "all" and leaves the seek bar at its layout position.
		if (mFirstBoundDistance <= 0.0f) {
			mTvDistanceValue.setText(R.string.setting_distance_all);
		} else {
			mTvDistanceValue.setText(String.format("%.1f km", mFirstBoundDistance));
			
			// The position is truncated, so 2.3 km becomes position 4 (2.0 km on the bar) while
			// the label still reads 2.3 km until the bar moves.
			int seekbarPosition = (int) (mFirstBoundDistance / 0.5f);
			mSbDistance.setProgress(seekbarPosition);
		}
		
		mSbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 5 gives 2.5 km; progress 0 stores the -1.0f sentinel rather than 0.
				float distance = progress * 0.5f;

				if (distance <= 0.0f) {
					mTvDistanceValue.setText(R.string.setting_distance_all);
					mBoundDistance = -1.0f;
				} else {
					mTvDistanceValue.setText(String.format("%.1f km", distance));
					mBoundDistance = distance;
				}
			}
		});

		if (Util.isKorean(mContext)) {
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			Typeface dotum = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));

			mTvTitle.setTypeface(waveSound);
			mTvDescription1.setTypeface(dotum);
			mTvDescription2.setTypeface(dotum);
			mTvDistanceTitle.setTypeface(dotum);
			mTvDistanceValue.setTypeface(dotum);
		}

		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * From Honeycomb on, the thread-pool executor lets the task run alongside other AsyncTasks
	 * instead of waiting in the serial queue.
	 */
	public void runStateTestTask(int tmpGcmCheck) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			runGcmCheckTaskOverHoneyComb(tmpGcmCheck);
		} else {
			runGcmCheckTaskBelowHoneycomb(tmpGcmCheck);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runGcmCheckTaskOverHoneyComb(int tmpGcmCheck) {
		new RunGcmCheckTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpGcmCheck);
	}

	public void runGcmCheckTaskBelowHoneycomb(int tmpGcmCheck) {
		new RunGcmCheckTask(mContext).execute(tmpGcmCheck);
	}
	
	class RunGcmCheckTask extends GcmCheckTask {
		public RunGcmCheckTask(Context tmpContext) {
			super(tmpContext);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Any result other than 1 asks the user: OK closes the screen with the radius already
			// saved, and Cancel restores the stored checkbox state and stays open.
			if(result != 1) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
				alt_bld.setMessage(R.string.msg_gcm_check)				
					.setCancelable(false).setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							SettingActi.this.finish();
							dialog.dismiss();
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							mChkGcm.setChecked(mIsGcmCheck);
							dialog.dismiss();
						}
					});
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				SettingActi.this.finish();
			}
		}
	}
}
