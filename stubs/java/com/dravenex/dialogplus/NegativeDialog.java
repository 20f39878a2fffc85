/*
 * Stand-in for the dialog library (no registry serves it), written from its callers in this app.
 */
package com.dravenex.dialogplus;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * Stand-in for the dialogplus library, written from its callers in this app: the content of a
 * refusal dialog, a reason to type and two buttons, R.id.positive (确定) and R.id.negative
 * (取消). Both buttons hand the typed reason to the dialog's OnClickListener.
 */
public class NegativeDialog {

    private final Context context;
    private View view;
    private EditText input;

    public NegativeDialog(Context context) {
        this.context = context;
    }

    View getView(final OnClickListener listener) {
        if (view != null) {
            return view;
        }
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("拒绝理由");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(title);

        input = new EditText(context);
        input.setHint("请输入拒绝理由");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setMinLines(3);
        input.setGravity(Gravity.TOP | Gravity.START);
        root.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(R.id.negative, "取消", listener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(R.id.positive, "确定", listener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        view = root;
        return view;
    }

    private Button button(int id, String text, final OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(input.getText().toString(), v);
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
