/*
 * Collects an activity's details and posts them either as a new activity or as an edit of an
 * existing one. Text fields are edited in other screens started for a result and come back through
 * onActivityResult, keyed by the REQUEST_ constants. Times come from a date dialog followed by a
 * time dialog, and the poster URL arrives by broadcast. submit validates through check, where a
 * draft needs only a title, then posts to create or to edit depending on editCode. In edit mode
 * loadActivity first fills the form from two requests: the activity itself and its sign-up fields.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.ActivityDetailData;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.SignUpData;
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.application.InviteExpertActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.PosterPreviewAndChangeActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 发布活动；有 activity_detail_code 时修改并重新发布该活动（finishTag 88：关掉原来的详情页，notify：删去那条通知）。
 * 发布成功后去邀请嘉宾。
 */
public class PublishActivitionActivity extends BaseWithTitleActivity {
    /**
     * Request codes that tell onActivityResult which screen is returning.
     */
    private static final int REQUEST_TITLE = 1;
    private static final int REQUEST_FORM = 2;
    private static final int REQUEST_CONTENT = 3;
    private static final int REQUEST_RANGE = 4;

    SelectCommonItemView iitvTitle;
    LinearLayout llIfCanjoinUntilEnd;
    SelectItemTextView sitvStartTime;
    SelectItemTextView sitvEndTime;
    SelectItemTextView sitvJoinEndTime;
    CheckBox checkBox;
    InputItemTextView iitvContacts;
    InputItemTextView iitvTelephone;
    InputItemTextView iitvAddress;
    SelectItemTextView sitvPoster;
    SelectItemTextView sitvForm;
    InputItemTextView iitvNumber;
    RichEditor wvContent;
    TextView tvHint;
    SelectItemTextView sitvRange;
    TextView tvPublishAsDraft;
    TextView tvPublish;
    ToggleButton toggleButton;

    /**
     * Null or empty when publishing a new activity; it decides the title, whether loadActivity
     * runs and whether submit calls create or edit, and it is sent as the code.
     */
    private String editCode;
    private int finishTag;
    /**
     * Non-null only when the caller passed one; submit deletes it after a successful save.
     */
    private TCNotifyVo notify;
    /** start, end and sign-up end, as "yyyy-MM-dd HH:mm" (so they compare as text) */
    private final String[] times = {"", "", ""};
    /**
     * These start as "", and setForm and setDetail turn null into "", so submit can call
     * form.isEmpty() and split without a null check.
     */
    private String title = "";
    private String form = "";
    private String detail = "";
    private String imgUrl = "";
    /**
     * Stays empty unless initData presets the user's enterprise, a range is chosen, or the edited
     * activity supplies one.
     */
    private String enterpriseCode = "";

    @Override
    protected void initPreViewAction() {
        editCode = getIntent().getStringExtra("activity_detail_code");
        finishTag = getIntent().getIntExtra("finishTag", 0);
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_publish_activition);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, StringUtils.isEmpty(editCode) ? "发布活动" : "修改活动", 0);
        // An enterprise id of "1" leaves the range empty; any other id presets the range to the
        // user's own enterprise.
        if (!"1".equals(mApplication.getEnterprise().getId())) {
            enterpriseCode = mApplication.getEnterprise().getId();
            sitvRange.setText(mApplication.getEnterprise().getName());
        }
        // The release-range toggle starts on, which submit sends as releaseRange 1.
        toggleButton.setToggleOn();
        // Returning true consumes every touch, so the preview can't be edited or scrolled in
        // place; content is changed through EmccRichEditorActivity instead.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Undone in onDestroy; the poster screen opened from onClick reports the uploaded URL on
        // this action.
        registerReceiver(posterReceiver, new IntentFilter(PosterPreviewAndChangeActivity.UP_POSTER_FLAG));
    }

    @Override
    protected void setMoreAction() {
        if (!StringUtils.isEmpty(editCode)) {
            loadActivity();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iitv_publish_activition_title:
                // The edit screen opens with the current title, so editing starts from what was
                // entered before.
                editText(REQUEST_TITLE, title, "活动主题", "请输入活动主题");
                break;
            case R.id.sitv_publish_activition_start_time:
                // The index picks the slot in times: 0 for start, 1 for end, 2 for sign-up end.
                pickTime(0, sitvStartTime);
                break;
            case R.id.sitv_publish_activition_end_time:
                pickTime(1, sitvEndTime);
                break;
            case R.id.sitv_publish_activition_join_end_time:
                pickTime(2, sitvJoinEndTime);
                break;
            case R.id.sitv_publish_activition_poster:
                // The poster is not returned through onActivityResult; its URL comes back through
                // posterReceiver.
                PosterPreviewAndChangeActivity.showImagePreview(mActivity, imgUrl, "活动海报");
                break;
            case R.id.sitv_publish_activition_entry_form:
                editText(REQUEST_FORM, form, "报名表单", "姓名、手机之外要填的项，用空格隔开");
                break;
            case R.id.sitv_publish_activition_content:
                startActivityForResult(new Intent(this, EmccRichEditorActivity.class)
                        .putExtra(EmccRichEditorActivity.RICH_EDITOR_HTML, detail), REQUEST_CONTENT);
                break;
            case R.id.sitv_publish_activition_range:
                // Passes the activity code, which is null for a new activity, and "publish" as the
                // calling page.
                startActivityForResult(new Intent(this, SelectEnterpriseActivity.class)
                        .putExtra("activityCode", editCode).putExtra("whichPage", "publish"), REQUEST_RANGE);
                break;
            case R.id.tv_publish_activition_save_as_draft:
                submit(true);
                break;
            case R.id.tv_publish_activition_publish:
                submit(false);
                break;
        }
    }

    /**
     * A checked box means sign-up runs until the activity ends, so the sign-up end field is hidden
     * and submit sends the end time in its place.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        sitvJoinEndTime.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result returns no data, and the getStringExtra calls below
        // need an Intent.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_TITLE && resultCode == RESULT_OK) {
            title = data.getStringExtra("text");
            iitvTitle.setText(title);
        } else if (requestCode == REQUEST_FORM && resultCode == RESULT_OK) {
            setForm(data.getStringExtra("text"));
        } else if (requestCode == REQUEST_CONTENT && resultCode == EmccRichEditorActivity.RESULT_CODE_NEW) {
            setDetail(data.getStringExtra(EmccRichEditorActivity.RICH_EDITOR_HTML));
        } else if (requestCode == REQUEST_RANGE && resultCode == RESULT_OK) {
            enterpriseCode = data.getStringExtra("enterpriseCode");
            sitvRange.setText(data.getStringExtra("enterpriseName"));
        }
    }

    private void editText(int requestCode, String content, String textTitle, String hint) {
        Intent intent = new Intent(this, TextEditActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", textTitle);
        intent.putExtra("hint", hint);
        intent.putExtra("textNum", 100);
        startActivityForResult(intent, requestCode);
    }

    private void pickTime(final int which, final SelectItemTextView view) {
        // Both dialogs open at the current date and time, not at a value chosen earlier.
        Calendar now = Calendar.getInstance();
        final int hour = now.get(Calendar.HOUR_OF_DAY);
        final int minute = now.get(Calendar.MINUTE);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, final int year, final int month, final int day) {
                new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int h, int m) {
                        // The month is 0-based, hence + 1, and every field except the year is
                        // zero-padded: month index 8, day 5, 9:07 gives "<year>-09-05 09:07", so
                        // text order matches time order.
                        times[which] = String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d", year, month + 1, day, h, m);
                        view.setText(times[which]);
                    }
                }, hour, minute, true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setForm(String text) {
        // Trimming also drops the trailing space that loadActivity leaves after the last field
        // name.
        form = text == null ? "" : text.trim();
        sitvForm.setText(form);
    }

    private void setDetail(String html) {
        detail = html == null ? "" : html;
        wvContent.setHtml(detail);
        // The hint shows only while there is no content.
        tvHint.setVisibility(StringUtils.isEmpty(detail) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the first failing rule's message, or null when the form may be sent; a draft is
     * checked for a title only.
     */
    private String check(boolean draft) {
        if (StringUtils.isEmpty(title)) {
            return "请输入活动主题";
        }
        if (draft) {
            return null;
        }
        if (StringUtils.isEmpty(times[0]) || StringUtils.isEmpty(times[1])) {
            return "请选择活动时间";
        }
        // Text comparison works because of the fixed padded format: "<same year>-09-30 18:00"
        // sorts before "<same year>-10-01 08:00". Equal times pass, since only a negative result
        // is refused.
        if (times[1].compareTo(times[0]) < 0) {
            return "结束时间不能早于开始时间";
        }
        // The sign-up end time is required only when sign-up does not run until the activity ends.
        if (!checkBox.isChecked() && StringUtils.isEmpty(times[2])) {
            return "请选择报名截止时间";
        }
        if (StringUtils.isEmpty(iitvContacts.getText().trim()) || StringUtils.isEmpty(iitvTelephone.getText().trim())) {
            return "请填写联系人和联系电话";
        }
        return StringUtils.isEmpty(iitvAddress.getText().trim()) ? "请输入活动地点" : null;
    }

    private void submit(final boolean draft) {
        String refusal = check(draft);
        if (refusal != null) {
            showShortToast(refusal);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Null when creating, and the edited activity's code when editing.
        map.put("code", editCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("theme", title);
        map.put("startTime", times[0]);
        map.put("endTime", times[1]);
        // With the box checked, the activity's end time also closes sign-up.
        map.put("enrollEndTime", checkBox.isChecked() ? times[1] : times[2]);
        map.put("contacts", iitvContacts.getText().trim());
        map.put("contactNumber", iitvTelephone.getText().trim());
        map.put("place", iitvAddress.getText().trim());
        map.put("imgUrl", imgUrl);
        // Only plain digits count: "50" gives 50, while "", "50人" or "-5" give 0, the same 0 that
        // loadActivity shows as an empty field.
        map.put("totalNumber", iitvNumber.getText().trim().matches("\\d+") ? Integer.parseInt(iitvNumber.getText().trim()) : 0);
        map.put("detail", detail);
        // Splits on runs of whitespace, so "单位  职务" gives [单位, 职务]; an empty form sends an empty
        // list rather than one empty name.
        map.put("extend", form.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(form.split("\\s+"))));
        map.put("releaseRange", toggleButton.isToggleOn() ? 1 : 0);
        map.put("enterpriseCode", enterpriseCode);
        map.put("draft", draft);
        String url = StringUtils.isEmpty(editCode) ? "activityinfo/create" : "activityinfo/edit";
        postDataForEntity("http://www.app-backend.example/activity/" + url, map, new CallBack<ActivityDetailData>() {
            @Override
            public void onSuccess(ActivityDetailData data) {
                showShortToast(data.getMsg());
                // Only the exact value 88 sends the broadcast; the default 0 does not.
                if (finishTag == 88) {
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
                }
                // The passed notification is deleted, and the system message action is broadcast
                // so its receivers can update.
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                // A draft closes without inviting anyone. A published activity opens
                // InviteExpertActivity with the saved activity's fields from the response, plus
                // releaseRange as the toggle stands now.
                if (!draft) {
                    ActivitionEntity activity = data.getActivity();
                    Intent intent = new Intent(mActivity, InviteExpertActivity.class);
                    intent.putExtra("activityCode", activity.getCode());
                    intent.putExtra("theme", activity.getTheme());
                    intent.putExtra("startTime", activity.getStartTime());
                    intent.putExtra("endTime", activity.getEndTime());
                    intent.putExtra("contact", activity.getContacts());
                    intent.putExtra("contactNumber", activity.getContactNumber());
                    intent.putExtra("place", activity.getPlace());
                    intent.putExtra("releaseRange", toggleButton.isToggleOn() ? 1 : 0);
                    startActivity(intent);
                }
                // Reached on every success, draft or not; on failure the screen stays open and
                // shows the server's message.
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    /** 活动海报: the poster screen uploads the new poster and tells its URL. */
    private BroadcastReceiver posterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            imgUrl = intent.getStringExtra("poster");
            sitvPoster.setText("已上传");
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in initData.
        unregisterReceiver(posterReceiver);
        super.onDestroy();
    }

    /**
     * 修改时：取回活动和它的报名表单
     */
    private void loadActivity() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", editCode);
        // The two requests are independent, so either may finish first; each fills only its own
        // fields.
        postDataForEntity("http://www.app-backend.example/activity/activityInfo/detail", map, new CallBack<ActivityDetailData>() {
            @Override
            public void onSuccess(ActivityDetailData data) {
                ActivitionEntity a = data.getActivity();
                title = a.getTheme();
                iitvTitle.setText(title);
                // Index order matches times: start, end, sign-up end.
                String[] values = {a.getStartTime(), a.getEndTime(), a.getEnrollEndTime()};
                SelectItemTextView[] views = {sitvStartTime, sitvEndTime, sitvJoinEndTime};
                for (int i = 0; i < 3; i++) {
                    times[i] = values[i];
                    views[i].setText(values[i]);
                }
                iitvContacts.setText(a.getContacts());
                iitvTelephone.setText(a.getContactNumber());
                iitvAddress.setText(a.getPlace());
                // A total of 0 shows as an empty field.
                iitvNumber.setText(a.getTotalNumber() == 0 ? "" : String.valueOf(a.getTotalNumber()));
                imgUrl = a.getImgUrl();
                enterpriseCode = a.getEnterpriseCode();
                sitvRange.setText(a.getEnterpriseName());
                // Goes through setDetail, so a null detail becomes "" and the hint shows.
                setDetail(a.getDetail());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
        // The config request gets its own map, keyed by activityCode.
        map = new HashMap<>();
        map.put("activityCode", editCode);
        postDataForEntity("http://www.app-backend.example/activity/Signup/GetConfig", map, new CallBack<SignUpData>() {
            @Override
            public void onSuccess(SignUpData data) {
                StringBuilder names = new StringBuilder();
                for (Extend extend : data.getSignupConfig().getExtend()) {
                    // Each name is followed by a space, giving the space-separated text that the
                    // form editor and submit expect; setForm trims the last space.
                    names.append(extend.getName()).append(' ');
                }
                setForm(names.toString());
            }

            // A failure here is ignored, and the form field keeps its current text.
            @Override
            public void onFailure(Exception e, String message, int errorType) {
            }
        });
    }
}
