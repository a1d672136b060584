/*
 * Lets the user pick a daily notice window as a start hour and an end hour, each 0 to 23 on its
 * own NumberPicker. Each time the dialog is shown it reloads the saved hours from AppUtils. Every
 * picker change rewrites the two text labels through setTimeInfo, so an end hour below the start
 * hour is labeled as the next day. Confirm saves the hours, passes them to the registered
 * listener, sets the JPush silence window to them on whole hours, then dismisses; cancel only
 * dismisses.
 */
package com.jalnovia.skycover.utils.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.skycover.R;

import java.lang.reflect.Field;

import unnamed.AppUtils;

@SuppressLint("NewApi")
public class NoticeTimeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = NoticeTimeDialog.class.getSimpleName();

    private NoticeTimeListener listener;

    /**
     * Receives the confirmed start and end hours; onClick calls it on confirm, so register one
     * through setNoticeTimeListener before the dialog can be confirmed.
     */
    public interface NoticeTimeListener {
        public void setTime(int startTime, int endTime);
    }

    @SuppressWarnings("deprecation")
    public NoticeTimeDialog(Context context) {
        super(context);
        // mContext must be assigned before setDividerColor runs below, since that method reads
        // resources through it.
        this.mContext = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notice_dialog);

        mNoticeStartTime = (TextView) findViewById(R.id.notice_start_time);
        mNoticeEndTime = (TextView) findViewById(R.id.notice_end_time);
        mStartPicker = (NumberPicker) findViewById(R.id.first_time_picker);
        mEndPicker = (NumberPicker) findViewById(R.id.second_time_picker);
        mConfirm = (TextView) findViewById(R.id.notice_confirm);
        mCancle = (TextView) findViewById(R.id.notice_cancle);

        mConfirm.setOnClickListener(this);
        mCancle.setOnClickListener(this);

        super.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        super.setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Reloads the stored hours on every show, so values left on the pickers by a
                // cancelled session are replaced; entry 0 is the start hour and entry 1 the end
                // hour.
                time = AppUtils.getNoticeTime(mContext);
                setPickerTime(time[0], time[1]);
            }
        });

        // Shared by both pickers; single digits are zero-padded, e.g. 7 shows as "07" while 15
        // stays "15".
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                String tmpStr = String.valueOf(value);
                if (value < 10) {
                    tmpStr = "0" + tmpStr;
                }
                return tmpStr;
            }
        };

        setDividerColor(mStartPicker);
        mStartPicker.setMinValue(0);
        mStartPicker.setMaxValue(23);
        mStartPicker.setFormatter(formatter);
        mStartPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldval, int newval) {

                // The end label is refreshed too, because whether it reads as next day depends on
                // the start hour.
                setTimeInfo(mNoticeStartTime, newval, mEndPicker.getValue());
                setTimeInfo(mNoticeEndTime, newval, mEndPicker.getValue());

            }
        });

        setDividerColor(mEndPicker);
        mEndPicker.setMinValue(0);
        mEndPicker.setMaxValue(23);
        mEndPicker.setFormatter(formatter);
        mEndPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldval, int newval) {
                setTimeInfo(mNoticeEndTime, mStartPicker.getValue(), newval);
            }
        });
    }

    public NoticeTimeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Chooses the label by view id, so only the text view passed in changes, and an id matching
     * neither label is ignored. The end label gets the next-day prefix only when start is strictly
     * greater than end: start 22 with end 6 gives 次日06:00, while start 8 with end 20, or equal
     * hours, gives 每日20:00.
     */
    final void setTimeInfo(View v, int startTime, int endTime) {
        switch (v.getId()) {
            case R.id.notice_start_time:
                String start = "每日" + getFormatHour(startTime) + ":00";
                mNoticeStartTime.setText(start);
                break;

            case R.id.notice_end_time:
                String end = null;
                if (startTime > endTime) {
                    end = "次日" + getFormatHour(endTime) + ":00";
                } else {
                    end = "每日" + getFormatHour(endTime) + ":00";
                }
                mNoticeEndTime.setText(end);
                break;

            default:
                break;
        }
    }

    private String getFormatHour(int time) {
        if (time < 10) {
            return String.valueOf("0" + time);
        } else {
            return String.valueOf(time);
        }
    }

    /**
     * Setting a NumberPicker value from code does not fire its change listener, so both labels are
     * written explicitly here.
     */
    public void setPickerTime(int startTime, int endTime) {
        mStartPicker.setValue(startTime);
        setTimeInfo(mNoticeStartTime, startTime, endTime);

        mEndPicker.setValue(endTime);
        setTimeInfo(mNoticeEndTime, startTime, endTime);
    }

    public void setNoticeTimeListener(NoticeTimeListener listener) {
        this.listener = listener;
    }

    Context mContext;
    int[] time;
    TextView mNoticeStartTime;
    TextView mNoticeEndTime;
    NumberPicker mStartPicker;
    NumberPicker mEndPicker;
    private TextView mConfirm;
    private TextView mCancle;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_confirm:
                // Saves first, then notifies the listener, then applies the same hours to JPush
                // with both minutes fixed at 0, and dismisses last.
                AppUtils.saveNoticeTime(mContext, mStartPicker.getValue(), mEndPicker.getValue());
                listener.setTime(mStartPicker.getValue(), mEndPicker.getValue());
                JPushInterface.setSilenceTime(mContext, mStartPicker.getValue(), 0, mEndPicker.getValue(), 0);
                dismiss();
                break;
            case R.id.notice_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    // Replaces the picker's private selection divider drawable via reflection
    private void setDividerColor(NumberPicker picker) {
        // Scans NumberPicker's declared fields and stops at the first one with the divider's name.
        // If no field has that name, the picker is left unchanged, and any failure while setting
        // the field is only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, mContext.getResources().getDrawable(2130837822));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }
}
