/* Replacement for the forked XhsEmoticonsKeyboard's keyboard view (not served here): input row, and a panel below for emoji, menu or voice. */
package sj.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import sj.keyboard.adapter.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    public interface SendTextMessage {
        void sendTextMessage(String text);
    }

    private final EmoticonsEditText etChat;
    private final FrameLayout funcArea;
    private final GridView emoticonView;
    private View menuView;
    private View voiceView;
    private SendTextMessage sendTextMessage;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        etChat = new EmoticonsEditText(context);
        emoticonView = new GridView(context);
        emoticonView.setNumColumns(8);
        funcArea = new FrameLayout(context);
        funcArea.setVisibility(GONE);

        row.addView(button("语音", v -> toggle(voiceView)));
        row.addView(etChat, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(button("表情", v -> toggle(emoticonView)));
        row.addView(button("+", v -> toggle(menuView)));
        row.addView(button("发送", v -> send()));
        // Typing in the field brings up the soft keyboard, so the panel gives way.
        etChat.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) funcArea.setVisibility(GONE);
            return false;
        });
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addPanel(emoticonView);
        // The panel is a fixed 220 dp tall, whereas the library's keyboard sizes it to the
        // measured soft keyboard height.
        addView(funcArea, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (220 * getResources().getDisplayMetrics().density)));
    }

    private Button button(String label, OnClickListener click) {
        Button b = new Button(getContext());
        b.setText(label);
        b.setMinWidth(0); // four buttons at the default minimum width leave no room for the field on a small screen
        b.setMinimumWidth(0);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        b.setPadding(pad, 0, pad, 0);
        b.setOnClickListener(click);
        return b;
    }

    private void addPanel(View panel) {
        panel.setVisibility(GONE);
        funcArea.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows panel in the function area, or closes the area if panel is already showing there. */
    private void toggle(View panel) {
        if (panel == null) return;
        if (funcArea.getVisibility() == VISIBLE && panel.getVisibility() == VISIBLE) {
            funcArea.setVisibility(GONE);
            etChat.requestFocus();
            return;
        }
        for (int i = 0; i < funcArea.getChildCount(); i++) {
            View child = funcArea.getChildAt(i);
            child.setVisibility(child == panel ? VISIBLE : GONE);
        }
        hideSoftInput();
        funcArea.setVisibility(VISIBLE);
    }

    private void send() {
        String text = etChat.getText().toString();
        if (text.trim().isEmpty() || sendTextMessage == null) return;
        sendTextMessage.sendTextMessage(text);
        etChat.setText("");
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public void setAdapter(PageSetAdapter adapter) {
        emoticonView.setAdapter(adapter);
    }

    public void addMenuFuncView(View view) {
        if (menuView != null) funcArea.removeView(menuView);
        menuView = view;
        addPanel(view);
    }

    public void addVoiceFuncView(View view) {
        if (voiceView != null) funcArea.removeView(voiceView);
        voiceView = view;
        addPanel(view);
    }

    public void setSendTextMessage(SendTextMessage sendTextMessage) {
        this.sendTextMessage = sendTextMessage;
    }

    /** Closes the function area and the soft keyboard. */
    public void reset() {
        funcArea.setVisibility(GONE);
        hideSoftInput();
    }
}
