// Stand-in for FitGridView (not served): a plain GridView, without fitting its cells to the screen.
package co.ceryle.fitgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FitGridView extends GridView {
    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
