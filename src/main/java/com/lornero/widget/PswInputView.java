package com.lornero.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-cell password box for digits: each typed digit shows as a dot, delete removes the last one,
 * and the callback gets the digits once all six are in.
 */
public class PswInputView extends View {

    private static final int LENGTH = 6;

    private final StringBuilder result = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void clearResult() {
        result.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Square cells.
        setMeasuredDimension(width, resolveSize(width / LENGTH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) LENGTH;
        float height = getHeight();
        canvas.drawRect(1, 1, getWidth() - 1, height - 1, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(i * cell, 0, i * cell, height, borderPaint);
        }
        for (int i = 0; i < result.length(); i++) {
            canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Not a full editor: committed text comes back as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (result.length() < LENGTH) {
                result.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
                if (result.length() == LENGTH) {
                    inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
                    if (inputCallBack != null) {
                        inputCallBack.onInputFinish(result.toString());
                    }
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
                invalidate();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
