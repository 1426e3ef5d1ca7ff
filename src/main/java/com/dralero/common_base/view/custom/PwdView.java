package com.dralero.common_base.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import app.ui.listener2.PwdInputFilter;
import app.ui.listener2.PwdInvalidateRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Six-cell PIN box. The edit text stays empty: PwdInputFilter keeps the digits in inputList and a
 * dot is drawn per digit, with a blinking cursor in the next cell.
 */
public class PwdView extends EditText {

    public List<String> inputList = new ArrayList<>();
    public InputListener inputListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PwdInvalidateRunnable blink = new PwdInvalidateRunnable(this);

    public PwdView(Context context) {
        this(context, null);
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new PwdInputFilter(this)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && !inputList.isEmpty()) {
            inputList.remove(inputList.size() - 1);
            postInvalidate();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 6f;
        float h = getHeight();
        paint.setStrokeWidth(2);
        for (int i = 0; i < 6; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFCCCCCC);
            canvas.drawRect(i * cell + 4, 4, (i + 1) * cell - 4, h - 4, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF333333);
            if (i < inputList.size()) {
                canvas.drawCircle(i * cell + cell / 2, h / 2, Math.min(cell, h) / 8, paint);
            } else if (i == inputList.size() && isFocused() && SystemClock.uptimeMillis() / 500 % 2 == 0) {
                canvas.drawLine(i * cell + cell / 2, h / 4, i * cell + cell / 2, h * 3 / 4, paint);
            }
        }
        if (isFocused()) {
            removeCallbacks(blink);
            postDelayed(blink, 500);
        }
    }

    public interface InputListener {
        void onInputFinish(String password);
    }
}
