/*
 * Holds the state and drawing steps a view uses to clip itself to rounded corners or a circle,
 * with an optional stroke border. init reads the styled attributes and creates the paint, path,
 * region and bounds, so it must run before onSizeChanged, updatePath or drawStroke. onSizeChanged
 * stores the view size and rebuilds clipPath and clipRegion inside the view's padding. drawStroke
 * then paints the border along that path and clears everything outside it. refreshStrokeColor
 * turns the view's current state flags into a color from the stroke ColorStateList and passes it
 * to views that implement StrokeColorSetter.
 */
package app.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.cydanix.widget.R;

import java.util.ArrayList;

public class RoundCornerDelegate {

    public interface Marker {
    }



    public int strokeWidth;

    /**
     * Eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, which is the layout Path.addRoundRect reads.
     */
    public float[] cornerRadii =new float[8];

    public Paint paint;

    public Path clipPath;

    public RectF bounds;

    public boolean dirty;

    public int defaultStrokeColor;
    public boolean clipBackground;
    public ColorStateList strokeColorStates;

    /**
     * Fallback color passed to getColorForState when no entry in the list matches; init sets it
     * from the list's default color, or white when there is no list.
     */
    public int currentStrokeColor;

    public boolean isOval = false;

    /**
     * Pixel-region form of clipPath, limited to the padded rectangle and rebuilt by each
     * updatePath call.
     */
    public Region clipRegion;

    public void refreshStrokeColor(View targetView) {
        // Views that cannot receive a color are skipped entirely, so no state set is built for
        // them.
        if (targetView instanceof StrokeColorSetter) {
            ArrayList<Integer> currentState = new ArrayList<>();
            // A Checkable view always reports state_checkable, and it adds state_checked only
            // while it is checked.
            if (targetView instanceof Checkable) {
                currentState.add(android.R.attr.state_checkable);
                if (((Checkable) targetView).isChecked()) {
                    currentState.add(android.R.attr.state_checked);
                }
            }

            if (targetView.isEnabled()) {
                currentState.add(android.R.attr.state_enabled);
            }
            if (targetView.isFocused()) {
                currentState.add(android.R.attr.state_focused);
            }
            if (targetView.isPressed()) {
                currentState.add(android.R.attr.state_pressed);
            }
            if (targetView.isHovered()) {
                currentState.add(android.R.attr.state_hovered);
            }
            if (targetView.isSelected()) {
                currentState.add(android.R.attr.state_selected);
            }
            if (targetView.isActivated()) {
                currentState.add(android.R.attr.state_activated);
            }
            if (targetView.hasWindowFocus()) {
                currentState.add(android.R.attr.state_window_focused);
            }
            // Only a stateful list is consulted; a missing or single-color list leaves the view's
            // stroke unchanged. For example, an enabled, pressed view builds {state_enabled,
            // state_pressed}, and the list returns the color of its first entry those states
            // satisfy, or currentStrokeColor if none does.
            if (strokeColorStates != null && strokeColorStates.isStateful()) {
                int[] stateSet = new int[currentState.size()];
                for (int i = 0; i < currentState.size(); i++) {
                    stateSet[i] = currentState.get(i);
                }
                int colorForState = strokeColorStates.getColorForState(stateSet, currentStrokeColor);
                ((StrokeColorSetter) targetView).setStrokeColor(colorForState);
            }
        }
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        isOval = a.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        this.strokeColorStates = a.getColorStateList(R.styleable.RCAttrs_stroke_color);
        if (this.strokeColorStates != null) {
            this.defaultStrokeColor = this.strokeColorStates.getDefaultColor();
            this.currentStrokeColor = this.strokeColorStates.getDefaultColor();
        } else {
            this.defaultStrokeColor = Color.WHITE;
            this.currentStrokeColor = Color.WHITE;
        }
        this.strokeWidth = a.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        this.clipBackground = a.getBoolean(R.styleable.RCAttrs_clip_background,false);


        // round_corner is the fallback for each per-corner attribute. For example, round_corner of
        // 8px together with round_corner_top_left of 0 gives three 8px corners and one square
        // corner.
        int defaultRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        float topLeftRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, defaultRadius);
        float topRightRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, defaultRadius);
        float bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, defaultRadius);
        float bottomRightRadius = a.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, defaultRadius);
        a.recycle();
        // Each corner's radius fills both its x and y slots, so the corners are circular arcs
        // rather than elliptical ones.
        this.cornerRadii[1] = this.cornerRadii[0] = topLeftRadius;
        this.cornerRadii[3] = this.cornerRadii[2] = topRightRadius;
        this.cornerRadii[5] = this.cornerRadii[4] = bottomRightRadius;
        this.cornerRadii[7] = this.cornerRadii[6] = bottomLeftRadius;

        bounds = new RectF();
        clipPath = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

    }

    public void drawStroke(Canvas canvas) {

        // The stroke is drawn at twice strokeWidth, centred on clipPath. The outer half is later
        // cleared with the area outside the shape, leaving a visible band strokeWidth wide inside
        // the edge. The first DST_OUT pass clears the pixels under the band so the stroke color is
        // not blended with the content beneath.
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The band is painted with defaultStrokeColor; the state color from refreshStrokeColor
            // goes to the view instead.
            paint.setColor(defaultStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Above O_MR1, the area outside the shape is cleared by filling the view rectangle minus
        // clipPath with DST_OUT. On older versions, filling clipPath with DST_IN keeps only the
        // pixels inside the shape.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path clip = new Path();
            clip.addRect(0,0,(int)bounds.width(),(int)bounds.height(), Path.Direction.CW);
            clip.op(clipPath, Path.Op.DIFFERENCE);

            canvas.drawPath(clip,paint);
        }else{
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        }
    }

    public void onSizeChanged(View view, int w, int h) {
        // bounds must be set before updatePath, because updatePath reads its width and height.
        bounds.set(0, 0, w, h);
        updatePath(view);
    }


    public void updatePath(View view) {
        final int bW = (int) bounds.width();
        final int bH = (int) bounds.height();

        RectF rect = new RectF();
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = bW - view.getPaddingRight();
        rect.bottom = bH - view.getPaddingBottom();

        clipPath.reset();
        if (isOval) {
            // The radius is half of the shorter padded side; a 200x120 padded area gives a radius
            // of 60.
            float radius = rect.width() >= rect.height() ? rect.height() / 2 : rect.width() / 2;
            // The center comes from the full view size, not from the padded rectangle, using
            // integer division: a 201-pixel width gives a center x of 100.
            PointF center = new PointF(bW / 2, bH / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
                // Extra moves stretch the path's bounds over the whole view
                clipPath.moveTo(0, 0);
                clipPath.moveTo(bW, bH);
            } else {
                // center.y - radius + radius equals center.y, so this circle matches the one in
                // the older branch; the moveTo before it starts a contour at the padded left edge,
                // level with the circle's top.
                clipPath.moveTo(rect.left, center.y - radius);
                clipPath.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            clipPath.addRoundRect(rect, this.cornerRadii, Path.Direction.CW);
        }

        // setPath keeps only the part of clipPath that lies inside this padded rectangle, turning
        // the shape into a pixel region.
        Region r = new Region((int)rect.left,(int)rect.top,(int)rect.right,(int)rect.bottom);
        clipRegion.setPath(clipPath,r);
    }

}
