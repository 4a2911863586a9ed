// Stand-in for the StepProgressView library's view (params.com.stepprogressview): holds the
// current progress, the total progress and the marker steps, and draws them as a bar with ticks.
package params.com.stepprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentProgress;
    private int totalProgress;
    private List<Integer> markers = new ArrayList<>();

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setMarkers(List<Integer> markers) {
        this.markers = new ArrayList<>(markers);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, width, height, paint);
        if (totalProgress <= 0) {
            return;
        }
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        canvas.drawRect(0, 0, width * Math.min(currentProgress, totalProgress) / totalProgress, height, paint);
        paint.setColor(Color.DKGRAY);
        for (int marker : markers) {
            float x = width * marker / totalProgress;
            canvas.drawRect(x, 0, x + 2, height, paint);
        }
    }
}
