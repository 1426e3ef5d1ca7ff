/*
 * An EditText for number-only input whose typing passes through a PwdInputFilter built with this
 * view; inputList and inputListener are public so that filter, in another package, can reach them.
 */
package com.dralero.common_base.view.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import app.ui.listener2.PwdInputFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Six-digit PIN field. The edit text stays empty: PwdInputFilter keeps the digits in inputList.
 */
public class PwdView extends EditText {

    public List<String> inputList = new ArrayList<>();
    public InputListener inputListener;

    public PwdView(Context context) {
        this(context, null);
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces every filter, including a length limit that an XML maxLength set in
        // the super constructor.
        setFilters(new InputFilter[]{new PwdInputFilter(this)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public interface InputListener {
        void onInputFinish(String password);
    }
}
