/*
 * Feeds rows of Plan objects to the adaptive table library. Row 0 and column 0 are headers, and
 * each plan in planList fills one data row across columns 1 to 5. The constructor caches pixel
 * sizes, loads the column titles into the static header array and creates a DataBaseHelper.
 * onBindViewHolder then turns the ids stored on each Plan into display text through that helper;
 * column 3 is the exception and is read straight from the plan. Every cell and column header gets
 * a faint gradient and an accent line coloured by column index, so each column keeps one colour
 * from top to bottom.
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
import com.telmenia.tachan.Plan;
import com.telmenia.tachan.R;
import com.cleveroad.adaptivetablelayout.LinkedAdaptiveTableAdapter;
import com.cleveroad.adaptivetablelayout.ViewHolderImpl;

import android.database.SQLException;
import java.util.List;

public class SampleLinkedTableAdapter extends LinkedAdaptiveTableAdapter<ViewHolderImpl> {
    /**
     * Pixel sizes are read once in the constructor. Every column shares mColumnWidth and every
     * data row shares mRowHeight, because the size getters ignore their index argument.
     */
    private final int mColumnWidth;
    private final int mRowHeight;
    private final int mHeaderHeight;
    private final int mHeaderWidth;
    private final LayoutInflater mLayoutInflater;
    TextView message;
    /**
     * Overwritten by each onBindViewHolder call with the plan of the row being bound, so it only
     * has meaning during that call.
     */
    Plan plan;
    /**
     * Passed unchanged as the second argument of getPlanTopic, so every row resolves its topic
     * against this same value.
     */
    String topic;
    int da;
    Context context;
    /**
     * Kept by reference, not copied, so getRowCount and onBindViewHolder see later changes the
     * caller makes to this list.
     */
    List<Plan> planList;
    DataBaseHelper dataBaseHelper;


    public SampleLinkedTableAdapter(Context context, List<Plan> planList,int da,String topic) {
        mLayoutInflater = LayoutInflater.from(context);
        this.da=da;
        this. topic=topic;
        this.context=context;
        this.planList=planList;
        dataBaseHelper=new DataBaseHelper(context);
       Resources resources = context.getResources();
        // header is static, so building another instance of this class replaces the titles that
        // every existing instance shows. It must hold at least getColumnCount() entries, because
        // onBindHeaderColumnViewHolder indexes it by column.
        header = context.getResources().getStringArray(R.array.header);
        mColumnWidth = resources.getDimensionPixelSize(R.dimen.column_width);
        mRowHeight = resources.getDimensionPixelSize(R.dimen.row_height);
        mHeaderHeight = resources.getDimensionPixelSize(R.dimen.column_header_height);
        mHeaderWidth = resources.getDimensionPixelSize(R.dimen.row_header_width);
    }


    /**
     * Row 0 is the header row, so data rows are shifted down by one to reach planList; for
     * example, row 1 binds planList.get(0). Each column picks its own source, a failed database
     * lookup shows "-" instead of throwing, and the colour styling is applied last.
     */
    @Override
    public void onBindViewHolder(ViewHolderImpl viewHolder, int row, int column) {
        TestViewHolder holder = (TestViewHolder) viewHolder;
        plan=planList.get(row-1);
        String text = "";
        if (column == 1) {
            try {

                // The plan holds an id, and the helper turns it into the subject text.
                text=dataBaseHelper.getPlanSubject(plan.getSubject());

            } catch (SQLException e) {
                e.printStackTrace();
                text = "-";
            }

        }  else if (column == 2) {
            try {

                text=dataBaseHelper.getPlanTopic(plan.getTopic(),topic);

            } catch (SQLException e) {
                e.printStackTrace();
                text = "-";
            }

        } else if (column == 3) {

            // This column is read straight from the plan with no lookup, so it has no error
            // fallback.
            text=plan.getT_l_activity();

        } else if (column == 4) {

            try {

                text=dataBaseHelper.getPlanTechnique(plan.getTechniques());

            } catch (SQLException e) {
                e.printStackTrace();
                text = "-";
            }

        } else if (column == 5) {

            try {

                // The material is resolved before the type check so the prefix lands in front of
                // the final text. At most one prefix applies because all four checks compare the
                // same value; any other type leaves the text without a prefix.
                text=dataBaseHelper.getPlanMaterial(plan.getMaterial());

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

            } catch (SQLException e) {
                e.printStackTrace();
                text = "-";
            }

        }


        // Null from any source becomes empty, so trim() cannot throw on it.
        text = text != null ? text : "";
        text = text.trim();

        // Holders are recycled, so visibility and text are set on every bind instead of being
        // assumed from a previous one.
        holder.tvText.setVisibility(View.VISIBLE);
        holder.tvText.setText(text);


        // The colour depends only on the column, the same rule the header uses. With 16 entries,
        // column 5 takes COLORS[5] and a column 17 would wrap to COLORS[1].
        final int color = COLORS[column % COLORS.length];
        // The tint starts at the reading-start edge (mIsRtl comes from the base class) and fades
        // to transparent. An alpha of 50 out of 255 keeps it faint behind the text.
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
        // The title uses the same column index as the cells below it, so a header and its column
        // always share a colour.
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
        // The label is the raw row number, which equals the plan's position in planList plus one.
        holder.tvText.setText(""+(row));
    }

    @Override
    public void onBindLeftTopHeaderViewHolder(ViewHolderImpl viewHolder) {
        TestHeaderLeftTopViewHolder holder = (TestHeaderLeftTopViewHolder) viewHolder;

        holder.tvText.setText(context.getResources().getString(R.string.tasika));
    }

    @Override
    public ViewHolderImpl onCreateItemViewHolder(ViewGroup parent) {
        // Inflated without attaching to parent so the table library can place the view itself. The
        // layout must contain every id that TestViewHolder looks up.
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

        // The count includes column 0, the row-header column, so data occupies columns 1 to 5, the
        // ones onBindViewHolder handles.
        return 6;
    }

    @Override
    public int getRowCount() {
        // The extra row is the header row at index 0; an empty list yields only that header row.
        return planList.size()+1;
    }

    /**
     * Caches the child views of one data cell so that binding does not search the view tree each
     * time.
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
     * Sixteen accent colours, chosen by column index modulo the length in both bind methods.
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
