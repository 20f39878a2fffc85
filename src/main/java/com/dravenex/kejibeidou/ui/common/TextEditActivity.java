/*
 * Builds the editor in initData from the intent extras, placing a TextEditView into the screen's
 * layout. The title bar's right button saves it in onClick. The text is trimmed before the empty
 * check and before it is returned.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.TextEditView;

/**
 * Edits one text: extras "content" (the text so far), "title", "hint", "textNum" (the most
 * characters, none when absent) and "allow_null" (false: an empty text is refused). Saving answers
 * RESULT_OK with the text under "text".
 */
public class TextEditActivity extends BaseWithTitleActivity {

    private TextEditView textEditView;
    private boolean allowNull;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_text_edit);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // When the extra is absent the default is true, so empty text is allowed unless the caller
        // asks otherwise.
        allowNull = intent.getBooleanExtra("allow_null", true);
        setRightText(R.drawable.back, intent.getStringExtra("title"), "保存");
        textEditView = new TextEditView(mActivity);
        textEditView.setContentHint(intent.getStringExtra("hint"));
        // Only a positive count sets a limit; 0 or a missing extra leaves setTextNum uncalled.
        if (intent.getIntExtra("textNum", 0) > 0) {
            textEditView.setTextNum(intent.getIntExtra("textNum", 0));
        }
        ((EditText) textEditView.getmRootView().findViewById(R.id.et_text_edit_content)).setText(intent.getStringExtra("content"));
        textEditView.setRootViewHeight(getResources().getDimensionPixelSize(R.dimen.me_text_edit_height));
        ((LinearLayout) findViewById(R.id.ll_text_edit)).addView(textEditView.getmRootView());
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        // The base class sees every tap first; only the right layout is handled here.
        super.onClick(v);
        if (v.getId() == R.id.rightlayout) {
            // Trimming first means text of spaces only counts as empty: for example, "  " becomes
            // "" and is refused when allowNull is false.
            String text = textEditView.getEtContent().trim();
            if (!allowNull && StringUtils.isEmpty(text)) {
                showShortToast("内容不能为空");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("text", text));
            finish();
        }
    }
}
