/*
 * Presents a dialog anchored to the bottom of the screen with a tabbed pager: a calendar page and,
 * when showTime is set, a time page, each tab titled with the value it currently holds. The
 * optional default string is parsed into milliseconds in onCreate, both pages start from it, and
 * each calendar pick rewrites the first tab title. Pressing OK builds the result from the date
 * title and the time page's current text, hands it to the listener if one is set, and dismisses.
 */
package com.syneren.lib.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syneren.lib.picker.datepicker.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateTimePickerDialog extends DialogFragment {

    /**
     * Without the isShowTime argument, getBoolean returns false, so this overload yields a
     * date-only dialog.
     */
    public static DateTimePickerDialog newInstance(String defDateAndTime) {
        DateTimePickerDialog fragment = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putString("defDateAndTime", defDateAndTime);

        fragment.setArguments(args);
        return fragment;
    }

    public static DateTimePickerDialog newInstance(String defDateAndTime, boolean isShowTime) {
        DateTimePickerDialog fragment = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putString("defDateAndTime", defDateAndTime);
        args.putBoolean("isShowTime", isShowTime);

        fragment.setArguments(args);
        return fragment;
    }


    private boolean showTime;
    private OnDateTimeSelectedListener listener;

    /**
     * Returns this for chaining; the listener lives only in this field, not in the arguments.
     */
    public DateTimePickerDialog setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The name the forms use for show(FragmentManager, String).
     */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Sizes the window to the full screen width and half the screen height; this runs in
        // onStart, once the dialog's window exists.
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = dialog.getWindow();
            window.setLayout(metrics.widthPixels, metrics.heightPixels / 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomFragmentDialog);

        if (getArguments() != null) {
            // A null or empty default leaves timeMillis at 0, which setupPages later replaces with
            // the current time.
            String defTime = getArguments().getString("defDateAndTime");
            showTime = getArguments().getBoolean("isShowTime");

            if (!TextUtils.isEmpty(defTime)) {
                timeMillis = parseDateTime(defTime);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置弹出的位置在底部
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);

        getDialog().setCanceledOnTouchOutside(true);

        return inflater.inflate(R.layout.dialog_basic, null);
    }

    /**
     * Tab titles, shared by reference with the pager adapter: index 0 holds the date as
     * yyyy-MM-dd, and index 1 holds the time as HH:mm only when showTime is set.
     */
    private List<String> dateTimeLabels = new ArrayList<>();

    private PickerPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView okButton;

    private long timeMillis = 0;
    /**
     * Pages in tab order, with index 0 the date page and index 1 the time page when present; the
     * OK handler relies on this order when it casts index 1.
     */
    private ArrayList<Fragment> fragments;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViews must run first, since setupPages and setupOkButton use the views it looks up.
        findViews();
        setupPages();
        setupOkButton();
    }

    private void setupOkButton() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    String dateText;

                    if (showTime) {
                        // The date comes from the tab title, which onCalendarDayPicked keeps up to
                        // date, while the time is read live from the picker; the two are joined by
                        // a space to match the first pattern parseDateTime accepts.
                        String date = dateTimeLabels.get(0);
                        TimePickerFragment timePicker = (TimePickerFragment) fragments.get(1);
                        String time = timePicker.getTimeText();

                        dateText = date + " " + time;
                    } else {
                        dateText = dateTimeLabels.get(0) + "";
                    }

                    listener.onDateTimeSelected(dateText);
                }

                // The dialog closes on OK whether or not a listener is set.
                dismiss();
            }
        });
    }

    private void setupPages() {

        if (timeMillis == 0) {
            timeMillis = System.currentTimeMillis();
        }

        fragments = new ArrayList<>();

        DatePickerFragment dateFragment = DatePickerFragment.newInstance(timeMillis);
        dateFragment.setOnDateSelectedListener(new DatePickerFragment.OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarDay date) {
                onCalendarDayPicked(date);
            }
        });
        fragments.add(dateFragment);
        dateTimeLabels.add(formatDate(timeMillis));

        if (showTime) {
            TimePickerFragment timeFragment = TimePickerFragment.newInstance(timeMillis);
            fragments.add(timeFragment);
            dateTimeLabels.add(formatTime(timeMillis));
        }

        FragmentManager fragmentManager = getChildFragmentManager();

        pagerAdapter = new PickerPagerAdapter(fragmentManager, fragments, dateTimeLabels);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Removing and then reinserting at index 0 replaces only the date title and keeps the time
     * title at index 1; setTitles then refreshes the tabs.
     */
    private void onCalendarDayPicked(CalendarDay date) {
        dateTimeLabels.remove(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateLabel = dateFormat.format(date.getDate());
        dateTimeLabels.add(0, dateLabel);
        pagerAdapter.setTitles(dateTimeLabels);
    }

    private void findViews() {
        assert getView() != null;
        tabLayout = (TabLayout) getView().findViewById(R.id.ask_tabLayout);
        viewPager = (ViewPager) getView().findViewById(R.id.ask_viewPager);

        okButton = (TextView) getView().findViewById(R.id.tv_ok);
    }

    /**
     * Formats in the default locale and time zone with a new formatter on each call.
     */
    private String formatDate(long timeMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(timeMillis));
    }

    private String formatTime(long timeMillis) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(new Date(timeMillis));
    }

    /**
     * Expects "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". A string that fails to parse falls back to the
     * current time instead of throwing.
     */
    private long parseDateTime(String datetime) {
        // A date-only string fails this pattern and is then parsed by the second one as midnight
        // of that day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date result;

        try {
            result = format.parse(datetime);
        } catch (ParseException e) {
            try {
                result = new SimpleDateFormat("yyyy-MM-dd").parse(datetime);
            } catch (ParseException e2) {
                e2.printStackTrace();

                result = new Date();
            }
        }

        return result.getTime();
    }

    /**
     * Serves the pre-built fragments and their titles by position; both lists must stay the same
     * length, because getCount counts the fragments while getPageTitle indexes the titles.
     */
    class PickerPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public PickerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public PickerPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            this(fm);

            this.fragments = fragments;
            this.titles = titles;
        }

        /**
         * Callers pass the list the adapter already holds, so notifyDataSetChanged is what makes
         * the new title appear.
         */
        public void setTitles(List<String> titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the page built in setupPages rather than creating one, so each page keeps
            // its listener and arguments.
            Fragment result = fragments.get(position);

            if (result instanceof DatePickerFragment) {

            } else if (result instanceof TimePickerFragment) {

            }

            return result;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Receives yyyy-MM-dd, or yyyy-MM-dd HH:mm when the time page is shown.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(String datetime);
    }
}
