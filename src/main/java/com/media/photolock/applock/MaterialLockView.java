/*
 * Records a finger swipe over a 3 x 3 grid of dots as an ordered list of cells, draws the dots and
 * the lines joining them, and on lift hands the cells and their digits to an OnPatternListener. A
 * touch-down clears the last pattern, and each move and the lift add newly crossed dots through
 * hitTest. onDraw reads the same pattern list, selected grid and finger position that the touch
 * code writes. The owner colours the result with setDisplayMode and clears it with clearPattern.
 */
package com.media.photolock.applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 pattern lock. Each axis is split into thirds, so cell (row, column) is centred at
 * ((column + 0.5) * width / 3, (row + 0.5) * height / 3). Colours are set in code because the view
 * is also inflated from a Service context, which has no app theme.
 */
public class MaterialLockView extends View {

    /**
     * Chooses the colour of the lines and the selected dots; any mode other than Wrong draws them
     * in the correct colour.
     */
    public enum DisplayMode { Correct, Wrong }

    /** One dot of the grid. */
    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** The cell's number 1..9, row by row. */
        public int getNumber() {
            // For example row 1, column 2 gives 1 * 3 + 2 + 1 = 6; the top-left dot is 1 and the
            // bottom-right one is 9.
            return row * 3 + column + 1;
        }
    }

    /**
     * Does nothing by default; the owner overrides onPatternDetected to receive each finished
     * pattern.
     */
    public static class OnPatternListener {
        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    private static final int COLOR_IDLE = 0xFFB0BEC5;
    private static final int COLOR_CORRECT = 0xFF42A5F5;
    private static final int COLOR_WRONG = 0xFFE53935;

    /**
     * Cells in the order touched; selected mirrors this list, so each dot enters it at most once
     * per swipe.
     */
    private final List<Cell> pattern = new ArrayList<Cell>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener listener;
    private boolean inProgress;
    /**
     * The last touch point, where the line from the last chosen dot ends while the finger is down.
     */
    private float fingerX, fingerY;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener l) {
        listener = l;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        resetPattern();
        invalidate();
    }

    private void resetPattern() {
        pattern.clear();
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                selected[r][c] = false;
            }
        }
        // A new swipe starts in the correct colour even if the last one was shown as wrong.
        displayMode = DisplayMode.Correct;
        inProgress = false;
    }

    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / 3f;
    }

    private float cellSize() {
        // The smaller side sets the dot and line sizes, so a view that is not square still draws
        // round dots that fit their cells.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    /** Adds the dot under (x, y), if any. The radius is under half a cell, so only one can hit. */
    private void hitTest(float x, float y) {
        // On a 300 x 300 view the cell is 100 and the radius about 33, while dot centres are 100
        // apart, so the hit circles never overlap.
        float radius = cellSize() / 3f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (!selected[r][c] && dx * dx + dy * dy <= radius * radius) {
                    selected[r][c] = true;
                    pattern.add(new Cell(r, c));
                    // At most one dot per point, and a dot already chosen is skipped, so swiping
                    // back over it adds nothing.
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view lets the touch go elsewhere and keeps its current pattern.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                inProgress = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the swipe halfway through.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                hitTest(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no touch-down seen first is ignored.
                if (!inProgress) {
                    break;
                }
                // Moves arrive in batches; testing every stored point lets a fast swipe still
                // catch the dots it passed between two events.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hitTest(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hitTest(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!inProgress) {
                    break;
                }
                hitTest(event.getX(), event.getY());
                inProgress = false;
                // A lift with no dot touched reports nothing.
                if (!pattern.isEmpty() && listener != null) {
                    StringBuilder simple = new StringBuilder();
                    for (Cell cell : pattern) {
                        // Cells (0,0), (1,1) and (2,2) give the string "159".
                        simple.append(cell.getNumber());
                    }
                    // The listener gets a copy, so the next touch-down clearing the list does not
                    // empty what it holds.
                    listener.onPatternDetected(new ArrayList<Cell>(pattern), simple.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled swipe keeps its dots but stops the trailing line.
                inProgress = false;
                break;
            default:
                // Other actions, such as a second finger, change nothing and skip the redraw.
                return true;
        }
        // Kept after every handled action, so onDraw can draw the trailing line to the finger.
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        linePaint.setColor(color);
        // With a 100 px cell the line is 6.25 px wide.
        linePaint.setStrokeWidth(size / 16f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row),
                    linePaint);
        }
        // The trailing line is drawn only while the finger is still down.
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
        // Dots are drawn after the lines so they sit on top; with a 100 px cell a chosen dot has
        // radius 12.5 and an idle one about 7.1.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dotPaint.setColor(selected[r][c] ? color : COLOR_IDLE);
                canvas.drawCircle(centerX(c), centerY(r), selected[r][c] ? size / 8f : size / 14f,
                        dotPaint);
            }
        }
    }
}
