/*
 * Embeds a wheel-style time picker in its own layout, starting at a time in milliseconds read from
 * the arguments, with 0 taken as the current time. The picker is built in onActivityCreated after
 * its container is found. The chosen time is not pushed anywhere; callers pull it with
 * getTimeText.
 */
package com.syneren.lib.picker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syneren.lib.picker.timepicker.TimePickerView;
import com.syneren.lib.picker.timepicker.listener.CustomListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends Fragment {

    public static TimePickerFragment newInstance(long defDateAndTime) {
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        args.putLong("defDateAndTime", defDateAndTime);

        fragment.setArguments(args);
        return fragment;
    }

    private long timeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because a fragment with no arguments would throw
        // here.
        timeMillis = getArguments().getLong("defDateAndTime", 0);
    }

    private TimePickerView pickerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_picker, null);

        return view;
    }

    /**
     * Host view for the picker, set by findViews; it must be assigned before buildPicker passes it
     * as the decor view.
     */
    private LinearLayout container;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();
        setupPicker();
    }

    protected void setupPicker() {
        buildPicker();
    }

    private void buildPicker() {
        if (timeMillis == 0 ) {
            timeMillis = System.currentTimeMillis();
        }

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTimeInMillis(timeMillis);

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 here are the first and last months; seconds
        // and milliseconds keep the values from getInstance().
        startDate.set(1970,0,23, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,11,30, 23, 59);


        // The select callback does nothing; the chosen time is read on demand through getTimeText.
        pickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setTextColor(0xFF000000)
                .setTextSize(20)
                .setDate(curCalendar)
                .setCenterLabel(true)
                .setRangeDate(startDate, endDate)
                .setDecorView(container)
                .setBackgroundColor(0)
                .setDialog(false)
                .build();

        pickerView.setCancelable(false);
        pickerView.show();
    }

    /**
     * Works only after onActivityCreated has built the picker, since pickerView is null before
     * then; the result is 24-hour HH:mm in the default time zone.
     */
    public String getTimeText() {
        Date date = pickerView.getTime();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    protected void findViews() {
        container = (LinearLayout) getView().findViewById(R.id.ll_time_picker);
    }
}
