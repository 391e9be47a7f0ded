package com.evberen.ott.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The plans grid and the partner filter space their cards with GridSpacingDecoration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridSpacingDecorationTest {

    private static String offsets(boolean includeEdge) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View card = new View(parent.getContext());
                card.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(card) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 6; }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 600);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 30, includeEdge);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, grid.getChildAt(i), grid, new RecyclerView.State());
            out.append(rect.left).append(',').append(rect.top).append(',').append(rect.right).append(',')
                    .append(rect.bottom).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void withEdgesEveryColumnKeepsTheSameWidthAndTheFirstRowGetsTheTop() {
        assertEquals("30,30,10,30 20,30,20,30 10,30,30,30 30,0,10,30 20,0,20,30 10,0,30,30", offsets(true));
    }

    @Test
    public void withoutEdgesOnlyInnerGapsAreSpaced() {
        assertEquals("0,0,20,0 10,0,10,0 20,0,0,0 0,30,20,0 10,30,10,0 20,30,0,0", offsets(false));
    }
}
