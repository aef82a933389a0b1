/*
 * Shows a string one character at a time, each character as its own TextView. setText creates the
 * views, then posts delayed tasks that add each view to this layout and pop it with a short scale
 * animation. onMeasure records the group's size in fields, and onLayout uses that size to place
 * the character views left to right from a third of the way down. Views wrap to a new row when one
 * reaches the right edge, and a row whose remaining text width fits is centered. When the last
 * character's pop ends, the whole group slides up and fades out.
 */
package com.cydanix.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydanix.AnimatorFactory;
import com.cydanix.widget.R;

import java.util.ArrayList;

import listener.WaveAnimaListener;

public class WaveTextView extends RelativeLayout {

    private int mGroupWidth = 0;
    private int mGroupHeight = 0;
    private int spaceSize = 0;
    /**
     * Sum of the paint widths of every character passed to setText. Only setText changes it, and
     * only by adding, so it spans all calls. Each running sum is cast back to int, which drops any
     * fraction of a pixel per character.
     */
    private int mTextViewWidth = 0;
    /**
     * Every character view created, in order, across all setText calls. The posted tasks and the
     * last-character check depend on these index positions.
     */
    private ArrayList<TextView> arrayList = new ArrayList<>();
    /**
     * Target of the final slide-and-fade; setText sets it to this layout.
     */
    private View mView;
    private TextConfig mConfig;
    private WaveAnimaListener mWaveAnimaListener;
    private Context context;

    public WaveTextView(Context context) {
        super(context);
        this.context = context;
    }

    public WaveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WaveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Pixel width that the TextView's current Paint gives for the single character. It feeds
     * mTextViewWidth, which onLayout uses to decide how to wrap rows.
     */
    private float caculateWidth(TextView textView, Character ch) {
        Paint paint = textView.getPaint();
        return paint.measureText(String.valueOf(ch));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both helpers return the spec size, so the group takes whatever size its parent passes.
        // The width is kept in a field because onLayout wraps rows against mGroupWidth.
        int mGroupWidth = measureWidth(widthMeasureSpec);
        int mGroupHeight = measureHeight(heightMeasureSpec);

        this.mGroupWidth = mGroupWidth;
        this.mGroupHeight = mGroupHeight;
        new StringBuilder().append("mGroupHeight = ").append(mGroupHeight);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(mGroupWidth, mGroupHeight);
    }

    /**
     * Returns the spec size for all three modes; resultSize stays 0 only for a mode outside them.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int resultSize = 0;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
        }
        return resultSize;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int resultSize = 0;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
        }
        return resultSize;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        spaceSize = context.getResources().getDimensionPixelSize(R.dimen.space_size);
        new StringBuilder().append("onLayout = top =").append(t).append(", bottom =").append(b).append(",left =").append(l).append(", right = ").append(r);
        // Rows start a third of the way down; in a 300 px tall group the first row's top is 100.
        int resultTop = (b - t) / 3;
        new StringBuilder().append("onLayout = resultTop =").append(resultTop).append(",resultTop =").append(resultTop);

        int count = getChildCount();
        int left = 0;
        int top = 0;
        int bottom = 0;
        int resultTextWidth = mTextViewWidth;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int measureHeight = child.getMeasuredHeight();
            int measureWidth = child.getMeasuredWidth();

            // If resultTop is 0 (a group under 3 px tall), this check runs again for every child
            // until a wrap moves top down.
            if (top == 0)
                top = resultTop;

            // bottom is fixed from the first child's height; later rows shift it by each wrapping
            // child's height.
            if (bottom == 0) {
                bottom = top + measureHeight;
            }
            int right = left + measureWidth;
            new StringBuilder().append("childRight = ").append(right).append("resultTextWidth = ").append(resultTextWidth).append(", maxWidth = ").append(r - l);
            // A child whose right edge reaches the group width moves to the next row. Example:
            // width 1000 and total text 1600. At the first wrap, 1600 - 1000 = 600 remains, which
            // fits, so the row starts at (1000 - 600) / 2 = 200 and is centered. If more than a
            // full width still remained, the row would start at 0.
            if (right >= mGroupWidth) {
                new StringBuilder().append(" 换行 into ... resultTextWidth = ").append(resultTextWidth);
                if (resultTextWidth > mGroupWidth) {
                    resultTextWidth = resultTextWidth - mGroupWidth;
                    if (resultTextWidth > mGroupWidth) {
                        left = 0;
                    } else {
                        left = (mGroupWidth - resultTextWidth)/2;
                        new StringBuilder().append(" 换行 index = ").append(i).append("， childLeft = ").append(left);
                    }
                }
                // Rows advance by the height of the child that wrapped, and right is recomputed
                // from the new left.
                top += measureHeight;
                bottom += measureHeight;
                right = left + measureWidth;
            }
            // The next child starts where this one ends, on whichever row this one landed.
            child.layout(left, top, right, bottom);
            left += measureWidth;
        }
    }

    public void setWaveTextViewAnimaListener(WaveAnimaListener listener) {

    }

    public void setTextConfig(TextConfig textConfig) {
    }

    public void setText(String s, int intervalTime) {
        mView = this;
        // Null or empty input adds nothing and leaves characters from earlier calls in place.
        if (null == s || s.isEmpty()) {
            return;
        }
        char[] chars = s.toCharArray();
        // Only views created by this call, from index start on, get posted; earlier calls posted
        // their own.
        int start = arrayList.size();
        for (int i = 0; i <= chars.length - 1; i++) {
            final TextView textView = new TextView(context);
            textView.setText(String.valueOf(chars[i]));
            mTextViewWidth += caculateWidth(textView, chars[i]);
            arrayList.add(textView);
        }
        new StringBuilder().append("setText mTextViewWidth =")
                .append(mTextViewWidth).append(", arrayList  size  = ")
                .append(arrayList.size());
        // each character is added after a growing delay so the text appears as a wave
        int delay = 0;
        for (int j = start; j <= arrayList.size() - 1; j++) {
            final int position = j;
            // The Handler binds to the calling thread's Looper, so setText must run on a thread
            // that has one, such as the main thread. Character j of this call is added after
            // (j - start) * intervalTime ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    TextView mTextView = arrayList.get(position);
                    new StringBuilder().append("setText" + "009 isLast index =")
                            .append(position);
                    addView(mTextView);
                    // The last-character check reads the list size when the task runs. A later
                    // setText call that grows the list before then means this character no longer
                    // counts as last.
                    doAnimation(mTextView, position == arrayList.size() - 1);
                }
            }, delay);
            delay += intervalTime;
        }
    }

    /**
     * Hides the whole group: translationY goes from 0 to -100 and alpha from 1 to 0, played
     * together over 300 ms.
     */
    private void hideAnimation(View view) {
        long startDelay = 500l;
        ObjectAnimator translationYAniamtor = AnimatorFactory.createAnimator(view,
                "translationY", 0, null, startDelay,
                null, 0.0f, -100f);
        ObjectAnimator alphaAnimator = AnimatorFactory.createAnimator(view,
                "alpha", 0, null, startDelay, null, 1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();
        long mDuration = 300;
        set.setDuration(mDuration);
        set.playTogether(translationYAniamtor, alphaAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Pops one character by scaling it 1 to 1.2 to 1 on both axes together over 300 ms with an
     * overshoot curve. When hide is true, its end starts hideAnimation on mView, so the group
     * fades only after the last character's pop finishes.
     */
    private void doAnimation(TextView view, final Boolean hide) {
        long startDelay = 500l;
        ObjectAnimator scaleXAnimator = AnimatorFactory.createAnimator(view,
                "scaleX", 0, null, startDelay,
                null, 1f, 1.2f, 1f);
        ObjectAnimator scaleYAnimator = AnimatorFactory.createAnimator(view,
                "scaleY", 0, null, startDelay,
                null, 1f, 1.2f, 1f);

        AnimatorSet set = new AnimatorSet();
        long mDuration = 300;
        set.setDuration(mDuration);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Android also calls this after onAnimationCancel, so a cancelled pop of the last
            // character still hides the group.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hide) {
                    hideAnimation(mView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    public class TextConfig {
    }

}
