package com.dravenex.kejibeidou.ui.me;

import android.view.View;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds or edits one entry of the user's record (an award, a job, a school): each field is a
 * TextCommonItemView sent under its JSON key, every one required. The entry's code is sent when
 * editing. A saved entry answers RESULT_OK.
 */
public abstract class MeItemEditActivity extends BaseWithTitleActivity {

    private String url;
    private String code;
    private int[] ids;
    private String[] keys;
    private String[] refusals;

    /**
     * @param name     what the entry is, for the title
     * @param values   the entry's values in the order of keys, or null to add a new one
     */
    protected void setUp(String name, String url, String code, int[] ids, String[] keys, String[] values,
                         String[] refusals) {
        this.url = url;
        this.code = code;
        this.ids = ids;
        this.keys = keys;
        this.refusals = refusals;
        setRightText(R.drawable.back, (values == null ? "添加" : "编辑") + name, "保存");
        for (int i = 0; values != null && i < ids.length; i++) {
            field(i).setText(values[i]);
        }
    }

    private TextCommonItemView field(int i) {
        return (TextCommonItemView) findViewById(ids[i]);
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightlayout) {
            save();
        }
    }

    private void save() {
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        if (code != null) {
            map.put("code", code);
        }
        for (int i = 0; i < ids.length; i++) {
            String value = field(i).getText().trim();
            if (StringUtils.isEmpty(value)) {
                showShortToast(refusals[i]);
                return;
            }
            map.put(keys[i], value);
        }
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
