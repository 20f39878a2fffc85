/*
 * Loads the logged-in user's profile from the server and shows it in bound item views. The user
 * can change gender, birth month, region, introduction and the two visibility toggles, and can
 * open the phone screens; the form is then validated and posted back. getDataFromServer fills the
 * views through initUserInfo and records the stored province and city codes and the default wheel
 * positions. Pickers and child activities update both the views and the fields sex, defYear,
 * defMonth and provinceEntity. saveInfo checks the form and then calls uploadUserInfo, which reads
 * the values back from the views. A receiver registered in initData and removed in onDestroy
 * reloads the avatar.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.common.WheelViewData;
import com.dravenex.kejibeidou.entity.ProvinceEntity;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.UserInfo;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.SelectRegionActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.HeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.DoubleWheelView;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.SingleWheelView;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.dravenex.kejibeidou.view.TextEditView;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我-个人信息
 */

public class MyInfoActivity extends BasePickImgActivity {
    public static final int RESULT_UPDATA_GRAPHICS = 2;
    @BindView(R.id.imageView_graphics_activity_my_info)
    ImageView graphics;
    @BindView(R.id.textCommonItemView_name_activity_my_info)
    TextCommonItemView name;
    @BindView(R.id.selectCommonItemView_gender_activity_my_info)
    SelectCommonItemView gender;//性别
    @BindView(R.id.selectCommonItemView_birth_activity_my_info)
    SelectCommonItemView birth;//出生年月
    @BindView(R.id.selectCommonItemView_address_activity_my_info)
    SelectCommonItemView address;//所在地
    @BindView(R.id.selectCommonItemView_phone_activity_my_info)
    SelectCommonItemView phone;
    @BindView(R.id.selectCommonItemView_intro_activity_my_info)
    SelectCommonItemView intro;
    @BindView(R.id.textView_email_activity_my_info)
    TextView email;
    @BindView(R.id.open_mobile)
    ToggleButton openMobileT;
    @BindView(R.id.open_email)
    ToggleButton openEmailT;

    private TextEditView textEditView;
    private String headUrl;
    /**
     * Current gender label, used to preselect the gender wheel; replaced by the server value in
     * initUserInfo and by each wheel pick.
     */
    private String sex = "男";
    /**
     * Year and month preselected in the birth wheel; overwritten from the server birthday and from
     * each wheel pick.
     */
    private int defYear = 2016;
    private int defMonth = 1;
    /**
     * Progress dialog shown during both requests; it is created in initData, so loading must not
     * start before that.
     */
    private Dialog dialog;
    private UserEntity userEntity;
    /**
     * Region chosen in SelectRegionActivity during this visit; while it is null the upload falls
     * back to saveProvinceEntity.
     */
    private ProvinceEntity provinceEntity;//省市实体
    /**
     * Province and city codes as loaded from the server, rebuilt in initUserInfo; stays null if
     * loading failed or returned no user.
     */
    private ProvinceEntity saveProvinceEntity;
    /**
     * Visibility flags sent as "1" or "0"; they start at "0", follow the toggles and take the
     * server value when one is present.
     */
    private String openMobileTag = "0";
    private String openEmailTag = "0";
    /**
     * Request codes matched in onActivityResult to tell the introduction editor's result from the
     * region picker's.
     */
    private final int REQUEST_INTRODUCTION = 4097;
    private final int REQUEST_ADDRESS = 3;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(mActivity);

    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "个人信息", "保存");

        dialog = getProgressDialog("", "");
        textEditView = new TextEditView(mActivity);
        initDialog();
        // Registered here and unregistered in onDestroy; while registered, the receiver reloads
        // the avatar on the image-refresh action.
        IntentFilter intentFilter = new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG");
        registerReceiver(broadcastReceiver, intentFilter);
        openMobileT.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    openMobileTag = "1";
                } else {
                    openMobileTag = "0";
                }
            }
        });
        openEmailT.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    openEmailTag = "1";
                } else {
                    openEmailTag = "0";
                }
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Loading starts here and relies on dialog, which initData creates.
        getDataFromServer();
    }

    private void initDialog() {

    }

    @Override
    @OnClick({R.id.rl_head_image, R.id.selectCommonItemView_gender_activity_my_info, R.id.selectCommonItemView_birth_activity_my_info, R.id.selectCommonItemView_address_activity_my_info, R.id.selectCommonItemView_intro_activity_my_info, R.id.selectCommonItemView_phone_activity_my_info})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The right title-bar button, labelled 保存 in initData, starts validation and upload.
            case R.id.rightlayout:
                saveInfo();
                break;
            case R.id.rl_head_image:
                // The preview opens only once an avatar URL is known, that is after loading or
                // after an image-refresh broadcast.
                if (!StringUtils.isEmpty(headUrl))
                    HeadPreviewAndChangeActivity.showImagePreview(mActivity, headUrl, "个人头像");
                break;
            case R.id.selectCommonItemView_gender_activity_my_info:
                // The wheel opens on the current sex value; a pick updates both the label and that
                // field.
                final SingleWheelView singleWheelView = new SingleWheelView(mActivity, WheelViewData.sexArray, sex);
                singleWheelView.show();
                singleWheelView.setOnSelectCListener(new SingleWheelView.OnSelectCListener() {
                    @Override
                    public void onClick(String select) {
                        gender.setText(select);
                        sex = select;
                    }
                });
                break;
            case R.id.selectCommonItemView_birth_activity_my_info:
                // The wheel starts at defYear and defMonth. A pick is stored back and shown as
                // year-month with months 1 to 9 zero-padded: left "1990" and right "5" give
                // "1990-05", while right "11" gives "1990-11".
                final DoubleWheelView doubleWheelView = new DoubleWheelView(mActivity, 2, defYear, String.valueOf(defMonth));
                doubleWheelView.show();
                doubleWheelView.setBirthdayListener(new DoubleWheelView.OnSelectListener() {

                    @Override
                    public void onSelect(String left, String right) {
                        defYear = Integer.valueOf(left);
                        defMonth = Integer.valueOf(right);
                        if(defMonth>0&&defMonth<10){
                            birth.setText(left + "-0" + right);
                        }else {
                            birth.setText(left + "-" + right);
                        }

                    }
                });
                break;
            case R.id.selectCommonItemView_address_activity_my_info:
                startActivityForResult(SelectRegionActivity.class, REQUEST_ADDRESS);
                break;
            case R.id.selectCommonItemView_intro_activity_my_info:
                // The editor receives the current text, a title, a hint and a limit of 30 in
                // textNum; its result returns under REQUEST_INTRODUCTION as the extra "text".
                Intent intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra("content", intro.getText());
                intent.putExtra("title", "个人简介");
                intent.putExtra("hint", "请输入个人简介...");
                intent.putExtra("textNum", 30);
                startActivityForResult(intent, REQUEST_INTRODUCTION);
                break;
            case R.id.selectCommonItemView_phone_activity_my_info:

                // An empty phone item means no number is bound, so the bind screen opens;
                // otherwise the current number is passed to the phone screen.
                if (StringUtils.isEmpty(phone.getText().toString())) {
                    startActivity(BindPhoneActivity.class);
                } else {
                    Intent myphone = new Intent(mActivity, MyPhoneActivity.class);
                    myphone.putExtra("phoneNum", phone.getText().toString());
                    startActivity(myphone);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDRESS:
                // Only a confirmed pick changes the region; a cancel keeps the previous label and
                // provinceEntity.
                if (resultCode == RESULT_OK) {
                    provinceEntity = (ProvinceEntity) data.getSerializableExtra("province");
                    // If the result lacks a province or a city, the label is set to an empty
                    // string, which saveInfo then rejects.
                    String cityName = "";
                    if (provinceEntity != null && provinceEntity.getCity() != null) {
                        //if直辖市只需要存第一个
                        if (provinceEntity.getRegion().equals(provinceEntity.getCity().getRegion())) {
                            cityName = provinceEntity.getRegion();
                        } else {
                            // Otherwise the province and city names are joined with no separator.
                            cityName = provinceEntity.getRegion() + provinceEntity.getCity().getRegion();
                        }
                    }
                    address.setText(cityName);
                }
                break;
            case REQUEST_INTRODUCTION:
                if (resultCode == RESULT_OK) {
                    intro.setText(data.getStringExtra("text"));
                }
                break;
        }
    }

    private void saveInfo() {
        // Checks run in order and the first failure shows a toast and stops, so nothing is sent
        // until every check passes.
        String nameString = name.getText();
        if (StringUtils.isEmpty(nameString)) {
            showShortToast("姓名不能为空");
        } else {
            // Counts width: characters above code 255 count 2 and others 1, so "张三ab" counts
            // 2+2+1+1 = 6; a total over 20 is rejected, which allows 10 Chinese or 20 Latin
            // characters.
            int count = 0;
            for (char c : nameString.toCharArray()) {
                count += (c) > 255 ? 2 : 1;
            }
            if (count > 20) {
                showShortToast("名字长度不能超过10个中文字符或者20个英文字符，数字");
            } else {
                // Allows only ASCII digits and letters and CJK ideographs from U+4E00 to U+9FA5, 1
                // to 20 of them; the pattern is anchored, so one space or symbol fails the whole
                // name.
                String regex = "^[0-9a-zA-Z\u4e00-\u9fa5]{1,20}$";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(nameString);
                if(!matcher.find()) {
                    showShortToast("名字不能含有特殊字符,只允许中文,英文和数字");
                }else {
                    // The remaining fields must all be non-empty; only then is the upload sent.
                    if (StringUtils.isEmpty(gender.getText())) {
                        showShortToast("性别不能为空");
                    } else if (StringUtils.isEmpty(birth.getText())) {
                        showShortToast("出生年月不能为空");
                    } else if (StringUtils.isEmpty(address.getText())) {
                        showShortToast("所在地不能为空");
                    } else if (StringUtils.isEmpty(intro.getText())) {
                        showShortToast("个人简介不能为空");
                    } else {
                        uploadUserInfo();
                    }
                }

            }
        }
    }

    /**
     * 获取个人信息
     */
    private void getDataFromServer() {
        // Requests the detail for the logged-in user's code; the dialog is dismissed on both
        // success and failure.
        dialog.show();
        String url = "https://www.app-server.example/ucenter/user/getUserDetail";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userCode", mApplication.getLoginUser().getCode());

        getDataForEntity(url, map, new CallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                userEntity = data.getUserDetail();
                dialog.dismiss();
                // A null detail leaves the views at their layout defaults and saveProvinceEntity
                // null.
                if (userEntity != null)
                    initUserInfo(userEntity);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });

    }

    private void initUserInfo(UserEntity userEntity) {
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, userEntity.getGraphicUrl(), graphics);
        headUrl = userEntity.getGraphicUrl();
        name.setText(userEntity.getName());
        if (!StringUtils.isEmpty(userEntity.getSex())) {
            // The server sends sex as a 1-based index into WheelViewData.sexArray, so "1" maps to
            // element 0; the value must lie between 1 and the array length.
            gender.setText(WheelViewData.sexArray[Integer.parseInt(userEntity.getSex()) - 1]);
            sex = WheelViewData.sexArray[Integer.parseInt(userEntity.getSex()) - 1];
        }
        birth.setText(userEntity.getBirthday());
        if (!StringUtils.isEmpty(userEntity.getBirthday())) {
            // The birthday is split on "-", so "1990-05" gives defYear 1990 and defMonth 5 for the
            // birth wheel.
            String[] defaultYearAndMonth = userEntity.getBirthday().split("-");
            defYear = Integer.valueOf(defaultYearAndMonth[0]);
            defMonth = Integer.valueOf(defaultYearAndMonth[1]);
        }
        address.setText(userEntity.getAddress());
        // Rebuilds the stored province and city codes, with the full address as the city's region,
        // so an upload without a new region pick resends these codes.
        saveProvinceEntity = new ProvinceEntity();
        saveProvinceEntity.setCode(userEntity.getProvince());
        ProvinceEntity cityPro = new ProvinceEntity();
        cityPro.setCode(userEntity.getCity());
        cityPro.setRegion(userEntity.getAddress());
        saveProvinceEntity.setCity(cityPro);
        intro.setText(userEntity.getIntroduction());
        phone.setText(userEntity.getMobile());
        if(!StringUtils.isEmpty(userEntity.getEmail())) {
            email.setText(userEntity.getEmail());
        }
        // A server flag of "0" turns the toggle off and any other non-empty value turns it on; the
        // tag copies the raw value.
        if(!StringUtils.isEmpty(userEntity.getOpenMobile())) {
            if (userEntity.getOpenMobile().equals("0")) {
                openMobileT.setToggleOff();
            } else {
                openMobileT.setToggleOn();
            }
            openMobileTag = userEntity.getOpenMobile();
        }
        if(!StringUtils.isEmpty(userEntity.getOpenEmail())) {
            if (userEntity.getOpenEmail().equals("0")) {
                openEmailT.setToggleOff();
            } else {
                openEmailT.setToggleOn();
            }
            openEmailTag = userEntity.getOpenEmail();
        }

    }

    /**
     * 提交用户信息
     */
    private void uploadUserInfo() {
        dialog.show();
        String url = "https://www.app-server.example/ucenter/user/savePersonalInfo";
        // Fields are read from the views, not from userEntity, so the edits made on this screen
        // are what get sent.
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("name", name.getText());
        for (int i = 0; i < WheelViewData.sexArray.length; i++) {
            if (gender.getText().equals(WheelViewData.sexArray[i])) {
                map.put("sex", String.valueOf(i + 1));
            } else {
                map.put("sex", "1");
            }
        }
        map.put("birthday", birth.getText());
        // Without a new region pick, the codes loaded from the server are sent; if both are
        // missing, province and city go as empty strings.
        if (provinceEntity == null || provinceEntity.getCity() == null) {
            provinceEntity = saveProvinceEntity;
        }
        map.put("province", provinceEntity == null ? "" : provinceEntity.getCode());
        map.put("city", (provinceEntity != null && provinceEntity.getCity() != null) ? provinceEntity.getCity().getCode() : "");
        map.put("address", address.getText());
        map.put("mobile", phone.getText());
        map.put("introduction", intro.getText());
        map.put("openMobile", openMobileTag);
        map.put("openEmail", openEmailTag);

        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // On success the cached login user's city name and name are updated, and the
                // name-refresh broadcast goes out before this screen closes.
                mApplication.getLoginUser().setCityName((String) map.get("address"));
                showShortToast("修改个人信息成功");
                mApplication.getLoginUser().setName(name.getText());
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_NAME"));
                dialog.dismiss();
                finish();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Takes the new avatar URL from the logged-in user rather than from the intent, and
            // stores it so the head preview uses it.
            if ("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG".equals(action)) {
                headUrl = mApplication.getLoginUser().getGraphicUrl();
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, mApplication.getLoginUser().getGraphicUrl(), graphics);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData; the receiver is removed before the base
        // teardown.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

}
