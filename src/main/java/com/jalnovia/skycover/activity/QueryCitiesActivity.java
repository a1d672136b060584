/*
 * Shows a city picker. onCreate resolves the current location city into cityId, then builds one
 * list: a placeholder header entry, ten fixed hot cities, and every row of the local city table
 * sorted with pinyinComparator. That list goes to a ListAdapter, which fills indexMap and sections
 * for the letter bar. A floating overlay TextView is added through the window manager and removed
 * in onDestroy. The static accessors expose private state to the listener and runnable objects
 * constructed with this activity. Location updates start in onCreate and onResume and stop in
 * onPause and onDestroy.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.utils.view.BackButton;
import com.jalnovia.skycover.utils.view.MyLetterListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.City;
import unnamed.CityChosenListener;
import unnamed.CityDatabaseHelper;
import unnamed.CityItemClickListener;
import unnamed.CityItemHolder;
import unnamed.CityPinyinComparator;
import unnamed.CloseClickListener;
import unnamed.HideOverlayRunnable;
import unnamed.LetterTouchListener;

public class QueryCitiesActivity extends FragmentActivity {
    public static TCApplication getApp(QueryCitiesActivity activity) {
        return activity.app;
    }

    /**
     * Delegates to the database lookup; the result is an empty string when no city name matches.
     */
    public static String findCityId(QueryCitiesActivity activity, String name) {
        return activity.findCityIdByName(name);
    }

    public static int getType(QueryCitiesActivity activity) {
        return activity.type;
    }

    public static int getTypeXq(QueryCitiesActivity activity) {
        return activity.typeXq;
    }

    /**
     * Returns the value it stored, so a caller can assign and use the id in one expression.
     */
    public static String setCityId(QueryCitiesActivity activity, String cityId) {
        activity.cityId = cityId;
        return cityId;
    }

    public static String getCityId(QueryCitiesActivity activity) {
        return activity.cityId;
    }

    public static ListView getListView(QueryCitiesActivity activity) {
        return activity.listView;
    }

    public static HashMap<String, Integer> getIndexMap(QueryCitiesActivity activity) {
        return activity.indexMap;
    }

    public static String[] getSections(QueryCitiesActivity activity) {
        return activity.sections;
    }

    public static TextView getOverlayText(QueryCitiesActivity activity) {
        return activity.overlayText;
    }

    public static HideOverlayRunnable getOverlayTask(QueryCitiesActivity activity) {
        return activity.overlayTask;
    }

    public static Handler getHandler(QueryCitiesActivity activity) {
        return activity.handler;
    }

    public static BaseAdapter getAdapter(QueryCitiesActivity activity) {
        return activity.adapter;
    }

    /**
     * Sorts the database cities in loadCitiesFromDb.
     */
    Comparator<City> pinyinComparator = new CityPinyinComparator(this);

    private BackButton backButton;

    private TextView titleView;

    private ListView listView;
    private MyLetterListView letterListView;
    private TextView overlayText;
    private BaseAdapter adapter;
    /**
     * Maps each section letter to the first list position of its block; every ListAdapter
     * construction rebuilds it.
     */
    HashMap<String, Integer> indexMap;
    /**
     * Indexed by list position; holds a letter only where a section starts, and null elsewhere.
     */
    String[] sections;
    private Handler handler;
    private HideOverlayRunnable overlayTask;

    private WindowManager windowManager;

    private ArrayList<City> hotCities;
    private ArrayList<City> dbCities;

    private String cityId;

    private TCApplication app;

    /**
     * Read from the "type" extra at the end of onCreate, so it is still 0 while the adapter is
     * being built.
     */
    private int type = 0;
    private int typeXq= 0;

    /**
     * Holder of the most recently bound header row, assigned by ListAdapter.getView.
     */
    CityItemHolder headerHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        setContentView(R.layout.activity_query_cities);
        app = (TCApplication) getApplication();
        // Installs the global callback tied to this activity before location is started.
        TCApplication.setGlobalCallback(new CityChosenListener(this));
        app.startLocation();
        // cityId存储的是“选择的定位城市”
        if ("default".equals(AppUtils.getLocation(this))){
            cityId = getApplication().getString(R.string.cityId);
        } else {
            cityId = AppUtils.getLocation(this);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave typeXq at 0. Only the values 1 and 4 show the back button and
            // wire it to the close listener.
            typeXq = bundle.getInt("typexq",0);
        }
        backButton = (BackButton) findViewById(R.id.back);
        if (typeXq ==1 || typeXq ==4) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new CloseClickListener(this));
        } else {
            backButton.setVisibility(View.GONE);
        }

        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("选择城市");
        listView = (ListView) findViewById(R.id.list_view);
        hotCities = new ArrayList<>();

        letterListView = (MyLetterListView) findViewById(R.id.letterListView);
        letterListView
                .setOnTouchingLetterChangedListener(new LetterTouchListener(this, null));
        indexMap = new HashMap<>();
        handler = new Handler();

        overlayTask = new HideOverlayRunnable(this, null);

        listView.setOnItemClickListener(new CityItemClickListener(this));
        // The adapter is still null at this point; setupAdapter below attaches the real one.
        listView.setAdapter(adapter);

        // loadCityList must run before setupAdapter, because the adapter indexes the list it
        // receives when it is constructed.
        setupOverlay();
        loadCityList();
        setupAdapter(hotCities);

        type = getIntent().getIntExtra("type", 0);
    }


    @Override
    public void onDestroy() {
        // Removes the overlay only when both it and the window manager exist, mirroring the
        // addView in setupOverlay.
        if (windowManager != null) {
            if (overlayText != null) {
                windowManager.removeView(overlayText);
            }
        }

        ActivityStack.removeActivity(this);
        app.stopLocation();
        super.onDestroy();
    }

    /**
     * Runs createDatabase before opening the database, then reads the name, pinyin and id of every
     * city row and sorts the result by pinyinComparator. On IOException the stack trace is
     * printed, and whatever was read, possibly nothing, is still sorted and returned.
     */
    private ArrayList<City> loadCitiesFromDb() {
        CityDatabaseHelper databaseHelper = new CityDatabaseHelper(this);
        ArrayList<City> list = new ArrayList<City>();
        try {
            databaseHelper.createDatabase();
            SQLiteDatabase sdb = databaseHelper.getWritableDatabase();
            Cursor cursor = sdb.rawQuery("select * from city", null);
            while (cursor.moveToNext()) {
                list.add(new City(cursor.getString(cursor
                        .getColumnIndex("name")), cursor.getString(cursor
                        .getColumnIndex("pinyin")), cursor.getString(cursor
                        .getColumnIndex("id"))));
            }
            cursor.close();
            sdb.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(list, pinyinComparator);
        return list;
    }

    /**
     * Cuts the name at the first "市" so that, for example, "武汉市" is searched as "武汉". If 市 is the
     * first character, the search term becomes empty and LIKE '%%' matches every row.
     */
    private String findCityIdByName(String name) {
        // 去掉城市名中的"市"
        if(name.contains("市")){
            name=name.substring(0,name.indexOf("市"));
        }
        CityDatabaseHelper databaseHelper = new CityDatabaseHelper(this);
        ArrayList<City> list = new ArrayList<City>();
        try {
            databaseHelper.createDatabase();
            SQLiteDatabase sdb = databaseHelper.getWritableDatabase();
            Cursor cursor = sdb.rawQuery("select id from city where name liKe ?;",
                    new String[]{"%" + name + "%"});
            if(cursor==null){
                return "";
            }
            if (cursor.getCount() > 0) {
                // Returns from the first row, so when several names match, the first row in query
                // order wins.
                while (cursor.moveToNext()) {
                    return cursor.getString(cursor
                            .getColumnIndex("id"));
                }
            }
            cursor.close();
            sdb.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(list, pinyinComparator);
        return "";
    }

    /**
     * Order matters to the adapter. Index 0 is a placeholder with pinyin "-", which
     * getSectionLetter maps to "&", and the adapter draws that row as the location header. The ten
     * hot cities have empty pinyin, so they all fall into the "#" section. The sorted database
     * cities follow. hotCities is never cleared, so a second call appends another copy.
     */
    public void loadCityList() {
        City currentLocation = new City("", "-", "-");
        hotCities.add(currentLocation);
        City city = new City("北京", "", "1");
        hotCities.add(city);
        City city2 = new City("上海", "", "10");
        hotCities.add(city2);
        City city3 = new City("广州", "", "20");
        hotCities.add(city3);
        City city4 = new City("深圳", "", "30");
        hotCities.add(city4);
        City city5 = new City("武汉", "", "57");
        hotCities.add(city5);
        City city6 = new City("南京", "", "55");
        hotCities.add(city6);
        City city7 = new City("天津", "", "40");
        hotCities.add(city7);
        City city8 = new City("西安", "", "42");
        hotCities.add(city8);
        City city9 = new City("成都", "", "59");
        hotCities.add(city9);
        City city10 = new City("杭州", "", "50");
        hotCities.add(city10);
        dbCities = loadCitiesFromDb();
        hotCities.addAll(dbCities);
    }

    /**
     * Constructing the adapter also rewrites indexMap and sections on this activity.
     */
    private void setupAdapter(List<City> cities) {
        adapter = new ListAdapter(this, this, cities);
        listView.setAdapter(adapter);
    }

    /**
     * The overlay is an application window that takes neither focus nor touches, so it floats over
     * the list without blocking it. It starts invisible.
     */
    private void setupOverlay() {
        overlayText = (TextView) LayoutInflater.from(this).inflate(
                R.layout.overlay, null);

        overlayText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }

    /**
     * Maps a pinyin string to a section key: "-" gives "&"; null, blank or a non-Latin first
     * character gives "#"; otherwise the first letter is upper-cased. Examples: " beijing" gives
     * "B", "" gives "#", "-" gives "&".
     */
    String getSectionLetter(String section) {
        String result = "#";
        if ("-".equals(section))
            result = "&";
        else if (null == section) {
            result = "#";
        } else {
            if (section.trim().length() == 0) {
                return result;
            }
            section = section.trim().substring(0, 1);
            char head = section.charAt(0);
            // Only the single leading character is tested, so the pattern checks one Latin letter.
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            Matcher matcher = pattern.matcher(head + "");
            if (matcher.matches()) {
                result = (head + "").toUpperCase();
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("查询城市");
        MobclickAgent.onResume(this);
        // Restarts location, which onPause stopped.
        app.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查询城市");
        MobclickAgent.onPause(this);
        app.stopLocation();
    }
}
