// Stand-in for cn.aigestudio's WheelPicker (not served): a wheel of text items on the platform's
// NumberPicker. Selecting an item, by the user or by setSelectedItemPosition, reports it to the
// listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List data = new ArrayList();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldValue, newValue) -> select(newValue));
    }

    public void setData(List data) {
        this.data = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        // An empty list leaves the platform picker showing the number 0, where the library's wheel
        // draws no item.
        setDisplayedValues(labels.length == 0 ? null : labels);
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);
        select(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemTextColor(int color) {
        setTextColor(color);
    }

    /** The platform wheel draws every item in one colour: the selected item's colour. */
    public void setItemTextColor(int color) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (listener != null && position < data.size()) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }
}
