/*
 * A form for creating or editing one room problem. It offers cascading choices of position, check
 * item and description, plus level, builder, duty unit, a remark and up to two photos.
 * loadDictionaries fills the choice lists from shared preferences and, for a new problem,
 * preselects the first entry of each. For an edit, initAllMembers requests the stored detail, and
 * onRequestSucess copies its ids, texts and photo URLs into the form. submit either saves directly
 * or uploads photos first and saves when the upload result arrives. A successful save returns
 * RESULT_OK with roomNum to the caller.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.HouseRadioDialog;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.House;
import unnamed.ImageUtils;
import unnamed.PhotoPicker;
import unnamed.RequestFactory;
import unnamed.RoomProblemDetail;
import unnamed.RoomProblemOperFirstListTypeToken;
import unnamed.RoomProblemOperFirstSelectCallback;
import unnamed.RoomProblemOperFourthSelectCallback;
import unnamed.RoomProblemOperImageCallback;
import unnamed.RoomProblemOperCitySelectCallback;
import unnamed.RoomProblemOperMapTypeToken;
import unnamed.RoomProblemOperNestedMapTypeToken;
import unnamed.RoomProblemOperProvinceSelectCallback;
import unnamed.RoomProblemOperRegionListTypeToken;
import unnamed.RoomProblemOperSecondListTypeToken;
import unnamed.RoomProblemOperSecondSelectCallback;
import unnamed.RoomProblemOperTextCallback;
import unnamed.RoomProblemOperThirdSelectCallback;

/**
 * 添加/编辑问题
 */

public class RoomProblemOperActivity extends RequestActivity {
    /**
     * Each save passes this through Integer.parseInt, so it must hold a decimal integer string.
     */
    private String roomNum;
    private TextView titleView;
    private Button submitButton;

    private TextView positionText;
    private TextView checkItemText;
    private TextView descriptionText;
    private TextView remarkText;
    private TextView levelText;
    private TextView builderText;
    private TextView dutyText;

    private Button saveButton;
    private RelativeLayout positionLayout;
    private RelativeLayout checkItemLayout;
    private RelativeLayout descriptionLayout;
    private RelativeLayout levelLayout;
    private RelativeLayout builderLayout;
    private RelativeLayout dutyLayout;

    private ImageButton addPhotoButton;
    private ImageView photo1View;
    private ImageView photo2View;

    /**
     * The ids stay null until a dictionary preset, a loaded detail or a picker callback fills
     * them. saveRoomProblem receives them as they are, nulls included.
     */
    private Integer positionId;
    private Integer checkItemId;
    private Integer descriptionId;
    private Integer levelId;
    private Integer builderId;
    private Integer dutyId;

    /**
     * positions, levels and builders are parsed from shared preferences and may be null. dutyUnits
     * is always a list, built as copies of the builder entries.
     */
    private List<House> positions;
    private List<House> levels;
    private List<House> builders;
    private List<House> dutyUnits;
    private PhotoPicker photoPicker;

    /**
     * The cascade lookups: check items are keyed by position id, and descriptions are keyed by
     * check item id.
     */
    private Map<Integer, List<House>> checkItemsByPosition;
    private Map<Integer, List<House>> descriptionsByCheckItem;

    /**
     * Read and written in this file only through getPhotoCount and setPhotoCount.
     */
    private int photoCount = 0;
    /**
     * Both maps are keyed by Integer. The size of bitmaps caps photos at two and decides whether
     * submit uploads first. photoPaths is what gets uploaded. The bitmaps are recycled in
     * onDestroy.
     */
    private Map<Integer, Bitmap> bitmaps = new HashMap<>();
    private Map<Integer, String> photoPaths = new HashMap<>();

    /**
     * A proId of -1 marks a new problem. A new problem is saved with state "-1", while an edit
     * takes state from the Intent and then from the loaded detail.
     */
    private Integer proId = -1;
    private String state = "-1";
    /**
     * Prepended to each stored photo URL before loading it into an ImageView.
     */
    private String imagePrefix = "";
    /**
     * Filled with the detail's photo URLs on edit, and replaced by the server's list after an
     * upload. The replacement list is then sent with the save.
     */
    private List<CharSequence> uploadedPhotos = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.room_problem_oper_layout;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        // dutyUnits must exist before loadDictionaries appends the builder copies to it.
        dutyUnits = new ArrayList<>();

        Intent intent = getIntent();
        // proId must be read before loadDictionaries runs, because that method checks proId to
        // decide whether to apply presets.
        proId = intent.getIntExtra("proId", -1);
        roomNum = intent.getStringExtra("roomNum");
        titleView = (TextView) findViewById(R.id.tv_recheck);
        submitButton = (Button) findViewById(R.id.btn_do);
        submitButton.setText("提交");
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);

        positionText = (TextView) findViewById(R.id.tv_position_des);
        checkItemText = (TextView) findViewById(R.id.tv_check_item_des);
        descriptionText = (TextView) findViewById(R.id.tv_description_des);
        remarkText = (TextView) findViewById(R.id.et_remark);
        levelText = (TextView) findViewById(R.id.tv_level_des);
        builderText = (TextView) findViewById(R.id.tv_builder_des);
        dutyText = (TextView) findViewById(R.id.tv_duty_des);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);

        positionLayout = (RelativeLayout) findViewById(R.id.rl_position_selector);
        checkItemLayout = (RelativeLayout) findViewById(R.id.rl_check_item_selector);
        descriptionLayout = (RelativeLayout) findViewById(R.id.rl_description_selector);
        levelLayout = (RelativeLayout) findViewById(R.id.rl_level_selector);
        builderLayout = (RelativeLayout) findViewById(R.id.rl_builder_selector);
        dutyLayout = (RelativeLayout) findViewById(R.id.rl_duty_selector);

        checkItemLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        builderLayout.setOnClickListener(this);
        dutyLayout.setOnClickListener(this);

        photo1View = (ImageView) findViewById(R.id.iv_photo_1);
        photo2View = (ImageView) findViewById(R.id.iv_photo_2);
        addPhotoButton = (ImageButton) findViewById(R.id.ib_add_photo);
        addPhotoButton.setOnClickListener(this);

        // btn_do is the same view as submitButton, so it ends up hidden while keeping its
        // listener. Both it and saveButton lead to submit().
        Button btn_do = (Button) findViewById(R.id.btn_do);
        btn_do.setVisibility(View.GONE);

        // The picker delivers its results through the two callbacks, each of which is given this
        // activity.
        photoPicker = new PhotoPicker(this);
        photoPicker.setBitmapCallback(new RoomProblemOperImageCallback(this));
        photoPicker.setPathCallback(new RoomProblemOperTextCallback(this));

        loadDictionaries();

        // getIntExtra returns a primitive, so proId is never null here. Only the -1 default marks
        // a new problem.
        if (proId != null && proId != -1) {
            titleView.setText("编辑问题");
            // The Intent's state is overwritten once the detail result arrives.
            state = intent.getStringExtra("state");
            launchRequest(RequestFactory.queryRoomProblemDetail(String.valueOf(proId)));
        } else {
            titleView.setText("新建问题");
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // 图片上传
        if (request.getRequestType() == 6) {
            // Nothing happens unless response_file_upload is present. A non-empty URL list goes
            // straight into the save request. An empty or null list re-enables both buttons so the
            // user can retry.
            if (resultData.containsKey("response_file_upload")) {
                Toast.makeText(this, "恭喜您，图片上传成功！", Toast.LENGTH_SHORT).show();
                uploadedPhotos = resultData.getCharSequenceArrayList("response_file_upload");
                if (uploadedPhotos != null && uploadedPhotos.size() > 0) {
                    launchRequest(RequestFactory.saveRoomProblem(proId, Integer.valueOf(Integer.parseInt(roomNum)), positionId,
                            checkItemId, descriptionId, levelId, builderId, dutyId, state,
                            remarkText.getText().toString(), uploadedPhotos));
                } else {
                    Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT).show();
                    saveButton.setEnabled(true);
                    submitButton.setEnabled(true);
                }
            }
        // 保存问题
        } else if (request.getRequestType() == 2074) {
            // Bundle.getInt returns 0 when the key is absent, so a save result with no code takes
            // the success path.
            int code = resultData.getInt("response_bundle_code");
            if (code == 0) {
                // roomNum is returned so the list screen's onActivityResult can re-query that
                // room.
                Intent intent = new Intent();
                intent.putExtra("roomNum", roomNum);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
                saveButton.setEnabled(true);
                submitButton.setEnabled(true);
            }
        // 问题详情
        } else if (request.getRequestType() == 2075) {
            int code = resultData.getInt("response_bundle_code");
            if (code == 0) {
                String problemDetailInfo = resultData.getString("hi_room_problem_detail_info");
                Gson gson = new Gson();
                // The stored ids and display texts are copied into the form, so each picker opens
                // with the saved choice selected.
                RoomProblemDetail problem = gson.fromJson(problemDetailInfo, RoomProblemDetail.class);
                positionId = problem.getPosition();
                checkItemId = problem.getCheckItem();
                descriptionId = problem.getDescription();
                levelId = problem.getLevel();
                builderId = problem.getBuilder();
                dutyId = problem.getDuty();
                positionText.setText(problem.getPositionDes());
                checkItemText.setText(problem.getCheckItemDes());
                descriptionText.setText(problem.getDescriptionDes());
                levelText.setText(problem.getLevelDes());
                builderText.setText(problem.getBuilderDes());
                dutyText.setText(problem.getDutyDes());
                remarkText.setText(problem.getRemark());
                state = problem.getState();

                String url1 = problem.getUrl1();
                String url2 = problem.getUrl2();
                // Only non-blank URLs are shown. Each is loaded with imagePrefix prepended and
                // recorded in uploadedPhotos.
                if (StringUtils.isNotBlank(url1)) {
                    photo1View.setVisibility(View.VISIBLE);
                    ImageUtils.load(this, photo1View, imagePrefix + url1);
                    uploadedPhotos.add(url1);
                }
                if (StringUtils.isNotBlank(url2)) {
                    photo2View.setVisibility(View.VISIBLE);
                    ImageUtils.load(this, photo2View, imagePrefix + url2);
                    uploadedPhotos.add(url2);
                }
            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadDictionaries() {
        // Each key defaults to "". Gson returns null for empty input, so a missing entry leaves
        // its list or map null, and the code below checks for that.
        SharedPreferences sharedPreferences = getSharedPreferences("hi_house_basic_info", Activity.MODE_PRIVATE);

        // 承建商列表
        String builderListJson = sharedPreferences.getString("hi_builder_list_info", "");

        // 紧急程度列表
        String levelListJson = sharedPreferences.getString("level_list_info", "");
        // 部位列表
        String positionListJson = sharedPreferences.getString("position_list_info", "");
        // 部位检查项对应关系
        String posItemMapJson = sharedPreferences.getString("pos_item_map_info", "");
        // 检查项描述对应关系
        String itemDescJson = sharedPreferences.getString("item_desc_map_info", "");

        imagePrefix = sharedPreferences.getString("prefix", "");

        Gson gson = new Gson();
        // 承建商列表
        builders = gson.fromJson(builderListJson, new RoomProblemOperRegionListTypeToken(this).getType());
        // Duty units mirror builders with the same names and ids. With no builders, dutyUnits
        // stays empty and gets no preset.
        if (builders != null) {
            for (House builder : builders) {
                House duty = new House();
                duty.setName(builder.getName());
                duty.setId(builder.getId());
                dutyUnits.add(duty);
            }
        }

        // 紧急程度列表
        levels = gson.fromJson(levelListJson, new RoomProblemOperFirstListTypeToken(this).getType());
        // 部位列表
        positions = gson.fromJson(positionListJson, new RoomProblemOperSecondListTypeToken(this).getType());
        // 部位检查项对应关系
        checkItemsByPosition = gson.fromJson(posItemMapJson, new RoomProblemOperMapTypeToken(this).getType());
        // 检查项描述对应关系
        descriptionsByCheckItem = gson.fromJson(itemDescJson, new RoomProblemOperNestedMapTypeToken(this).getType());

        // Presets are applied only to a new problem, and they cascade. For example, if the first
        // position has id 3 and the check item map holds {3: [id 8, …]}, then checkItemId becomes
        // 8 and the description preset is taken from the list under key 8. A missing link stops
        // the chain, leaving the later ids null.
        if (proId == null || proId == -1) {
            // 新建
            if (positions != null && positions.size() > 0) {
                House pos = positions.get(0);
                positionText.setText(pos.getName());
                positionId = pos.getId();
            }
            if (checkItemsByPosition != null && checkItemsByPosition.size() > 0 && positionId != null
                    && checkItemsByPosition.get(positionId) != null && checkItemsByPosition.get(positionId).size() > 0) {
                // The first check item is taken only when the map holds a non-empty list for
                // positionId.
                House item = checkItemsByPosition.get(positionId).get(0);
                checkItemText.setText(item.getName());
                checkItemId = item.getId();
            }
            if (descriptionsByCheckItem != null && descriptionsByCheckItem.size() > 0 && checkItemId != null
                    && descriptionsByCheckItem.get(checkItemId) != null && descriptionsByCheckItem.get(checkItemId).size() > 0) {
                // The first description is chosen under the check item that was just preset, so
                // the three cascading ids stay consistent with one another.
                House desc = descriptionsByCheckItem.get(checkItemId).get(0);
                descriptionText.setText(desc.getName());
                descriptionId = desc.getId();
            }
            if (levels != null && levels.size() > 0) {
                House level = levels.get(0);
                levelText.setText(level.getName());
                levelId = level.getId();
            }
            if (builders != null && builders.size() > 0) {
                House builder = builders.get(0);
                builderText.setText(builder.getName());
                builderId = builder.getId();
            }
            // dutyUnits is never null at this point, so only the emptiness check matters.
            if (dutyUnits != null && dutyUnits.size() > 0) {
                House dutyUnit = dutyUnits.get(0);
                dutyText.setText(dutyUnit.getName());
                dutyId = dutyUnit.getId();
            }
        }
    }

    @Override
    public void onClick(View v) {
        HouseRadioDialog radioDialog;
        switch (v.getId()) {
            // The top button and the save button do the same thing.
            case R.id.btn_do:
                submit();
                break;
            case R.id.btn_save:
                submit();
                break;
            case R.id.ib_add_photo:
                // The cap counts held bitmaps, not photoPaths. Once two bitmaps exist, further
                // taps only show a toast.
                if (bitmaps.size() < 2) {
                    openPhotoPicker();
                } else {
                    Toast.makeText(this, "最多可拍两张照片", Toast.LENGTH_SHORT).show();
                }
                break;
            // Each picker dialog gets its source list, the currently selected id, a title and a
            // callback bound to this activity.
            case R.id.rl_position_selector:
                radioDialog = new HouseRadioDialog(this, R.style.radio_dialog_style, positions, positionId, "选择部位",
                        new RoomProblemOperProvinceSelectCallback(this));
                radioDialog.show();
                break;
            case R.id.rl_level_selector:
                radioDialog = new HouseRadioDialog(this, R.style.radio_dialog_style, levels, levelId, "选择紧急程度",
                        new RoomProblemOperSecondSelectCallback(this));
                radioDialog.show();
                break;
            case R.id.rl_duty_selector:
                radioDialog = new HouseRadioDialog(this, R.style.radio_dialog_style, dutyUnits, dutyId, "选择责任单位",
                        new RoomProblemOperFourthSelectCallback(this));
                radioDialog.show();
                break;
            case R.id.rl_builder_selector:
                radioDialog = new HouseRadioDialog(this, R.style.radio_dialog_style, builders, builderId, "选择承建商",
                        new RoomProblemOperThirdSelectCallback(this));
                radioDialog.show();
                break;
            case R.id.rl_check_item_selector:
                // A check item can only be chosen after a position is chosen. A position with no
                // check items makes the tap do nothing, with no toast.
                if (positionId == null) {
                    Toast.makeText(this, "请先选择部位", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<House> checkItems = checkItemsByPosition == null ? null : checkItemsByPosition.get(positionId);
                if (checkItems == null || checkItems.isEmpty()) {
                    break;
                }
                radioDialog = new HouseRadioDialog(this, R.style.radio_dialog_style, checkItems, checkItemId, "选择检查项",
                        new RoomProblemOperCitySelectCallback(this));
                radioDialog.show();
                break;
            case R.id.rl_description_selector:
                // Descriptions depend on the chosen check item in the same way.
                if (checkItemId == null) {
                    Toast.makeText(this, "请先选择检查项", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<House> descriptions = descriptionsByCheckItem == null ? null : descriptionsByCheckItem.get(checkItemId);
                if (descriptions == null || descriptions.isEmpty()) {
                    break;
                }
                radioDialog = new HouseRadioDialog(this, R.style.radio_dialog_style, descriptions, descriptionId, "选择描述",
                        new RoomProblemOperFirstSelectCallback(this));
                radioDialog.show();
                break;
        }
    }

    private void openPhotoPicker() {
        // Crops are forced to a 1:1 aspect ratio and a 500 by 500 output.
        photoPicker.getCropOptions().setCropEnabled(true);
        photoPicker.getCropOptions().setAspectX(1);
        photoPicker.getCropOptions().setAspectY(1);
        photoPicker.getCropOptions().setOutputX(500);
        photoPicker.getCropOptions().setOutputY(500);
        photoPicker.showSourceDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. Code 1 loads the selected image, code 2 crops with a
        // null Uri, and code 3 crops the Uri returned in data. Any exception is printed and shown
        // as the img_load_error toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        photoPicker.loadSelectedImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.img_load_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    try {
                        photoPicker.cropImage((Uri) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.img_load_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    try {
                        photoPicker.cropImage(data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.img_load_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each bitmap that is not yet recycled is recycled, and then the map is cleared before the
        // superclass tears down.
        Iterator<Integer> iterator = bitmaps.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            Bitmap photoBitmap = bitmaps.get(key);
            if (!photoBitmap.isRecycled()) {
                photoBitmap.recycle();
                System.gc();
            }
        }
        bitmaps.clear();
        super.onDestroy();
    }

    private void submit() {
        // With no bitmaps, the problem is saved at once with a null photo list. Otherwise only the
        // upload starts, and the type-6 branch of onRequestSucess issues the save.
        if (bitmaps.size() <= 0) {
            launchRequest(RequestFactory.saveRoomProblem(proId, Integer.valueOf(Integer.parseInt(roomNum)), positionId,
                    checkItemId, descriptionId, levelId, builderId, dutyId, state, remarkText.getText().toString(), null));
        } else {
            launchRequest(RequestFactory.uploadPhotos(photoPaths));
        }
        // Both buttons stay disabled until a failure path in onRequestSucess re-enables them, or a
        // successful save finishes the screen.
        saveButton.setEnabled(false);
        submitButton.setEnabled(false);
    }

    /**
     * These static accessors are the only way for other classes, such as the dialog and photo
     * callbacks built with this activity, to read or set its private fields. Each setter returns
     * the value it stored.
     */
    public static int getPhotoCount(RoomProblemOperActivity activity) {
        return activity.photoCount;
    }

    public static int setPhotoCount(RoomProblemOperActivity activity, int photoCount) {
        activity.photoCount = photoCount;
        return photoCount;
    }

    /**
     * Changing the position here does not clear checkItemId or descriptionId; the check-item
     * picker reads the new position on its next open.
     */
    public static Integer setPosition(RoomProblemOperActivity activity, Integer positionId) {
        activity.positionId = positionId;
        return positionId;
    }

    public static Integer setCheckItem(RoomProblemOperActivity activity, Integer checkItemId) {
        activity.checkItemId = checkItemId;
        return checkItemId;
    }

    /**
     * Returns the live map, so bitmaps added through it count toward the two-photo cap, submit's
     * upload decision and onDestroy's recycling.
     */
    public static Map getBitmaps(RoomProblemOperActivity activity) {
        return activity.bitmaps;
    }

    public static ImageView getPhoto1View(RoomProblemOperActivity activity) {
        return activity.photo1View;
    }

    public static Integer setDescription(RoomProblemOperActivity activity, Integer descriptionId) {
        activity.descriptionId = descriptionId;
        return descriptionId;
    }

    public static ImageView getPhoto2View(RoomProblemOperActivity activity) {
        return activity.photo2View;
    }

    public static Integer setLevel(RoomProblemOperActivity activity, Integer levelId) {
        activity.levelId = levelId;
        return levelId;
    }

    public static Integer setBuilder(RoomProblemOperActivity activity, Integer builderId) {
        activity.builderId = builderId;
        return builderId;
    }

    /**
     * Also the live map; submit uploads exactly what is put here.
     */
    public static Map getPhotoPaths(RoomProblemOperActivity activity) {
        return activity.photoPaths;
    }

    public static TextView getPositionText(RoomProblemOperActivity activity) {
        return activity.positionText;
    }

    public static Integer setDuty(RoomProblemOperActivity activity, Integer dutyId) {
        activity.dutyId = dutyId;
        return dutyId;
    }

    public static Integer getPosition(RoomProblemOperActivity activity) {
        return activity.positionId;
    }

    /**
     * A null result means the dictionary was missing; the check-item click path treats that like
     * an empty list.
     */
    public static Map getCheckItemsByPosition(RoomProblemOperActivity activity) {
        return activity.checkItemsByPosition;
    }

    public static TextView getCheckItemText(RoomProblemOperActivity activity) {
        return activity.checkItemText;
    }

    public static Integer getCheckItem(RoomProblemOperActivity activity) {
        return activity.checkItemId;
    }

    /**
     * Keyed by check item id, as the description click path and the new-problem presets read it.
     */
    public static Map getDescriptionsByCheckItem(RoomProblemOperActivity activity) {
        return activity.descriptionsByCheckItem;
    }

    public static TextView getDescriptionText(RoomProblemOperActivity activity) {
        return activity.descriptionText;
    }

    public static TextView getLevelText(RoomProblemOperActivity activity) {
        return activity.levelText;
    }

    public static TextView getBuilderText(RoomProblemOperActivity activity) {
        return activity.builderText;
    }

    public static TextView getDutyText(RoomProblemOperActivity activity) {
        return activity.dutyText;
    }
}
