/*
 * Lists one arithmetic table in a RecyclerView. The row at position p pairs the fixed operand
 * table_no with p+1. The operation is picked by comparing sign with four string resources, and an
 * equation string is built from it. Each bind overwrites the shared string field and then shows it
 * as HTML, so the field holds only the most recently bound row. Division results pass through a
 * US-locale two-decimal format, and checkString then trims whole-number fractions.
 */
package com.solnenor.ta3lim_francais.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenor.ta3lim_francais.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.MyViewHolder> {
    private Context context;
    private int table_no,multiplyNumber;
    private String sign;
    /**
     * US symbols make the decimal separator a dot, which checkString searches for; two decimals
     * are always printed, e.g. 10 divided by 3 gives 3.33.
     */
    private DecimalFormat twoDForm = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    private String string;

    public DetailsAdapter(Context context, int table_no,int multiplyNumber,String sign){
        this.context=context;
        this.table_no=table_no;
        this.multiplyNumber = multiplyNumber;
        this.sign=sign;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView=LayoutInflater.from(context).inflate(R.layout.item_detail_level,viewGroup,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        double number=position+1;
        // The eleventh row (position 10) is still counted but takes no space, so with a count
        // above 10 only rows 1 to 10 appear before it.
        if (position==10)
            myViewHolder.itemView.setVisibility(View.GONE);
        else
            myViewHolder.itemView.setVisibility(View.VISIBLE);

        if (sign.equals(context.getString(R.string.sign_addition))){
            string=(table_no+(int)number)==0?table_no+" "+sign+" "+(int)number+" = "+0
                    :table_no+" "+sign+" "+(int)number+" = "+(int)(table_no+number);
        }
        else if (sign.equals(context.getString(R.string.sign_subtraction))){
            double result=table_no-number;
            // The larger operand is written first so the shown difference is never negative: table
            // 3 at row 5 reads 5, the sign, 3 = 2, since abs(3 - 5) is 2.
            if (number>table_no)
                string=((int)result)==0?(int)number+" "+sign+" "+table_no+" = "+(int)Math.abs(result)
                    :(int)number+" "+sign+" "+table_no+" = "+(int)Math.abs(result);
            else
                string=((int)result)==0?table_no+" "+sign+" "+(int)number+" = "+(int)Math.abs(result)
                    :table_no+" "+sign+" "+(int)number+" = "+(int)Math.abs(result);
            }
         else if (sign.equals(context.getString(R.string.sign_multiplication))){
            double result=table_no*number;
             string=((int)result)==0?table_no+" "+sign+" "+(int)number+" = "+(int)result
                    :table_no+" "+sign+" "+(int)number+" = "+(int)result;
        }
        else if (sign.equals(context.getString(R.string.sign_division))){
            // number is a double, so this is floating division: table 7 at row 2 gives 3.5,
            // formatted as 3.50.
            double result=table_no/number;
            // If checkString or the formatting throws, the catch below shows the two-decimal text
            // without trimming.
            try {
                string=((String.valueOf(checkString(String.valueOf(twoDForm.format(result))))))==null?table_no+" "+sign+" "+(int)number+" = "+checkString(String.valueOf(twoDForm.format(result)))
                        :table_no+" "+sign+" "+(int)number+" = "+checkString(String.valueOf(twoDForm.format(result)));
            }catch (Exception e){
                String format=twoDForm.format(result);
                string=format==null?table_no+" "+sign+" "+(int)number+" = "+ format
                        : table_no+" "+sign+" "+(int)number+" = "+ format;
            }
            }

        // Html.fromHtml parses the equation as HTML before it is set on the view.
        myViewHolder.equation.setText(Html.fromHtml(string));
        // The side label is the table operand followed directly by the sign, with no space.
        myViewHolder.sign.setText(table_no+sign);
    }
    // Drops a ".0" or ".00" fraction so whole results show without decimals
    private String checkString(String cheString){
        // Empty or null input is returned unchanged. When there is no dot, indexOf is -1 and
        // substring(-1) throws, which the catch in onBindViewHolder handles. For example, 2.00
        // becomes 2, while 3.50 keeps its fraction.
        if (!TextUtils.isEmpty(cheString)){
            int indexOf=cheString.indexOf(".");
                if (cheString.substring(indexOf).equals(".0") || cheString.substring(indexOf).equals(".00"))
                    cheString=cheString.substring(0,indexOf);
        }
        return cheString;
    }

    @Override
    public int getItemCount() {
        // The row count comes from multiplyNumber alone, independent of table_no.
        return multiplyNumber;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView equation,sign;
        View ly_card;
        private MyViewHolder(View itemView) {
            super(itemView);
            ly_card=itemView.findViewById(R.id.ly_card);
            equation=itemView.findViewById(R.id.equation);
            sign=itemView.findViewById(R.id.sign);
        }
    }
}
