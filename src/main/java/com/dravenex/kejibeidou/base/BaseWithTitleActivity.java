package com.dravenex.kejibeidou.base;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * A screen with the title bar of layout/title_bar (included by its layout): the back area on the left
 * (leftlayout, with left_btn and left_text), the title, and the action area on the right (rightlayout,
 * with right_text_btn and right_btn). The base sees every click first: the back area closes the screen.
 */
public abstract class BaseWithTitleActivity extends BaseActivity implements View.OnClickListener {
    private View titleBar;
    private View leftLayout;
    private View rightLayout;
    private ImageView leftBtn;
    private TextView leftText;
    private TextView title;
    private TextView rightTextBtn;
    private ImageView rightBtn;

    @Override
    void onViewsReady() {
        findTitleBar();
    }

    /** Finds the title bar's views (once they are there: a screen may set its title within initViews). */
    private void findTitleBar() {
        if (title != null) {
            return;
        }
        titleBar = findViewById(R.id.title_bar);
        leftLayout = findViewById(R.id.leftlayout);
        rightLayout = findViewById(R.id.rightlayout);
        leftBtn = (ImageView) findViewById(R.id.left_btn);
        leftText = (TextView) findViewById(R.id.left_text);
        title = (TextView) findViewById(R.id.title);
        rightTextBtn = (TextView) findViewById(R.id.right_text_btn);
        rightBtn = (ImageView) findViewById(R.id.right_btn);
        if (leftLayout != null) {
            leftLayout.setOnClickListener(this);
        }
        if (rightLayout != null) {
            rightLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftlayout) {
            finish();
        }
    }

    /** Back icon on the left, the title, and a text action on the right ("" for none). */
    protected void setRightText(int leftIconRes, String titleText, String rightText) {
        findTitleBar();
        setLeft(leftIconRes, "");
        setTitleText(titleText);
        setRightTextOnly(rightText);
        if (rightBtn != null) {
            rightBtn.setVisibility(View.GONE);
        }
    }

    /** Texts on the left and right of the title ("" for none). */
    protected void setText(String leftTextValue, String titleText, String rightText) {
        findTitleBar();
        setLeft(0, leftTextValue);
        setTitleText(titleText);
        setRightTextOnly(rightText);
        if (rightBtn != null) {
            rightBtn.setVisibility(View.GONE);
        }
    }

    /** Back icon on the left, the title, and an icon action on the right (0 for none). */
    protected void setTitleContent(int leftIconRes, String titleText, int rightIconRes) {
        findTitleBar();
        setLeft(leftIconRes, "");
        setTitleText(titleText);
        setRightTextOnly("");
        if (rightBtn != null) {
            rightBtn.setVisibility(rightIconRes == 0 ? View.GONE : View.VISIBLE);
            if (rightIconRes != 0) {
                rightBtn.setImageResource(rightIconRes);
            }
        }
        if (rightLayout != null) {
            rightLayout.setVisibility(rightIconRes == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    protected void setTitleBarTint(int colorRes) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(colorRes);
        }
    }

    /** Whether the status bar takes the app's colour (true) or lets the screen's own colour through (false). */
    protected void setStartBarTint(boolean tint) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(tint ? getResources().getColor(R.color.title_bar_bg) : 0);
        }
    }

    private void setLeft(int iconRes, String text) {
        if (leftBtn != null) {
            leftBtn.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
            if (iconRes != 0) {
                leftBtn.setImageResource(iconRes);
            }
        }
        if (leftText != null) {
            leftText.setText(text);
            leftText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        if (leftLayout != null) {
            leftLayout.setVisibility(iconRes == 0 && TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void setTitleText(String titleText) {
        if (title != null) {
            title.setText(titleText);
        }
    }

    private void setRightTextOnly(String rightText) {
        if (rightTextBtn != null) {
            rightTextBtn.setText(rightText);
            rightTextBtn.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        }
        if (rightLayout != null) {
            rightLayout.setVisibility(TextUtils.isEmpty(rightText) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
