/*
 * Shows a single choice or input screen for the rental form, set up entirely from the launching
 * Intent's extras: mTitle sets the heading, mData the options and currentData the preselected
 * value. When isGONE and inputType are both present, the option list is hidden and a text field
 * with a type-specific keyboard and hint, or a male/female radio pair, is shown in its place. The
 * listeners and the adapter are built around this activity, and the static accessors expose its
 * fields and views outside the class.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;

import unnamed.BackClickListener;
import unnamed.ConfirmClickListener;
import unnamed.GenderCheckedListener;
import unnamed.OptionItemClickListener;
import unnamed.OptionListAdapter;

public class RentalSecondaryActivity extends Activity {
    private ListView optionList;
    private TextView titleView;
    public EditTextWithDelete inputField;
    private ImageButton backButton;
    public RadioGroup titleGroup;
    public RadioButton maleButton, femaleButton;
    private Button confirmButton;
    public OptionListAdapter optionAdapter;
    public String[] options;
    /**
     * Empty by default, so the salutation comparison in onCreate still works when no currentData
     * extra is sent.
     */
    public String currentValue = "";
    public LayoutInflater inflater;
    private boolean inputHidden;
    private int inputType;
    private RadioGroup.OnCheckedChangeListener checkListener = new GenderCheckedListener(this);

    /**
     * Static accessors that take the activity as an argument; the setter returns the value it
     * stores.
     */
    public static EditTextWithDelete getInputField(RentalSecondaryActivity activity) {
        return activity.inputField;
    }

    public static String setCurrentValue(RentalSecondaryActivity activity, String value) {
        activity.currentValue = value;
        return value;
    }

    public static OptionListAdapter getOptionAdapter(RentalSecondaryActivity activity) {
        return activity.optionAdapter;
    }

    public static RadioButton getMaleButton(RentalSecondaryActivity activity) {
        return activity.maleButton;
    }

    public static RadioButton getFemaleButton(RentalSecondaryActivity activity) {
        return activity.femaleButton;
    }

    public static RadioGroup getTitleGroup(RentalSecondaryActivity activity) {
        return activity.titleGroup;
    }

    public static String[] getOptions(RentalSecondaryActivity activity) {
        return activity.options;
    }

    public static LayoutInflater getInflater(RentalSecondaryActivity activity) {
        return activity.inflater;
    }

    public static String getCurrentValue(RentalSecondaryActivity activity) {
        return activity.currentValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rental_secondary);

        titleView = (TextView) findViewById(R.id.link_signin_title);
        backButton = (ImageButton) findViewById(R.id.imageview_back);
        backButton.setOnClickListener(new BackClickListener(this));
        confirmButton = (Button) findViewById(R.id.button_info_i_know);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // The empty default keeps options non-null when the mData extra is absent.
        options = new String[]{};
        Bundle data = RentalSecondaryActivity.this.getIntent().getExtras();
        if (data.containsKey("mTitle")) {
            String title = data.getString("mTitle");
            titleView.setText(title);

        }
        if (data.containsKey("mData"))
            options = data.getStringArray("mData");
        if (data.containsKey("currentData"))
            currentValue = data.getString("currentData");

        inflater = LayoutInflater.from(this);
        optionList = (ListView) findViewById(R.id.listview_option);
        inputField = (EditTextWithDelete) findViewById(R.id.edit_text_custom);
        titleGroup = (RadioGroup) findViewById(R.id.radiogroup_title);
        maleButton = (RadioButton) findViewById(R.id.radio_male_title);
        femaleButton = (RadioButton) findViewById(R.id.radio_female_title);
        titleGroup.setOnCheckedChangeListener(checkListener);

        // Switches to free input only when both extras exist; the option list is then hidden and
        // inputType picks which control appears.
        if (data.containsKey("isGONE")
                && data.containsKey("inputType")) {
            inputHidden = data.getBoolean("isGONE");
            inputType = data.getInt("inputType");
            optionList.setVisibility(View.GONE);
            // 0 gives a phone keyboard, 1 plain text for a name and 2 digits for the area; each is
            // prefilled with currentValue and shows the confirm button.
            if (inputType == 0) {
                inputField.setVisibility(View.VISIBLE);
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                inputField.setHint("联系人电话号码");
                inputField.setMaxEms(11);
                inputField.setText(currentValue);
                confirmButton.setVisibility(View.VISIBLE);
            } else if (inputType == 1) {
                inputField.setVisibility(View.VISIBLE);
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                inputField.setHint("联系人姓名");
                inputField.setText(currentValue);
                confirmButton.setVisibility(View.VISIBLE);
            } else if (inputType == 2) {
                inputField.setVisibility(View.VISIBLE);
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputField.setHint("单位：㎡");
                inputField.setText(currentValue);
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                // Any other inputType, such as the 3 sent by the salutation row, shows the radio
                // pair. The male side is highlighted only when currentValue is exactly 先生;
                // otherwise, including an empty value, the female side is.
                titleGroup.setVisibility(View.VISIBLE);
                if (currentValue.equals("先生")) {
                    maleButton.setBackgroundResource(R.drawable.bg_rectangle_orange_left);
                    femaleButton.setBackgroundResource(R.drawable.checkbox_right_bg);
                    maleButton.setTextColor(Color.WHITE);
                    femaleButton.setTextColor(Color.parseColor("#666460"));
                } else {
                    maleButton.setBackgroundResource(R.drawable.checkbox_left_bg);
                    femaleButton.setBackgroundResource(R.drawable.bg_rectangle_orange_right);
                    maleButton.setTextColor(Color.parseColor("#666460"));
                    femaleButton.setTextColor(Color.WHITE);
                }
            }
        }

        // The adapter is attached in every mode, even when the list is hidden.
        optionAdapter = new OptionListAdapter(this);
        optionList.setAdapter(optionAdapter);
        optionList.setOnItemClickListener(new OptionItemClickListener(this));
    }
}
