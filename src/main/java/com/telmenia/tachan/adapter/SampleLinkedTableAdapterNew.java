/*
 * Feeds rows of NewPlan objects to the adaptive table library. Row 0 and column 0 are headers, and
 * each plan fills one data row across columns 1 to 7. Unlike a lookup-based adapter, every cell's
 * text comes straight from a NewPlan getter, and each column catches any exception and shows "-".
 * The constructor caches pixel sizes and loads the column titles into the static header array.
 * Cells and column headers are then tinted with a gradient and an accent line coloured by column
 * index.
 */
package com.telmenia.tachan.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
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

public class SampleLinkedTableAdapterNew extends LinkedAdaptiveTableAdapter<ViewHolderImpl> {
    /**
     * Read once from dimension resources. Every column and every data row share one size, since
     * the getters ignore their index.
     */
    private final int mColumnWidth;
    private final int mRowHeight;
    private final int mHeaderHeight;
    private final int mHeaderWidth;
    private final LayoutInflater mLayoutInflater;
    TextView message;
    /**
     * Reassigned at the start of each cell bind to that cell's row, so it has no meaning between
     * calls.
     */
    NewPlan plan;
    String topic;
    int da;
    Context context;
    /**
     * Held by reference, so changes the caller makes to this list reach getRowCount and
     * onBindViewHolder.
     */
    List<NewPlan> planList;
    DataBaseHelper dataBaseHelper;


    public SampleLinkedTableAdapterNew(Context context, List<NewPlan> planList,int da,String topic) {
        mLayoutInflater = LayoutInflater.from(context);
        this.da=da;
        this. topic=topic;
        this.context=context;
        this.planList=planList;
        dataBaseHelper=new DataBaseHelper(context);
       Resources resources = context.getResources();
        // The static header is shared by all instances of this class and is replaced whenever one
        // is constructed. It needs at least getColumnCount() entries, which is eight here, because
        // column headers index it directly.
        header = context.getResources().getStringArray(R.array.header);
        mColumnWidth = resources.getDimensionPixelSize(R.dimen.column_width);
        mRowHeight = resources.getDimensionPixelSize(R.dimen.row_height);
        mHeaderHeight = resources.getDimensionPixelSize(R.dimen.column_header_height);
        mHeaderWidth = resources.getDimensionPixelSize(R.dimen.row_header_width);
    }


    /**
     * The table's row 0 is the header, so row n binds planList.get(n - 1). The column number
     * selects which getter supplies the text. Note that the getters do not run in column order:
     * column 3 reads getSd_outcome and column 4 reads getT_l_activity.
     */
    @Override
    public void onBindViewHolder(ViewHolderImpl viewHolder, int row, int column) {
        TestViewHolder holder = (TestViewHolder) viewHolder;
        plan=planList.get(row-1);
        String text = "";
        if (column == 1) {
            try {

                text=plan.getSubject();

            } catch (Exception e) {
                e.printStackTrace();
                text = "-";
            }

        }  else if (column == 2) {
            try {

                // Each guarded getter falls back to "-" if it throws, so one bad row cannot stop
                // the rest of the table from binding.
                text=plan.getTopic();

            } catch (Exception e) {
                e.printStackTrace();
                text = "-";
            }

        } else if (column == 4) {

            // Columns 3, 4 and 7 are read without a try block, so a null result is the only case
            // they handle, through the check further down.
            text=plan.getT_l_activity();

        }else if (column == 3) {

            text=plan.getSd_outcome();

        }  else if (column == 6) {

            try {

                text=plan.getTechniques();

            } catch (Exception e) {
                e.printStackTrace();
                text = "-";
            }

        } else if (column == 5) {

            try {

                // Read before the type check so the prefix is placed ahead of the material text.
                // Only one of the four checks can match a single value; any other type adds
                // nothing.
                text=plan.getMaterial();

                // Prefix the material with an icon for its media type
                if(plan.getM_type()==2){
                    text="\uD83D\uDCD6 "+text;
                }
                if(plan.getM_type()==4){
                    text="\uD83D\uDDBC "+text;
                }
                if(plan.getM_type()==1){
                    text="\uD83C\uDFAC "+text;
                }
                if(plan.getM_type()==3){
                    text="\uD83C\uDFB6 "+text;
                }

            } catch (Exception e) {
                e.printStackTrace();
                text = "-";
            }

        }else if (column == 7) {

            text=plan.getHomework();

        }


        // Turns a null from any getter into empty text before trim().
        text = text != null ? text : "";
        text = text.trim();

        // Recycled holders may carry old state, so both the visibility and the text are set on
        // every bind.
        holder.tvText.setVisibility(View.VISIBLE);
        holder.tvText.setText(text);


        // The colour is chosen by column alone, the same as the header. For example, column 7 uses
        // COLORS[7], and indexes of 16 or above wrap around through the modulo.
        final int color = COLORS[column % COLORS.length];
        // The gradient starts at the reading-start edge, using mIsRtl from the base class. It
        // begins at alpha 50 of 255 and fades to transparent.
        GradientDrawable gd = new GradientDrawable(mIsRtl ?
                GradientDrawable.Orientation.RIGHT_LEFT :
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.setAlphaComponent(color, 50), Color.TRANSPARENT});
        gd.setCornerRadius(0);
        holder.vGradient.setBackground(gd);
        holder.vLine.setBackgroundColor(color);
    }

    @Override
    public void onBindHeaderColumnViewHolder(ViewHolderImpl viewHolder, int column) {
        TestHeaderColumnViewHolder holder = (TestHeaderColumnViewHolder) viewHolder;
        // The title is looked up with the same column index as the cells, which keeps a header and
        // its column on one colour.
        holder.tvText.setText(header[column]);

        final int color = COLORS[column % COLORS.length];
        GradientDrawable gd = new GradientDrawable(mIsRtl ?
                GradientDrawable.Orientation.RIGHT_LEFT :
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.setAlphaComponent(color, 50), Color.TRANSPARENT});
        gd.setCornerRadius(0);
        holder.vGradient.setBackground(gd);
        holder.vLine.setBackgroundColor(color);
    }

    @Override
    public void onBindHeaderRowViewHolder(ViewHolderImpl viewHolder, int row) {
        TestHeaderRowViewHolder holder = (TestHeaderRowViewHolder) viewHolder;
        // Shows the row number, which is one more than the plan's index in planList.
        holder.tvText.setText(""+(row));
    }

    @Override
    public void onBindLeftTopHeaderViewHolder(ViewHolderImpl viewHolder) {
        TestHeaderLeftTopViewHolder holder = (TestHeaderLeftTopViewHolder) viewHolder;

        holder.tvText.setText(context.getResources().getString(R.string.tasika));
    }

    @Override
    public ViewHolderImpl onCreateItemViewHolder(ViewGroup parent) {
        // The inflated layout must provide every id that TestViewHolder looks up. It is not
        // attached to parent so the table can position it itself.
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

    @Override
    public int getColumnCount() {

        // Eight columns means the row-header column 0 plus data columns 1 to 7, all of which
        // onBindViewHolder fills.
        return 8;
    }

    @Override
    public int getRowCount() {
        // Adds the header row at index 0, so an empty list shows only headers.
        return planList.size()+1;
    }

    /**
     * Holds the child views of a data cell, found once at creation instead of on every bind.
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

    /**
     * Sixteen accent colours, indexed by column modulo 16 in both bind methods.
     */
    private static final int[] COLORS = new int[]{
            0xFFe62a10,
            0xFFe91e63,
            0xFF9c27b0,
            0xFF673ab7,
            0xFF3f51b5,
            0xFF5677fc,
            0xFF03a9f4,
            0xFF00bcd4,
            0xFF009688,
            0xFF259b24,
            0xFF8bc34a,
            0xFFcddc39,
            0xFFffeb3b,
            0xFFffc107,
            0xFFff9800,
            0xFFff5722,};

    public static String[] header;

    public static int[] subjects;

    public static int[] material;

    public static int[] topics;

    public static String[] t_l_activity;

    public static int[] techniques;

}
