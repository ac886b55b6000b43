/*
 * Collects where and when a flyer is distributed (subway line, station, exit, date and time) and
 * passes the result back through the inherited mOnViewClick callback. The flow is cascading:
 * onCreateView fills the line spinner from CategoryListDb, picking a line reloads the stations for
 * that line, and picking a station builds that station's exit list. The date and time pickers
 * screen what the user picks and write it to the button texts. On OK, the current spinner
 * selections and button texts are checked in a fixed order and copied into mDistributeInfoSt.
 */
package com.sj.jeondangi.frag.printitem;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.sj.jeondangi.adap.ItemSpnAd;
import com.sj.jeondangi.db.CategoryListDb;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.ItemInfoSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;
import com.sj.jeondangi.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 배포 정보(호선, 역명, 출구, 날짜, 시간) 입력 Fragment
 */
public class DistributeInfoInputFrag extends CommonPrintItemFrag
{
    ImageView mImgOk = null;                            //확인 버튼
    ImageView mImgCancel = null;                        //취소 버튼

    TextView mTvDateBtn = null;                         //배포 날짜 보기 텍스트 버튼
    TextView mTvTimeBtn = null;                         //배포 시간 보기 텍스트 버튼

    ItemSpnAd mSpnAdSubwayLine = null;                  //호선 선택 어댑터
    ItemSpnAd mSpnAdStationName = null;                 //역명 선택 어댑터
    ItemSpnAd mSpnAdExit = null;                        //출구 번호 선택 어댑터

    Spinner mSpnSubwayLine = null;                      //호선 선택 스피너
    Spinner mSpnStationName = null;                     //역명 선택 스피너
    Spinner mSpnExit = null;                            //출구 번호 선택 스피너

    /**
     * One shared instance: the date and time pickers write mDate and mTime into it, and mOkClick
     * fills every field again before handing this same object to onDistributeOkClick on each
     * successful OK.
     */
    DistributeInfoSt mDistributeInfoSt = new DistributeInfoSt();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Page index 7 is what both onBackClick and onDistributeOkClick receive, so the host can
        // tell which page sent the event.
        mCurrentPageIndex = 7;
        mReturnView = inflater.inflate(R.layout.ui_input_distribute_info_frag, container, false);

        mImgOk = (ImageView) mReturnView.findViewById(R.id.img_ok);
        mImgCancel = (ImageView) mReturnView.findViewById(R.id.img_cancel);

        mTvDateBtn = (TextView) mReturnView.findViewById(R.id.tv_date_btn);
        mTvTimeBtn = (TextView) mReturnView.findViewById(R.id.tv_time_btn);

        mSpnSubwayLine = (Spinner) mReturnView.findViewById(R.id.spn_subway_line);
        mSpnStationName = (Spinner) mReturnView.findViewById(R.id.spn_station_name);
        mSpnExit = (Spinner) mReturnView.findViewById(R.id.spn_exit_number);

        // Only the line list is loaded up front; endedUse is called right after the read, the same
        // pattern the selection listeners follow.
        CategoryListDb listDb = new CategoryListDb(getActivity());
        mSpnAdSubwayLine = new ItemSpnAd(getContext(), listDb.getSubwayLine());
        listDb.endedUse();

        // Station and exit lists start empty and are filled only by the selection listeners, in
        // the order line, then station, then exits.
        mSpnAdStationName = new ItemSpnAd(getContext(), new ArrayList<>());
        mSpnAdExit = new ItemSpnAd(getContext(), new ArrayList<>());

        mSpnSubwayLine.setAdapter(mSpnAdSubwayLine);
        mSpnStationName.setAdapter(mSpnAdStationName);
        mSpnExit.setAdapter(mSpnAdExit);

        // Only line and station selections are observed; the exit choice is read once, when OK is
        // pressed.
        mSpnSubwayLine.setOnItemSelectedListener(mSeletedSubwayLine);
        mSpnStationName.setOnItemSelectedListener(mSeletedStationName);

        mTvDateBtn.setOnClickListener(mClickDate);
        mTvTimeBtn.setOnClickListener(mClickTime);

        //ok button
        mImgOk.setOnClickListener(mOkClick);
        mImgCancel.setOnClickListener(mBackClick);

        return mReturnView;
    }

    /**
     * Rebuilds the station list whenever a line is picked, querying stations by the picked line's
     * mCode.
     */
    AdapterView.OnItemSelectedListener mSeletedSubwayLine = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
        {
            ItemInfoSt itemInfoSt = (ItemInfoSt) mSpnAdSubwayLine.getItem(position);

            CategoryListDb listDb = new CategoryListDb(getContext());
            // The field is replaced, not updated, so the station listener and mOkClick always read
            // from the list that belongs to the current line.
            mSpnAdStationName = new ItemSpnAd(getContext(), listDb.getSubwayStationName(itemInfoSt.mCode));
            listDb.endedUse();

            mSpnStationName.setAdapter(mSpnAdStationName);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    };

    /**
     * Turns the picked station into a numbered exit list; the station's mCode is read as an exit
     * count, not as an identifier.
     */
    AdapterView.OnItemSelectedListener mSeletedStationName =  new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
        {
            ItemInfoSt itemInfoSt = (ItemInfoSt) mSpnAdStationName.getItem(position);
            // Integer.valueOf throws NumberFormatException if mCode is not numeric; a count of 0
            // or less leaves the exit list empty.
            int exitCnt = Integer.valueOf(itemInfoSt.mCode);
            ArrayList<ItemInfoSt> arrExit= new ArrayList<>();

            // Codes are 1-based: a station whose mCode is "3" gives three entries with codes "1",
            // "2" and "3", each labelled with its number through the format string.
            for (int i = 0; i < exitCnt; i++)
            {
                ItemInfoSt exitSt = new ItemInfoSt();
                exitSt.mCode = String.valueOf(i + 1);
                exitSt.mName = String.format("%d번 출구", i + 1);
                arrExit.add(exitSt);
            }

            mSpnAdExit = new ItemSpnAd(getContext(), arrExit);
            mSpnExit.setAdapter(mSpnAdExit);

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    };

    View.OnClickListener mBackClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            mOnViewClick.onBackClick(mCurrentPageIndex);
        }
    };

    //입력값 검증 후 배포 정보 전달
    protected View.OnClickListener mOkClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Values come from the live spinner selections and the button texts, not from
            // mDistributeInfoSt, so the text shown on each button is what gets checked and
            // submitted.
            ItemInfoSt lineInfo = (ItemInfoSt) mSpnSubwayLine.getSelectedItem();
            ItemInfoSt stationInfo = (ItemInfoSt) mSpnStationName.getSelectedItem();
            ItemInfoSt exitInfo = (ItemInfoSt) mSpnExit.getSelectedItem();
            String selectedDate = mTvDateBtn.getText().toString();
            String selectedTime = mTvTimeBtn.getText().toString();


            int selectCode = Integer.valueOf(lineInfo.mCode);
            Log.d("ItemInfoStTest", String.format("code : %s, name : %s", lineInfo.mCode, lineInfo.mName));

            // Checks run in order: line, station, exit, date format, date allowed, time format.
            // The first one that fails shows its own toast and nothing is sent. Any code below 0
            // counts as no selection.
            if (selectCode > -1)
            {
                if (Integer.valueOf(stationInfo.mCode).intValue() > -1)
                {
                    if (Integer.valueOf(exitInfo.mCode).intValue() > -1)
                    {
                        if (TimeUtil.isDateValidity(selectedDate))
                        {
                            Log.d("dateTest", String.format("tmpOrderDate : %s", selectedDate));
                            // The picker already screened the date with isOrderDate, but the date
                            // is checked again when OK is pressed, and this check has its own
                            // message.
                            if (TimeUtil.isOrderDate(selectedDate) == true)
                            {
                                if (TimeUtil.isTimeValidity(selectedTime))
                                {
                                    // The station is stored by name only, while the line keeps
                                    // both code and name and the exit keeps its numeric code.
                                    mDistributeInfoSt.mSubwayLine = lineInfo.mCode;
                                    mDistributeInfoSt.mSubwayLineName = lineInfo.mName;
                                    mDistributeInfoSt.mStationName = stationInfo.mName;
                                    mDistributeInfoSt.mStationExitNum = exitInfo.mCode;
                                    mDistributeInfoSt.mDate = selectedDate;
                                    mDistributeInfoSt.mTime = selectedTime;
                                    mOnViewClick.onDistributeOkClick(mCurrentPageIndex, mDistributeInfoSt);
                                }
                                else
                                {
                                    Toast.makeText(getContext(), R.string.distribute_time_validity, Toast.LENGTH_SHORT).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(getContext(), R.string.distribute_date_after_validity, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(getContext(), R.string.distribute_date_validity, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(getContext(), R.string.distribute_exit_validity, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getContext(), R.string.distribute_station_validity, Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(getContext(), R.string.distribute_line_validity, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Accepts a picked date only if TimeUtil.isOrderDate allows it; a rejected date shows a dialog
     * and leaves both the button text and mDate unchanged.
     */
    private DatePickerDialog.OnDateSetListener mOnDateSet = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            // DatePicker months are zero-based, hence the +1: month index 0 and day 5 give
            // "YYYY.01.05".
            String tmpOrderDate = String.format("%04d.%02d.%02d", year, monthOfYear + 1, dayOfMonth);

            if(TimeUtil.isOrderDate(tmpOrderDate) == false)
            {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(getContext());
                alt_bld.setMessage(R.string.distribute_day_desc_msg).setCancelable(
                        false).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = alt_bld.create();
                alert.show();
            }
            else
            {
                mDistributeInfoSt.mDate = String.format("%04d.%02d.%02d", year, monthOfYear + 1, dayOfMonth);
                mTvDateBtn.setText(mDistributeInfoSt.mDate);
            }
        }
    };

    private TimePickerDialog.OnTimeSetListener mOnTimeSet = new TimePickerDialog.OnTimeSetListener()
    {
        // Allows times from 08:00 through 19:00 inclusive. Hour 7 or hour 20 or later fails the
        // first test, and 19:05 fails the second because minute is above 0, while 19:00 passes.
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            boolean bOur = false;

            if(hourOfDay < 8 || hourOfDay > 19)
            {
                bOur = true;
            }
            else if(hourOfDay >= 19 && minute > 0)
            {
                //19시 00분까지만 허용
                bOur = true;
            }

            // A rejected time shows a dialog and keeps the earlier time text and mTime.
            if(bOur == true)
            {
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(getContext());
                alt_bld.setMessage(R.string.distribute_time_our_over_msg).setCancelable(
                        false).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = alt_bld.create();
                alert.show();
            }
            else
            {
                // Seconds are always written as 00, and hours are zero-padded: 9:05 becomes
                // "09:05:00".
                mDistributeInfoSt.mTime = String.format("%02d:%02d:00", hourOfDay, minute);
                mTvTimeBtn.setText(mDistributeInfoSt.mTime);
            }
        }
    };

    View.OnClickListener mClickDate = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The dialog always opens on today's date, not on a date picked earlier.
            Calendar calendar = Calendar.getInstance();

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), mOnDateSet,  calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }
    };

    View.OnClickListener mClickTime = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Calendar calendar = Calendar.getInstance();

            // false asks for a 12-hour AM/PM display, but onTimeSet still gets hourOfDay in the
            // 0–23 range, which the window check relies on.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), mOnTimeSet,
                    calendar.get(Calendar.HOUR_OF_DAY),  calendar.get(Calendar.MINUTE),  false);
            timePickerDialog.show();
        }
    };
};
