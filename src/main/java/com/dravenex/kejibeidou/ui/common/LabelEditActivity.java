/*
 * Lets the user build a list of at most five short text labels and return it to the caller. The
 * starting list comes from the "labelList" intent extra, and each entry becomes a DeleteTextView
 * chip in the flow layout. The add button turns trimmed, length-checked input into a new chip, and
 * tapping a chip removes it from both the layout and labelList. The save action returns labelList
 * under USER_ADD_TAGS with RESULT_CODE_NEW. labelList is the shared state that the chips, the
 * visibility of the added section and the returned result all follow.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.dravenex.kejibeidou.view.DeleteTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabelEditActivity extends BaseWithTitleActivity {

    /**
     * Extra key under which the saved label list is returned to the caller.
     */
    public static final String USER_ADD_TAGS = "tags";
    public static final int RESULT_CODE_EDIT = 257;    // 修改标签
    public static final int RESULT_CODE_NEW  = 258;    // 新增标签

    @BindView(R.id.linearLayout_addedTitle_activity_my_label_edit)
    LinearLayout       addedTitle;
    @BindView(R.id.editText_labelEdit_activity_label_edit)
    EditText           labelEditText;
    @BindView(R.id.bgaFlowLayout_activity_my_label_edit)
    BGAFlowLayout      bgaFlowLayout;
    //需要添加到标签控件中的词条
    private              List<String>  labelList;
    /**
     * Length budget in weighted units: a char above 255 counts 2 and any other char counts 1, so
     * 12 fits 6 CJK characters or 12 ASCII letters.
     */
    private              int maxLength = 12;

    /**
     * Input filter that uses the same weighting as maxLength; returning "" drops the new input,
     * and returning a shorter string keeps only that part.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            /*
            当第一次输入字符串时，source从0开始，end代表字符串结束位置（也代表字符串长度），dest为字符串，此时dest长度为0
            当在第一次输入完成后继续添加字符串时，source代表新输入字符串，end代表新添加字符串结束位置（也代表添加字符串的长度），dest代表已有字符串，此时dest长度大于0，dend属于dest的字符串长度（不大于dest的长度）
            总体字符串长度总是dstart+新添加字符串长度
            */
            int destLength  = 0;    // 原有字符串的长度
            int sourceCount = 0;    // 添加字符串的长度
            int length      = 0;
            if (dest.length()==0) { // 第一次输入字符串

                StringBuffer buffer = new StringBuffer();
                // With no existing text, chars are kept only while the running weight plus the
                // next char stays under maxLength, so the kept text weighs at most 11: 13 ASCII
                // letters keep 11, because the 12th would make 11+1 reach 12 and ends the loop.
                for (char c : source.toString().toCharArray()) {
                    sourceCount = (c > 255) ? 2 : 1;
                    if (length + sourceCount >= maxLength) {
                        break;
                    }
                    buffer.append(c);
                    length = length + sourceCount;
                }
                return buffer.toString();
            }
            else {  // 在之前的字符串基础上添加字符串，需要计算整个字符串的长度

                // Otherwise the whole existing text is weighed, whatever range dstart..dend
                // covers.
                for (char c : dest.toString().toCharArray()) {
                    length = (c > 255) ? 2 : 1;
                    destLength = destLength + length;
                }
                // A budget that is already used up rejects the new input outright.
                if (destLength >= maxLength) {
                    // 不添加
                    return "";
                }
                else {
                    // 添加
                    int lengthNew = maxLength - destLength;
                    StringBuffer buffer = new StringBuffer();
                    length = 0;
                    // Chars are appended until the running weight reaches the room left, and the
                    // char that reaches it is still kept: with 10 units used and 2 left, "ab"
                    // returns "ab" and "中文" returns "中".
                    for (char c : source.toString().toCharArray()) {
                        sourceCount = (c > 255) ? 2 : 1;
                        length = length + sourceCount;
                        if (length >= lengthNew) {
                            return buffer.append(c);
                        }
                        buffer.append(c);
                    }
                    // Reached only when the whole source weighs less than the remaining room.
                    return buffer.toString();
                }
            }
        }
    };

    /**
     * Reads the caller's list from the "labelList" extra and falls back to an empty list, so
     * labelList is non-null for initViews, onClick and the chip handlers.
     */
    @Override protected void initPreViewAction() {

        Intent         intent = getIntent();
        Serializable   serializable;
        serializable = intent.getSerializableExtra("labelList");
        if (serializable!=null) {
            labelList = (ArrayList<String>) intent.getSerializableExtra("labelList");
        }
        if (labelList==null) {
            labelList = new ArrayList<>();
        }

    }

    /**
     * Binds the views, then sets the section visibility and renders one chip per incoming label,
     * both driven by labelList.
     */
    @Override protected void initViews() {

        setContentView(R.layout.activity_label_edit);
        ButterKnife.bind(mActivity);

        showAddedLabel();
        showLabelList();
    }

    @Override protected void initData() {

        // The right-hand text is the save action, which onClick handles as R.id.rightlayout.
        setRightText(R.drawable.back, "添加标签", "保存");

    }

    @Override protected void setListener() {

    }

    @Override protected void setMoreAction() {

    }

    /**
     * Handles the save action and the add button; super.onClick runs first so the base class still
     * sees each click.
     */
    @Override @OnClick({R.id.rightlayout, R.id.imageView_add_activity_label_edit})
    public void onClick(View view) {

        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightlayout:  // 保存标签编辑

                // Returns the live labelList with RESULT_CODE_NEW, including both added and
                // removed labels.
                Intent intent = new Intent();
                intent.putExtra(USER_ADD_TAGS, (Serializable) labelList);
                setResult(RESULT_CODE_NEW, intent);
                finish();
                break;
            case R.id.imageView_add_activity_label_edit:  // 点击添加标签

                // 取出editText的内容
                final String labelString = labelEditText.getText().toString().trim();
                // The input is trimmed first, so text made only of whitespace counts as empty.
                if (StringUtils.isEmpty(labelString)) {   // 输入的内容为空，或者输入未成功
                    showShortToast("标签内容不能为空");
                    break;
                }
                // Five labels is the cap; at the cap the input is cleared and nothing is added.
                if (labelList.size() < 5) { // 已有标签小于5个，可添加
                    // Weighs the label the same way the filter does, but allows exactly maxLength:
                    // six CJK characters weigh 12 and pass, while seven weigh 14 and are refused.
                    int length = 0;
                    for (char c : labelString.toCharArray()) {
                        length = length + ((c > 255) ? 2 : 1);
                    }
                    if (length > maxLength) {
                        showShortToast("最多输入6个汉字或者12个英文字符");
                        break;
                    }
                    final DeleteTextView deleteTextView = new DeleteTextView(mActivity);
                    deleteTextView.setText(labelString);
                    // The chip removes itself from the layout and its text from labelList, then
                    // updates visibility; with duplicate labels, List.remove drops the first equal
                    // entry.
                    deleteTextView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {

                            bgaFlowLayout.removeView(deleteTextView);
                            labelList.remove(labelString);
                            showAddedLabel();
                        }
                    });
                    bgaFlowLayout.addView(deleteTextView);
                    labelList.add(labelString); // 将添加的标签加入标签列表

                    // Clearing the field readies it for the next label, and showAddedLabel reveals
                    // the section once the first label exists.
                    labelEditText.setText("");
                    showAddedLabel();
                }
                else {  // 已有5个标签，不可添加

                    showShortToast("最多添加5个标签");
                    labelEditText.setText("");
                }
                break;
        }
    }

    /**
     * desc 如果已添加过标签，显示“已添加的 … .”
     **/
    private void showAddedLabel() {

        // Hides the title and the chip layout together when no labels remain, and shows both
        // otherwise.
        if (labelList.isEmpty()) {
            addedTitle.setVisibility(View.GONE);
            bgaFlowLayout.setVisibility(View.GONE);
        }
        else {
            addedTitle.setVisibility(View.VISIBLE);
            bgaFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * desc 传过来的list不为空，显示这些标签
     **/
    private void showLabelList() {

        // Builds one removable chip per incoming label, in list order; labels added later get
        // their chips in onClick instead.
        if (!labelList.isEmpty()) {   // 展示已有的标签
            for (int i = 0; i < labelList.size(); i++) {   // 依次展示存在的标签
                final String labelString = labelList.get(i);
                final DeleteTextView deleteTextView = new DeleteTextView(mActivity);
                deleteTextView.setText(labelString);
                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {

                        bgaFlowLayout.removeView(deleteTextView);
                        labelList.remove(labelString);
                        showAddedLabel();
                    }
                });
                bgaFlowLayout.addView(deleteTextView);
            }
        }
    }

}
