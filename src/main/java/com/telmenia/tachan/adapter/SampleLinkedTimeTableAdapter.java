/*
 * Feeds a LinkedAdaptiveTableAdapter table with one row per Timetable entry and seven columns. The
 * table widget asks for counts and sizes, builds holders from four layouts, then binds each cell,
 * column header, row header and the top-left corner. Column titles come from the days string
 * array, loaded by the constructor into a static field that the latest instance sets for all.
 * Cells read planList at row-1 and map columns 1 to 6 to the Monday through Saturday getters,
 * showing a dash for anything null, empty or unmatched. Cells and column headers of the same
 * column share one tint from COLORS, drawn as a faded gradient plus a solid line.
 */
package com.telmenia.tachan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmenia.tachan.DataBaseHelper;
import com.telmenia.tachan.R;
import com.telmenia.tachan.Timetable;
import com.cleveroad.adaptivetablelayout.LinkedAdaptiveTableAdapter;
import com.cleveroad.adaptivetablelayout.ViewHolderImpl;

import java.util.List;

/**
 * Sample implementation of AdaptiveTableAdapter.
 * Provides data for Row header, Column header, Cell items.
 */
public class SampleLinkedTimeTableAdapter extends LinkedAdaptiveTableAdapter<ViewHolderImpl> {

    /**
     * Column titles filled from R.array.days by the constructor; static, so every instance shares
     * the array and each new instance replaces it.
     */
    public static String header[];
    public static int subjects[];
    public static int topics[];
    public static String t_l_activity[];
    public static int techniques[];
    public static int material[];
    DataBaseHelper dataBaseHelper;
    TextView message;
    List<Timetable> planList ;
    /**
     * Holds the Timetable of the row bound most recently; onBindViewHolder overwrites it on each
     * call.
     */
    Timetable plan;
    Context context;
    String topic;
    /**
     * One color per column, picked as the index modulo the 16 entries; the seven columns use
     * entries 0 to 6, and a column's header and its cells match.
     */
    private static final int[] COLORS = {
            -1693168,
            -1499549,
            -6543440,
            -10011977,
            -12627531,
            -11110404,
            -16537100,
            -16728876,
            -16738680,
            -14312668,
            -7617718,
            -3285959,
            -5317,
            -16121,
            -26624,
            -43230,
    };

    private final LayoutInflater mLayoutInflater;
    int da;

    /**
     * Pixel sizes read once from dimension resources; every column has the same width and every
     * row the same height.
     */
    private final int mColumnWidth;
    private final int mRowHeight;
    private final int mHeaderHeight;
    private final int mHeaderWidth;

    public SampleLinkedTimeTableAdapter(Context context, List<Timetable> plan, int day, String topicName) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        this.da = day;
        this.topic = topicName;
        this.context = context;
        this.planList = plan;
        dataBaseHelper = new DataBaseHelper(context);

        Resources resources = context.getResources();
        header = context.getResources().getStringArray(R.array.days);
        mColumnWidth = resources.getDimensionPixelSize(R.dimen.column_width);
        mRowHeight = resources.getDimensionPixelSize(R.dimen.row_height);
        mHeaderHeight = resources.getDimensionPixelSize(R.dimen.column_header_height);
        mHeaderWidth = resources.getDimensionPixelSize(R.dimen.row_header_width);
    }

    @Override
    public int getRowCount() {
        // One row per Timetable plus one, pairing with the row-1 lookup: 5 entries give 6 rows,
        // and rows 1 to 5 read indices 0 to 4.
        return planList.size()+1;
    }

    @Override
    public int getColumnCount() {
        // Fixed at seven, so columns 0 to 6 are bound; column 0 matches no branch and its cells
        // end up showing a dash.
        return 7;
    }

    @Override
    public ViewHolderImpl onCreateItemViewHolder(ViewGroup parent) {
        return new TestViewHolder(mLayoutInflater.inflate(R.layout.item_card, parent, false));
    }

    @Override
    public ViewHolderImpl onCreateColumnHeaderViewHolder(ViewGroup parent) {
        return new TestHeaderColumnViewHolder(mLayoutInflater.inflate(R.layout.item_header_column, parent, false));
    }

    @Override
    public ViewHolderImpl onCreateRowHeaderViewHolder(ViewGroup parent) {
        return new TestHeaderRowViewHolder(mLayoutInflater.inflate(R.layout.item_header_row, parent, false));
    }

    @Override
    public ViewHolderImpl onCreateLeftTopHeaderViewHolder(ViewGroup parent) {
        return new TestHeaderLeftTopViewHolder(mLayoutInflater.inflate(R.layout.item_header_left_top, parent, false));
    }

    /**
     * Fills one cell: the row selects a Timetable at row-1, the column selects the weekday getter,
     * and the column also picks the tint.
     */
    @Override
    public void onBindViewHolder(ViewHolderImpl holder, int row, int column) {
        TestViewHolder testViewHolder = (TestViewHolder) holder;
        Log.e("Row", "" + row);
            plan = planList.get(row-1);
            String item = "";
            if (column == 1) {
                 item = plan.getMon();
            }
            else if (column == 2) {
                item = plan.getTue();
            }
            else if (column == 3) {
                item = plan.getWed();
            }
            else if (column == 4) {
                item = plan.getThu();
            }
            else if (column == 5) {
                item = plan.getFri();
            }
            else if (column == 6) {
                // Only the Saturday getter is guarded; if it throws, the cell shows a dash instead
                // of ending the bind.
                try {
                    item = plan.getSat();
                } catch (Exception e) {
                    e.printStackTrace();
                    item = "-";
                }
            }

        // Null or empty text, including the empty default left by column 0, shows as a dash; a
        // Timetable whose Wednesday getter returns null shows a dash in column 3.
        if (TextUtils.isEmpty(item)|| item.equals("")) {
            item = "-";
        }
        // The trim comes after the blank check, so text made only of spaces ends up empty rather
        // than a dash.
        item = item.trim();
        testViewHolder.tvText.setVisibility(View.VISIBLE);
        testViewHolder.tvText.setText(item);

        // Builds a tint at alpha 50 of 255 of the column color fading to transparent, reversed
        // when the inherited mIsRtl flag is set; column 6 uses COLORS[6 % 16], the seventh entry.
        int color = COLORS[column % COLORS.length];
        GradientDrawable drawable = new GradientDrawable(mIsRtl ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.setAlphaComponent(color, 50), Color.TRANSPARENT});
        drawable.setCornerRadius(0.0F);
        testViewHolder.vGradient.setBackground(drawable);
        testViewHolder.vLine.setBackgroundColor(color);
    }

    @Override
    public void onBindHeaderColumnViewHolder(ViewHolderImpl holder, int position) {
        TestHeaderColumnViewHolder viewHolder = (TestHeaderColumnViewHolder) holder;
        // Indexes the static header array by position, so the days array supplies one title per
        // column.
        viewHolder.tvText.setText(header[position]);
        int color = COLORS[position % COLORS.length];
        GradientDrawable drawable = new GradientDrawable(mIsRtl ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.setAlphaComponent(color, 50), Color.TRANSPARENT});
        drawable.setCornerRadius(0.0F);
        viewHolder.vGradient.setBackground(drawable);
        viewHolder.vLine.setBackgroundColor(color);

    }

    @Override
    public void onBindHeaderRowViewHolder(ViewHolderImpl holder, int position) {

        TestHeaderRowViewHolder viewHolder = (TestHeaderRowViewHolder) holder;

        // Row headers show the raw position number as text.
        viewHolder.tvText.setText(""+(position));
    }

    @Override
    public void onBindLeftTopHeaderViewHolder(ViewHolderImpl holder) {
        TestHeaderLeftTopViewHolder viewHolder = (TestHeaderLeftTopViewHolder) holder;
        // The corner cell always shows the same string resource, whatever the data.
        viewHolder.tvText.setText(context.getResources().getString(R.string.tasika));
    }

    @Override
    public int getColumnWidth(int column) {
        return mColumnWidth;
    }

    @Override
    public int getHeaderColumnHeight() {
        return mHeaderHeight;
    }

    @Override
    public int getRowHeight(int row) {
        return mRowHeight;
    }

    @Override
    public int getHeaderRowWidth() {
        return mHeaderWidth;
    }

    /**
     * Cell holder that looks up its text, image, gradient and line views once in the constructor,
     * so binds only set content on them.
     */
    private static class TestViewHolder extends ViewHolderImpl {
        TextView tvText;
        ImageView ivImage;
        View vGradient;
        View vLine;

        private TestViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            vGradient = itemView.findViewById(R.id.vGradient);
            vLine = itemView.findViewById(R.id.vLine);
        }
    }

    private static class TestHeaderColumnViewHolder extends ViewHolderImpl {

        TextView tvText;
        View vGradient;
        View vLine;

        private TestHeaderColumnViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
            vGradient = itemView.findViewById(R.id.vGradient);
            vLine = itemView.findViewById(R.id.vLine);
        }
    }

    private static class TestHeaderRowViewHolder extends ViewHolderImpl {
        TextView tvText;

        TestHeaderRowViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
        }
    }

    private static class TestHeaderLeftTopViewHolder extends ViewHolderImpl {

        TextView tvText;

        private TestHeaderLeftTopViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tvText);
        }
    }
}
