// Stand-in for instadotlib (not served here), written for this app: a page indicator view that keeps its page count and
// current page and draws one dot per page, the current one filled.
package com.hrskrs.instadotlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class InstaDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int noOfPages;
    private int currentPage;

    public InstaDotView(Context context) {
        super(context);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstaDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = Math.max(0, noOfPages);
        if (currentPage >= this.noOfPages) currentPage = Math.max(0, this.noOfPages - 1);
        invalidate();
    }

    public void onPageChange(int page) {
        this.currentPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (noOfPages == 0) return;
        float radius = Math.min(getHeight() / 2f, 4 * getResources().getDisplayMetrics().density);
        float gap = radius * 3;
        float x = (getWidth() - gap * (noOfPages - 1)) / 2f;
        for (int i = 0; i < noOfPages; i++, x += gap) {
            paint.setColor(i == currentPage ? 0xFF333333 : 0xFFBBBBBB);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
