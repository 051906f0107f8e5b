/*
 * An adapter that shows each position id string as a simple spinner row; setSelectedPos records an
 * index and asks the attached views to redraw.
 */
package com.ls.rxgame.gdt.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over GDT position ids that remembers which one is selected.
 */
public class PosIdArrayAdapter extends ArrayAdapter<String> {
    private int selectedPos;

    public PosIdArrayAdapter(Context context, List<String> posIds) {
        super(context, android.R.layout.simple_spinner_item, posIds);
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
