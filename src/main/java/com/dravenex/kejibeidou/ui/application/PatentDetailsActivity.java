/*
 * Reuses the paper detail page for a patent. It reads its code from a different extra, sends
 * relatedType 3 with collect requests, and fetches from the patent endpoint, passing the patent
 * entity's own collect flag into the inherited show. It then fills the other-info line from the
 * two lookup tables and may reveal the enterprise block.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.PatentEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 专利详情: the patent (type and state as PublishPatentActivity names them), its publishing enterprise;
 * collect it as a paper is collected.
 */
public class PatentDetailsActivity extends PaperDetailsActivity {

    static class PatentDetail extends MessagesEntity {
        PatentEntity patent;
    }

    /**
     * Indexed by the patent's type and patentState values; name turns any index outside the array
     * into an empty string.
     */
    private static final String[] TYPES = {"发明", "实用新型", "外观设计"};
    private static final String[] STATES = {"申请中", "已授权"};

    @Override
    protected String codeKey() {
        return "patent_detail_code";
    }

    @Override
    protected int relatedType() {
        return 3;
    }

    @Override
    protected void setMoreAction() {
        Map<String, String> map = new HashMap<>();
        map.put("code", detailCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(ServerUrl.PATENT_DETAIL, map, new CallBack<PatentDetail>() {
            @Override
            public void onSuccess(PatentDetail data) {
                PatentEntity p = data.patent;
                // Unlike the paper page, this info line has no author after the read count.
                show(p.getName(), p.getTimeFormat() + "   " + p.getReadCount() + "浏览", p.getUserImg(), p.getUserName(),
                        p.getUserCode(), p.getContent(), p.getTags(), p.getCollectState());
                // The type and state names are joined with three spaces, for example type 0 and
                // state 1 give "发明   已授权".
                tvOtherInfo.setText(name(TYPES, p.getType()) + "   " + name(STATES, p.getPatentState()));
                // The enterprise block is shown only when pubRange is the string "1", pubRole is 1
                // and an enterprise name is present; otherwise its visibility stays as the layout
                // sets it.
                if ("1".equals(p.getPubRange()) && p.getPubRole() == 1 && !StringUtils.isEmpty(p.getEnterpriseName())) {
                    ofCompanyLayout.setVisibility(View.VISIBLE);
                    DetailCompanyHelper.of(mActivity, ofCompanyLayout).setCompanyData(p.getEnterpriseHead(), p.getEnterpriseName(),
                            p.getEnterpriseDescription(), p.getEnterpriseCode(), p.getEnterpriseState());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Bounds-checked lookup: type 1 gives 实用新型, while 3 or -1 gives an empty string instead of
     * throwing.
     */
    private static String name(String[] names, int index) {
        return index >= 0 && index < names.length ? names[index] : "";
    }
}
