/*
 * Feeds a LinkedAdaptiveTableAdapter table with one row per NewPlan and nine columns. The table
 * widget asks for counts and sizes, builds holders from four layouts, then binds each cell, column
 * header, row header and the top-left corner. Column titles come from the headersub string array,
 * which the constructor loads into a static field, so the most recently built instance sets them
 * for all. Cells read planList at row-1 and pick a NewPlan getter by column index, turning getter
 * exceptions into a placeholder and null or empty text into a blank. Cells and column headers of
 * the same column share one tint from COLORS, drawn as a faded gradient plus a solid line.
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
import com.telmenia.tachan.pojo.NewPlan;
import com.cleveroad.adaptivetablelayout.LinkedAdaptiveTableAdapter;
import com.cleveroad.adaptivetablelayout.ViewHolderImpl;

import java.util.List;

/**
 * Sample implementation of AdaptiveTableAdapter.
 * Provides data for Row header, Column header, Cell items.
 */
public class SampleLinkedTableSubjectAdapterNew extends LinkedAdaptiveTableAdapter<ViewHolderImpl> {

    /**
     * Column titles filled from R.array.headersub by the constructor; being static, the array is
     * shared by every instance and replaced whenever one is built, and
     * onBindHeaderColumnViewHolder indexes it by column position.
     */
    public static String header[];
    public static int subjects[];
    public static int topics[];
    public static String t_l_activity[];
    public static int techniques[];
    public static int material[];
    DataBaseHelper dataBaseHelper;
    TextView message;
    List<NewPlan> planList ;
    /**
     * Holds the NewPlan of the row bound most recently; onBindViewHolder overwrites it on each
     * call.
     */
    NewPlan plan;
    Context context;
    String topic;
    /**
     * One color per column, picked as the index modulo the 16 entries; with nine columns, indices
     * 0 to 8 are used directly, and a column's header and its cells get the same entry.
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
     * Pixel sizes read once from dimension resources in the constructor; every column gets the
     * same width and every row the same height, whatever index is asked for.
     */
    private final int mColumnWidth;
    private final int mRowHeight;
    private final int mHeaderHeight;
    private final int mHeaderWidth;

    public SampleLinkedTableSubjectAdapterNew(Context context, List<NewPlan> plan, int day, String topicName) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        this.da = day;
        this.topic = topicName;
        this.context = context;
        this.planList = plan;
        dataBaseHelper = new DataBaseHelper(context);

        Resources resources = context.getResources();
        header = context.getResources().getStringArray(R.array.headersub);
        mColumnWidth = resources.getDimensionPixelSize(R.dimen.column_width);
        mRowHeight = resources.getDimensionPixelSize(R.dimen.row_height);
        mHeaderHeight = resources.getDimensionPixelSize(R.dimen.column_header_height);
        mHeaderWidth = resources.getDimensionPixelSize(R.dimen.row_header_width);
    }

    @Override
    public int getRowCount() {
        // One table row per plan plus one, which pairs with the row-1 lookup in onBindViewHolder:
        // with 3 plans this returns 4, and rows 1 to 3 read list indices 0 to 2.
        return planList.size()+1;
    }

    @Override
    public int getColumnCount() {
        // Fixed at nine, so columns 0 to 8 are bound; column 0 matches no branch in
        // onBindViewHolder and its cells stay blank.
        return 9;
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
     * Fills one cell: the row selects a NewPlan at row-1, the column selects which getter supplies
     * the text, and the column also picks the tint.
     */
    @Override
    public void onBindViewHolder(ViewHolderImpl holder, int row, int column) {
        TestViewHolder testViewHolder = (TestViewHolder) holder;
        Log.e("Row", "" + row);
            // Table rows are offset by one against the list, so row 1 shows planList element 0.
            plan = planList.get(row-1);
            String item = "";
            if (column == 1) {
                // A getter that throws leaves a placeholder in the cell instead of ending the
                // bind: an asterisk here, a dash in the other guarded columns.
                try {
                    item = plan.getStanderds();
                } catch (Exception e) {
                    item = "*";
                    e.printStackTrace();
                }
            } else if (column == 2) {
                try {
                    item = plan.getSubject();
                }catch (Exception e){
                    item = "-";
                    e.printStackTrace();
                }

            }else if (column == 3) {
                try {
                    item = plan.getTopic();
                }catch (Exception e){
                    item = "-";
                    e.printStackTrace();
                }

            }else if (column==5){
                item = plan.getT_l_activity();
            }else if (column==4) {
                item = plan.getSd_outcome();
            }else if (column==7) {
                try {
                    item = plan.getTechniques();
                }catch (Exception e){
                    item = "-";
                    e.printStackTrace();
                }
            } else if (column==6) {
                try {
                    item = plan.getMaterial();
                    // Prefixes the material text with a symbol chosen by material type 1 to 4; any
                    // other type leaves the text unprefixed. The checks are separate ifs, but one
                    // type value can match only one of them, so at most one prefix is added.
                    if (plan.getM_type() == 2) {
                        item = "\uD83D\uDCD6 " + item;
                    }
                    if (plan.getM_type() == 4) {
                        item = "\uD83D\uDDBC " + item;

                    }
                    if (plan.getM_type() == 1) {
                        item = "\uD83C\uDFAC "+ item;
                    }
                    if (plan.getM_type() == 3) {
                        item = "\uD83C\uDFB6 " + item;
                    }
                } catch (Exception e) {
                    item = "-";
                    e.printStackTrace();
                }
            }else if (column == 8) {
                    item = plan.getHomework();
                }


        // TextUtils.isEmpty is true for null as well as for an empty string, so a null getter
        // result becomes an empty string here and the trim below never runs on null.
        if (TextUtils.isEmpty(item)) {
            item = "";
        }
        item = item.trim();
        testViewHolder.tvText.setVisibility(View.VISIBLE);
        testViewHolder.tvText.setText(item);

        // Builds a tint at alpha 50 of 255 of the column color fading to transparent, running
        // right to left when the inherited mIsRtl flag is set; the full color goes to the line
        // view. Column 3 uses COLORS[3 % 16], the fourth entry.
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

    /**
     * Column header holder with the same text, gradient and line views as a cell, which lets
     * headers take the same column tint.
     */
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
