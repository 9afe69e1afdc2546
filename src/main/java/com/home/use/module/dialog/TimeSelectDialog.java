/*
 * Shows a bottom dialog with two wheels. The day wheel holds today, tomorrow and the day after,
 * each labelled with month, day and weekday; the hour wheel holds whole hours. For today the hour
 * wheel lists only the hours after the current one, and for the other two days it lists all 24
 * hours from 00:00. The static listTwo is refilled in place whenever the day changes. positionOne
 * and positionTwo are read on confirm, and the matching labels are passed as text to
 * OnContentListener.
 */
package com.home.use.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.home.use.R;
import com.home.use.common.base.BaseCustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSelectDialog extends BaseCustomDialog {
    private TextView tv_close,tv_confirm;
    /**
     * Static, so it outlives each dialog and is shared by every instance; each dialog clears it
     * when it opens. The hour wheel's adapter was built on this same list object, so it is refilled
     * in place.
     */
    private static List<String> listTwo=new ArrayList<>();
    /**
     * Instance list of the three day labels, filled once in initData. Index 0 is always today,
     * which the day listener relies on.
     */
    private List<String> listOne=new ArrayList<>();
    public WheelView one;
    public WheelView two;
    private ArrayWheelAdapter oneAdapter;
    private ArrayWheelAdapter twoAdapter;
    /**
     * Wheel indexes kept by the listeners. Both start at 0 to match the first item each wheel
     * shows at start.
     */
    private int positionOne=0,positionTwo=0;
    private String timeOne,timeTwo;
    private OnContentListener onContentListener;
    private Context mContext;
    public TimeSelectDialog(@NonNull Context context,OnContentListener onContentListener) {
        super(context);
        mContext=context;
        this.onContentListener=onContentListener;
    }

    @Override
    public void initView() {
        tv_close = findViewById(R.id.tv_close);
        tv_confirm = findViewById(R.id.tv_confirm);
        one = findViewById(R.id.one);
        two = findViewById(R.id.two);

        one.setCyclic(false);//禁止循环
        one.setTextColorCenter(Color.parseColor("#FF4E35"));//中间文字颜色
        one.setTextColorOut(Color.parseColor("#000000"));//其余文字颜色
        one.setTextSize(14);//字体大小
        one.setLineSpacingMultiplier(2f); //item之间间距

        two.setCyclic(false);//禁止循环
        two.setTextColorCenter(Color.parseColor("#FF4E35"));//中间文字颜色
        two.setTextColorOut(Color.parseColor("#000000"));//其余文字颜色
        two.setTextSize(14);//字体大小
        two.setLineSpacingMultiplier(2f); //item之间间距

        one.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionOne = index;
                listTwo.clear();
                // Index 0 is today, so only the hours still ahead are offered. Index 1 or 2 gets
                // the full day through getTime, which appends to the list just cleared above.
                if (index==0){
                    listTwo.addAll(getCurrHourTime(new Date()));
                }else {
                    getTime();
                }
                // the hour wheel starts again at the first hour of the new day's list
                positionTwo = 0;
                two.setCurrentItem(0);
            }
        });
        two.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionTwo = index;
            }
        });

        tv_close.setOnClickListener(v -> dismiss());
        // The day label and the hour are sent as separate strings, the day in the display form
        // built by the methods below.
        tv_confirm.setOnClickListener(v -> {
            timeOne = listOne.get(positionOne);
            // no hour is left today after 23:00; the callers answer an empty time
            timeTwo = listTwo.isEmpty() ? "" : listTwo.get(positionTwo);
            onContentListener.onContent(timeOne,timeTwo);
            // Cleared so the shared static list does not keep this dialog's hours; the next dialog
            // refills it in initData.
            listTwo.clear();
            dismiss();
        });
    }

    @Override
    public void initData() {
        // Order matters: index 0 must be today so that the day listener and getCurrHourTime agree.
        listOne.add(getSameDay());
        listOne.add(nextDay());
        listOne.add(nextTwoDay());
        listTwo.clear();
        // Starts with today's remaining hours, matching the day wheel's initial index 0.
        listTwo.addAll(getCurrHourTime(new Date()));
        oneAdapter = new ArrayWheelAdapter(listOne);
        twoAdapter = new ArrayWheelAdapter(listTwo);
        one.setAdapter(oneAdapter);
        two.setAdapter(twoAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_time_select;
    }

    @Override
    public int showGravity() {
        return Gravity.BOTTOM;
    }
    //获取当天时间
    public static String getSameDay(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置想要的时间格式
        Date date = new Date();//获取当前日期
        String format1 = format.format(date);//格式化日期数据
        // dateToWeek needs the yyyy-MM-dd form, while the label uses the shorter month-day form.
        String week = dateToWeek(format1);
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");//设置想要的时间格式
        String str = formatter.format(date);//格式化日期数据
        return str+week+"(今天)";
    }
    //获取明天时间
    public static String nextDay(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置想要的时间格式
        Date date = new Date();//获取当前日期
        String format1 = format.format(date);//格式化日期数据
        // The weekday and the label are computed separately, each by adding the same day count to
        // today, so they stay consistent. A month or year end rolls over because Calendar
        // normalises an out-of-range DATE.
        String date2 = getLastDays(format1,1);
        String week = dateToWeek(date2);
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");//设置想要的时间格式
        String str = formatter.format(date);//格式化日期数据
        String date3 = getLastDay(str,1);
        return date3+week+"\t(明天)";
    }
    //获取后天时间
    public static String nextTwoDay(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置想要的时间格式
        Date date = new Date();//获取当前日期
        String format1 = format.format(date);//格式化日期数据
        String date2 = getLastDays(format1,2);
        String week = dateToWeek(date2);
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");//设置想要的时间格式
        String str = formatter.format(date);//格式化日期数据
        String date3 = getLastDay(str,2);
        return date3+week+"(后天)";
    }

    /**
     * Parses a month-day label, adds i days and formats the result again as month-day. For
     * example, the last day of a month plus 1 comes out as the first day of the next month. From
     * the last day of the year it gives the first of January, since only month and day are
     * printed.
     */
    public static String getLastDay(String date, int i) { //获取i天后的日期
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        Calendar calendar = Calendar.getInstance();
        Date date1 = null;
        try {
            // parsed with the current year, so that 02月29日 stands in a leap year
            date1 = new SimpleDateFormat("yyyyMM月dd日").parse(Calendar.getInstance().get(Calendar.YEAR) + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, date1 stays null and setTime throws. The input must therefore be in
        // the same month-day form this class produces.
        calendar.setTime(date1);
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);
        return sdf.format(calendar.getTime());
    }
    /**
     * Same shift as getLastDay but on the full yyyy-MM-dd form, so the year changes too when the
     * days cross the year end.
     */
    public static String getLastDays(String date, int i) { //获取i天后的日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date1);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);
        return sdf.format(calendar.getTime());
    }
    public static String dateToWeek(String datetime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            cal.setTime(formatter.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives 0 to 6,
        // matching weekDays, which starts on Sunday. A parse failure leaves the calendar at the
        // current time, so today's weekday is returned.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        return weekDays[w];
    }

    //获取时间
    public static void getTime() {
        // Appends all 24 hours without clearing first. Callers clear listTwo beforehand, or the
        // hours would be doubled.
        List<String> list = Arrays.asList("00:00","01:00", "02:00", "03:00", "04:00", "05:00", "06:00"
                , "07:00", "08:00", "09:00", "10:00", "11:00"
                , "12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00");
        listTwo.addAll(list);
    }
    /**
     * Reads the hour from a fresh Calendar at the current time. For example, at 14:35 the hour is
     * 14 and the list runs from 15:00 through 23:00, nine entries. During hour 23 the loop does
     * not run.
     */
    public static List<String> getCurrHourTime(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date time = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String dateString = sdf.format(time);
        int hour = Integer.parseInt(dateString);
        List<String> list = new ArrayList<>();
        //当前小时之后的整点时间
        for (int i = hour+1; i <24; i++) {
            // Zero-pads single digits so every entry has the HH:00 form, as in getTime.
            if (i<10){
                list.add("0"+i+":00");
            }else {
                list.add(i + ":00");
            }
        }

        return list;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
    /**
     * date is the day label shown on the day wheel, and time is an HH:00 entry from the hour
     * wheel.
     */
    public interface OnContentListener {
        void onContent(String date,String time);
    }
}
